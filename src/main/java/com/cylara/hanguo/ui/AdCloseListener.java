package com.cylara.hanguo.ui;

import android.content.SharedPreferences;
import android.view.View;

final class AdCloseListener implements View.OnClickListener{
	final MyApp app;
	private final SharedPreferences preferences;
	
	AdCloseListener(MyApp app, SharedPreferences preferences){
		this.app = app;
		this.preferences = preferences;
	}
	
	@Override
	public final void onClick(View view) {
		// Guarding on adShowing keeps removeView from running twice when the close button is clicked
		// again.
		if(app.adShowing){
			app.windowManager.removeView(app.webView);
			app.adShowing = false;
		}
		app.adEnabled = false;
		//将值保存在配制信息里
		SharedPreferences.Editor editor = this.preferences.edit();
		// Persisting false means later launches read isShowAd and keep the ad hidden.
		editor.putBoolean("isShowAd", false);
		editor.commit();
	}
}
