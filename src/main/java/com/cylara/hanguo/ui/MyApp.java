/*
 * Application-wide state: a self-registered singleton, the list of opened activities used by
 * exitApp, and the floating ad overlay. Unless ads were turned off in preferences, showAd builds
 * the window parameters, creates either a web-page ad or a banner once, and starts an
 * AdRefreshTask thread. AdHandler, CloseAdListener and hideAd then add or remove those views
 * through windowManager. adShowing tracks whether a view is attached. adEnabled is cleared by
 * hideAd and the close button and set again by resumeAd.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.cylara.hanguo.R;
import com.cylara.hanguo.receiver.HomeKeyEventBroadCastReceiver;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApp  extends Application {
	
	/**
	 * Set by the constructor, so the Application the system creates becomes the instance as soon
	 * as it is constructed.
	 */
	private static MyApp instance;
	
	private List activities = new LinkedList();
	
	private HomeKeyEventBroadCastReceiver homeKeyReceiver;	
	
	AdView adView;
	WebView webView;
	/**
	 * True while an ad view is attached to windowManager. AdHandler, CloseAdListener and hideAd
	 * check it before they add or remove a view.
	 */
	boolean adShowing = false;
	boolean adEnabled = true;
	
	/**
	 * Built along with the Application, so it is tied to the looper of the thread that created it.
	 */
	Handler handler = new AdHandler(this);	
	
	/**
	 * Both stay null until showAd runs. hideAd and AdHandler use them, so showAd must be called
	 * first.
	 */
	WindowManager.LayoutParams windowParams;
	WindowManager windowManager;
	private int screenHeight;
	
	public MyApp() {
		adEnabled = true;
		instance = this;
	}
	
	public static MyApp getInstance() {
		// Falls back to a plain new instance only when none has been constructed yet.
		if (instance == null)
			instance = new MyApp();
		
		return instance;
	}
	
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	/**
	 * 顯示廣告
	 * @param context
	 */
	public final void showAd(Activity context, SharedPreferences prefs ) {
		windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowParams = new WindowManager.LayoutParams();
		// TYPE_PHONE puts the ad in its own window above the activities. FLAG_NOT_TOUCH_MODAL lets
		// touches outside it reach the windows beneath, and FLAG_NOT_FOCUSABLE keeps key focus
		// away from it.
		windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;	
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		
		windowParams.y = screenHeight - windowParams.height;
		//取得廣告類型
		int ad = prefs.getInt("ad", 0);
		// isShowAd defaults to true. CloseAdListener stores false, and SplashActivity sets it back
		// to true on each launch.
		if(prefs.getBoolean("isShowAd", true)) {
			// An ad value of 1 picks the web-page ad; any other value, including the default 0,
			// picks the banner.
			if(ad == 1) {
				// The URL comes from the adurl preference and falls back to the ad_url string
				// resource.
				String adUrl = prefs.getString("adurl", context.getResources().getString(R.string.ad_url));
				// Each ad view is built only once and kept for later calls.
				if(webView == null) {
					webView = new WebView(context);
					webView.setVisibility(View.INVISIBLE);
					TextView close = new TextView(context);
					WindowManager.LayoutParams clp = new WindowManager.LayoutParams(40, 40);
					close.setLayoutParams(clp);
					// The 40x40 close button sits inside the web ad view and is handled by
					// AdCloseListener.
					close.setOnClickListener(new AdCloseListener(this, prefs));
					close.setBackgroundResource(R.drawable.close);
					webView.addView(close);
					webView.setWebViewClient(new AdWebViewClient(this));
					webView.getSettings().setJavaScriptEnabled(true);  
	                webView.requestFocus();  
	                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//滾動條風格  
	                webView.loadUrl(adUrl);  
				}
			} else {
				if(adView == null) {
					adView = new AdBannerView(context);
					TextView close = new TextView(context);
					close.setOnClickListener(new CloseAdListener(this, prefs));
					close.setBackgroundResource(R.drawable.close);
					adView.addView(close, 40, 40);

					// Initiate a generic request to load it with an ad
					adView.a(new AdRequest());
				}
			}
			// A refresh thread starts on every call that passes the isShowAd check, even when the
			// views already existed.
			new Thread(new AdRefreshTask(this)).start();
		}
	}
	/**
	 * 重新加載廣告
	 * @param prefs
	 */
	public final void resumeAd(SharedPreferences prefs) {
		// Does nothing when ads were turned off in preferences or are already enabled. A thread
		// therefore starts only after adEnabled was cleared, and the flag is set before the thread
		// starts.
		if(prefs.getBoolean("isShowAd", true)) {
			if(!adEnabled) {
				 adEnabled = true;
				 System.out.println("啟動線程");
				 new Thread(new AdRefreshTask(this)).start();
			}
		}
	}
	
	public final void exitApp() {
		// Finishes every activity added through addActivity. System.exit then ends the process, so
		// a caller's code after this call does not run.
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity act = (Activity) iterator.next();
			act.finish();
		}

		System.exit(0);
	}
	/**
	 * 註冊Home鍵監聽器
	 * @param context
	 */
	public final void registerHomeKeyReceiver(Activity context) {
		// Each call creates a new receiver and registers it on the given activity for the
		// close-system-dialogs broadcast.
		homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 按Home鍵时系统广播此 Action
		context.registerReceiver(homeKeyReceiver, filter);
	}

	/**
	 * 隱藏廣告
	 */
	public final void hideAd() {
		// When an ad is showing, removes whichever ad views exist. adEnabled is cleared in every
		// case, so a later resumeAd can start a new AdRefreshTask.
		if(adShowing) {
			if (adView != null) {
				windowManager.removeView(adView);
				adShowing = false;
			}
			if(webView != null) {
				windowManager.removeView(webView);
				adShowing = false;
			}
			
		}		
		adEnabled = false;
	}
	
}
