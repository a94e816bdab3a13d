/*
 * Reacts to DownloadManager broadcasts. On a completed download it looks up that download's row,
 * takes its local_uri and title, and launches the package installer on the URI. A notification
 * click only shows a toast. The lookup walks every column of the matching rows and prints each
 * name and value. When the URI is a content URI, it also queries and prints that provider's
 * columns after the installer has started.
 */
package com.cylara.hanguo.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

public class CompleteReceiver extends BroadcastReceiver {

	/**
	 * Fetched from the context on each completed download rather than kept from construction.
	 */
	private DownloadManager downloadManager;

	/**
	 * Stays null unless a row carries a local_uri column, and the null check after the loop relies
	 * on this.
	 */
	private String downloadUri = null;

	private String downloadTitle = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			Toast.makeText(context, "下载完成了....", Toast.LENGTH_LONG)
					.show();
			// A broadcast without the id extra yields 0 as the filter id.
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = downloadManager.query(query);
			int columnCount = cursor.getColumnCount();
			// Each column is read as a string, so numeric columns print as text; local_uri and
			// title are picked out by column name, not by index.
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
			// Without a local URI there is nothing to hand to the installer, so nothing is
			// started.
			if (downloadUri == null) {
				return;
			}

			Intent installIntent = new Intent();
			installIntent.setAction(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.parse(downloadUri),
					"application/vnd.android.package-archive");
			// Needed because a receiver's context is not an activity, so the started activity must
			// go into a new task.
			installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(installIntent);

			// Only content URIs are queried back through the resolver; other schemes skip this
			// step.
			if (downloadUri.startsWith("content:")) {
				Cursor contentCursor = context.getContentResolver().query(
						Uri.parse(downloadUri), null, null, null, null);
				int contentColumnCount = contentCursor.getColumnCount();
				while (contentCursor.moveToNext()) {
					for (int i = 0; i < contentColumnCount; i++) {
						String columnName = contentCursor.getColumnName(i);
						String value = contentCursor.getString(i);
						if (value != null) {
							System.out.println(columnName + ": " + value);
						} else {
							System.out.println(columnName + ": null");
						}
					}
				}
				contentCursor.close();
			}

		} else if (action
				.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			Toast.makeText(context, "下載完成",
					Toast.LENGTH_LONG).show();
		}
	}

}
