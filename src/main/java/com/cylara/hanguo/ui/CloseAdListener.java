/*
 * Close button for the banner ad: it removes the banner if one is showing, turns ads off for the
 * running app and stores that choice in preferences.
 */
package com.cylara.hanguo.ui;

import android.content.SharedPreferences;
import android.view.View;

final class CloseAdListener implements View.OnClickListener {

	final MyApp app;
	private final SharedPreferences preferences;
			
	CloseAdListener(MyApp app, SharedPreferences preferences) {
		this.app = app;
		this.preferences = preferences;
	}
	
	@Override
	public final void onClick(View view) {
		if (app.adShowing) {
			app.windowManager.removeView(app.adView);
			app.adShowing = false;
		} 
		// Cleared even when nothing was showing. resumeAd checks isShowAd first, so the stored
		// false keeps ads off until that preference is set true again.
		app.adEnabled = false;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isShowAd", false);
		editor.commit();
	}
}
