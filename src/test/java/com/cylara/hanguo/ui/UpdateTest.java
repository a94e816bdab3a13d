/*
 * Checks the app's update flow under Robolectric. The flow runs from the update dialog, to a
 * download request, to the download-complete broadcast that opens the package installer. The
 * FinishedDownloads shadow stores the id of the last enqueued request in a static field. Its query
 * answers with that request's destination and title, so the queried download looks finished. The
 * second test checks the version name and that checkForUpdate returns false for "2.0".
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;

import com.cylara.hanguo.content.UpdateManager;
import com.cylara.hanguo.receiver.CompleteReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@Config(shadows = UpdateTest.FinishedDownloads.class)
public class UpdateTest extends AppTestBase {

	/** The device's download service, which has finished every request it was given. */
	@Implements(DownloadManager.class)
	public static class FinishedDownloads extends ShadowDownloadManager {
		/**
		 * Static so the test reads the id through the class; query reports only this id.
		 */
		static long lastId;

		@Implementation
		@Override
		protected long enqueue(DownloadManager.Request request) {
			return lastId = super.enqueue(request);
		}

		@Implementation
		@Override
		protected Cursor query(DownloadManager.Query query) {
			// Column names match DownloadManager's COLUMN_LOCAL_URI and COLUMN_TITLE; no row is
			// added when no request has lastId, such as -1.
			MatrixCursor cursor = new MatrixCursor(new String[] {"local_uri", "title"});
			DownloadManager.Request found = getRequest(lastId);
			if (found != null) {
				ShadowRequest request = Shadow.extract(found);
				cursor.addRow(new Object[] {request.getDestination().toString(), request.getTitle()});
			}
			return cursor;
		}
	}

	@Test
	public void newerVersionOffersDownloadAndCompletionOpensInstaller() {
		launch(true);
		// The dialog does not appear at once after launch, so the test polls for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main looper by the click, so the download is enqueued before the
		// count is read.
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		FinishedDownloads downloads = Shadow.extract(manager);
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(FinishedDownloads.lastId));
		assertEquals("http://127.0.0.1:18080/apps/hanguo.apk", request.getUri().toString());

		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, FinishedDownloads.lastId));
		shadowOf(Looper.getMainLooper()).idle();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		// This path is the request's destination, which the shadow's query hands back as
		// local_uri.
		assertEquals("file:///mnt/sdcard/hanguo/update.apk", installer.getDataString());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		FinishedDownloads.lastId = -1;
		// The receiver is called directly; with id -1 the query cursor is empty, so no installer
		// starts.
		new CompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void sameVersionIsNoUpdate() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("1.0", UpdateManager.getVersionName(context));
		assertFalse(new UpdateManager().checkForUpdate("2.0", context,
				context.getSharedPreferences("config", Context.MODE_PRIVATE)));
	}
}
