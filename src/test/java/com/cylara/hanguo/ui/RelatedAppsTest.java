/*
 * Covers the related-apps list opened from the menu: its rows from the more_cate table, a tap that
 * downloads an apk to a fixed file and opens the package installer on success, and the back button
 * returning to whichever screen the action extra names.
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.cylara.hanguo.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RelatedAppsTest extends AppTestBase {
	static final File APK = new File("/mnt/sdcard/new.apk");

	@Test
	public void listsAppsAndTapDownloadsThenOpensInstaller() throws Exception {
		MainActivity main = launch(false);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// A row whose download cannot succeed becomes the third entry.
		db.execSQL("insert into more_cate values (?,?,?,?,?)",
				new Object[] {"無此應用", "http://127.0.0.1:18080/apps/none.apk", "0.1", "1K", "2026-01-01"});
		db.close();
		// Item 2 is Menu.FIRST + 1, the related-apps item.
		shadowOf(main).clickMenuItem(2);
		CateSortActivity apps = next(main, CateSortActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.gv);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("韓式湯品", text(row, R.id.tv_appname));
		assertEquals("版本：1.2", text(row, R.id.tv_copyright));
		assertEquals("大小：1.5M", text(row, R.id.tv_appsize));
		assertEquals("更新時間：2026-11-20", text(row, R.id.tv_publishtime));

		// Removing the file first means the later existence checks refer to this run's download.
		APK.delete();
		list.performItemClick(null, 2, 2);
		// After a fixed one-second wait, the failed download has left no file and started no
		// activity.
		Thread.sleep(1000);
		assertFalse(APK.exists());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		list.performItemClick(null, 0, 0);
		// The test polls for the installer intent rather than reading it at once.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("file:///mnt/sdcard/new.apk", installer.getDataString());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The saved apk must equal the local tangpin.apk file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/apps/tangpin.apk").toPath()),
				Files.readAllBytes(APK.toPath()));
	}

	@Test
	public void backReturnsToTheScreenItCameFrom() {
		// Recipe id 1 is stored so that DetailActivity and MakeFlowActivity have a recipe when
		// back returns to them.
		launch(false).getSharedPreferences("config", 0).edit().putInt("id", 1).commit();
		for (Class<?> from : new Class<?>[] {MainActivity.class, DetailActivity.class, MakeFlowActivity.class}) {
			CateSortActivity apps = Robolectric.buildActivity(CateSortActivity.class,
					new Intent().putExtra("action", from.getSimpleName())).setup().get();
			apps.findViewById(R.id.tv_back).performClick();
			assertTrue(apps.isFinishing());
			// Back finishes the list and starts the class whose simple name came in the action
			// extra.
			assertEquals(from.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
