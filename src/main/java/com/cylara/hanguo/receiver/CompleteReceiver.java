package com.cylara.hanguo.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

public class CompleteReceiver extends BroadcastReceiver {

	private DownloadManager downloadManager;

	private String downloadUri = null;

	private String downloadTitle = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			Toast.makeText(context, "下载完成了....", Toast.LENGTH_LONG)
					.show();
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = downloadManager.query(query);
			int columnCount = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i = 0; i < columnCount; i++) {
					String columnName = cursor.getColumnName(i);
					String value = cursor.getString(i);
					if (columnName.equals("local_uri")) {
						downloadUri = value;
						System.out.println("路徑：-------------->" + downloadUri);
					}
					if (value != null) {
						System.out.println(columnName + ": " + value);
					} else {
						System.out.println(columnName + ": null");
					}
					if (columnName.equals("title")) {
						downloadTitle = value;
					}
				}
			}
			cursor.close();
			if (downloadUri == null) {
				return;
			}

			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_VIEW);
			intent2.setDataAndType(Uri.parse(downloadUri),
					"application/vnd.android.package-archive");
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);

			if (downloadUri.startsWith("content:")) {
				Cursor cursor2 = context.getContentResolver().query(
						Uri.parse(downloadUri), null, null, null, null);
				int columnCount2 = cursor2.getColumnCount();
				while (cursor2.moveToNext()) {
					for (int i = 0; i < columnCount2; i++) {
						String columnName = cursor2.getColumnName(i);
						String value = cursor2.getString(i);
						if (value != null) {
							System.out.println(columnName + ": " + value);
						} else {
							System.out.println(columnName + ": null");
						}
					}
				}
				cursor2.close();
			}

		} else if (action
				.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			Toast.makeText(context, "下載完成",
					Toast.LENGTH_LONG).show();
		}
	}

}
