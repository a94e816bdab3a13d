/*
 * Shared setup for the Robolectric app tests. freshStart deletes the database file and resets
 * MyApp's ad fields before each test. launch drives SplashActivity until the database exists and
 * returns the MainActivity it started, and next follows each started intent. waitFor polls for
 * conditions that come true later, and exits turns a System.exit call into a result.
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app the way it starts: SplashActivity, then the activities it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The app copies its database to this location on launch; the tests check for the file and
	 * delete it.
	 */
	static final File DB = new File("/mnt/sdcard/hanguo/hanguo.db");

	@Before
	public void freshStart() {
		DB.delete();
		MyApp app = MyApp.getInstance();
		app.adView = null;
		app.webView = null;
		app.adShowing = false;
		app.adEnabled = true;
	}

	@After
	public void stopAdThreads() {
		MyApp.getInstance().adEnabled = false;
	}

	/** Launches from SplashActivity with storage mounted; online starts the ad and the update check. */
	static MainActivity launch(boolean online) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (!online) {
			// Clearing the active network makes ConnectivityManager report none, which
			// NetworkChecker treats as offline.
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The launch waits until the database file exists before following the next intent.
		waitFor(DB::exists);
		return next(splash, MainActivity.class);
	}

	/** Sets up the activity that from started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each call moves one step along the
		// activities that were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void waitFor(BooleanSupplier condition) {
		// Runs up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds
		// in all, before the final assertion.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Runs the action with System.exit turned into a SecurityException; true when it asked to exit. */
	static boolean exits(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		// Allowing every other permission lets the action run and the old manager be restored;
		// only exit is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException e) {
			// Any SecurityException from the action counts as an exit request.
			return true;
		} finally {
			System.setSecurityManager(old);
		}
	}
}
