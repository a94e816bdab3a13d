/*
 * Background job that fetches a file with HTTP GET, writes it to a local path and then hands it to
 * CateSortActivity.installApk. The body streams through a 1 KB buffer until read returns -1. Any
 * exception is printed and swallowed, so the caller gets no signal of failure.
 */
package com.cylara.hanguo.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable {
	
	final CateSortActivity activity;
	private Context context;
	
	private String url;
	private String path;

	public DownloadRunnable(CateSortActivity activity, String url, String path, Context context) {
		this.activity = activity;
		
		this.url = url;
		this.path = path;
		this.context = context;
	}

	@Override
	public final void run() {
		File tempFile = null;
		try {
			ActivityHolder holder = new ActivityHolder(activity);
			URL loadUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) loadUrl
					.openConnection();
			conn.setRequestMethod("GET");
			// Only connecting is limited, to 5 seconds; no read timeout is set here.
			conn.setConnectTimeout(5000);

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// getContentLength returns -1 when the server sends no length.
				holder.activity.progressDialog
						.setMax(conn.getContentLength());
				
				InputStream is = conn.getInputStream();
				// FileOutputStream creates the file, or truncates it if it already exists at the
				// given path.
				tempFile = new File(path);
				FileOutputStream f = new FileOutputStream(tempFile);
				byte buffer[] = new byte[1024];
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					f.write(buffer, 0, len);
				}
				f.flush();
				f.close();

				is.close();

			}

			CateSortActivity.installApk(tempFile, context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
