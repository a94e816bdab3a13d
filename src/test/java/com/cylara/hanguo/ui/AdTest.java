/*
 * Exercises the app-wide ad held in MyApp's shared fields: the banner in an online launch, the web
 * ad chosen by the ad and adurl preferences, hiding by the Home key broadcast, and the mediation
 * adapter's event relaying. Window membership is read from the window manager's shadow, and
 * handler messages are delivered by calling handleMessage directly.
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.admob.AdMobAdapterServerParameters;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class AdTest extends AppTestBase {
	/**
	 * MyApp has one instance for all tests; AppTestBase resets its ad fields before each test.
	 */
	final MyApp app = MyApp.getInstance();

	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.windowManager)).getViews();
	}

	private void send(int arg1) {
		Message message = new Message();
		message.arg1 = arg1;
		// Called directly, the message is handled at once instead of waiting in the looper queue.
		app.handler.handleMessage(message);
	}

	@Test
	public void bannerComesAndGoesWithTheCycleAndStaysClosed() {
		MainActivity main = launch(true);
		waitFor(() -> app.adShowing);
		assertTrue(app.adView instanceof AdBannerView);
		assertTrue(windows().contains(app.adView));
		// arg1 2 takes the banner out of the window and 1 puts it back, as the two following
		// assertions check.
		send(2);
		assertFalse(windows().contains(app.adView));
		send(1);
		assertTrue(windows().contains(app.adView));

		// The banner's last child acts as its close button: clicking it removes the banner and
		// stores isShowAd as false, after which resumeAd keeps ads off.
		app.adView.getChildAt(app.adView.getChildCount() - 1).performClick();
		assertFalse(windows().contains(app.adView));
		assertFalse(main.prefs.getBoolean("isShowAd", true));
		app.resumeAd(main.prefs);
		assertFalse(app.adEnabled);
	}

	@Test
	public void webAdShowsItsUrlWhenLoadedAndClosesByItsButton() {
		// Presetting ad and adurl in the config preferences makes the launch use the web ad
		// instead of a banner, so adView stays null.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putInt("ad", 1).putString("adurl", "http://127.0.0.1:18080/ad.html").commit();
		MainActivity main = launch(true);
		assertNull(app.adView);
		assertEquals("http://127.0.0.1:18080/ad.html", shadowOf(app.webView).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, app.webView.getVisibility());
		// The page load is reported by hand here; the web view stays invisible until
		// onPageFinished runs.
		shadowOf(app.webView).getWebViewClient().onPageFinished(app.webView, "http://127.0.0.1:18080/ad.html");
		assertEquals(View.VISIBLE, app.webView.getVisibility());
		waitFor(() -> app.adShowing);
		assertTrue(windows().contains(app.webView));

		app.webView.getChildAt(0).performClick();
		assertFalse(windows().contains(app.webView));
		assertFalse(app.adEnabled);
		assertFalse(main.prefs.getBoolean("isShowAd", true));
	}

	@Test
	public void homeKeyHidesTheAdAndRestartBringsItBack() {
		MainActivity main = launch(true);
		waitFor(() -> app.adShowing);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// The broadcast is delivered on the main looper, so idling the looper runs the receiver
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(app.adShowing);
		assertFalse(windows().contains(app.adView));
		assertFalse(app.adEnabled);

		// onRestart switches ads back on, and the ad shows again.
		main.onRestart();
		assertTrue(app.adEnabled);
		waitFor(() -> app.adShowing);
	}

	@Test
	public void admobAdapterLoadsBannerAndInterstitialAndDestroysOnce() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<String> events = new ArrayList<String>();
		AdMobAdapterServerParameters parameters = new AdMobAdapterServerParameters();
		parameters.a = "unit";
		parameters.b = "1";
		MediationAdRequest request = new MediationAdRequest(null, null, null, null, true);
		AdMobAdapter adapter = new AdMobAdapter();

		// The 100 by 40 size is logged as a NO_FILL failure and leaves d() null, while the 400 by
		// 100 request gives a view whose b() is true.
		adapter.a(recorder(MediationBannerListener.class, events), activity, parameters, new AdSize(100, 40),
				request, null);
		assertEquals("[a NO_FILL]", events.toString());
		assertNull(adapter.d());
		adapter.a(recorder(MediationBannerListener.class, events), activity, parameters, new AdSize(400, 100),
				request, null);
		assertTrue(((AdView) adapter.d()).b());

		adapter.a(recorder(MediationInterstitialListener.class, events), activity, parameters, request, null);
		adapter.e();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The second banner load, the interstitial load and e() add three more calls to the log;
		// e() also leaves a dialog showing.
		assertEquals("[a NO_FILL, a, a, b]", events.toString());

		adapter.a();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Calling a() a second time, after the dialog has closed, throws IllegalStateException.
		try {
			adapter.a();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	/** A mediation listener that writes down each call: its name and any error code. */
	private static <T> T recorder(Class<T> type, List<String> events) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// The second argument is logged only when there is one; for the failure callback it is
			// the error code.
			events.add(method.getName() + (args.length > 1 ? " " + args[1] : ""));
			return null;
		}));
	}
}
