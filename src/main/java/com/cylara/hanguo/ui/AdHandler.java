/*
 * Adds or removes the ad overlay views in MyApp's window, chosen by the message's arg1: 1 shows
 * the ads, 2 hides them, and any other value is ignored. adShowing guards both paths, so a view is
 * not added twice or removed when it is not attached.
 */
package com.cylara.hanguo.ui;

import android.os.Handler;
import android.os.Message;

final class AdHandler extends Handler {
	
	final MyApp app;
	
	AdHandler(MyApp app) {
		this.app = app;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.arg1) {
		case 1:
			if(!app.adShowing) {
				
				if(app.adView != null) {
					// The banner is added only when its b() call returns true. The web view needs
					// no such check.
					if(app.adView.b()) {
						System.out.println("添加廣告");
						app.windowManager.addView(app.adView, app.windowParams);	
						app.adShowing = true;
					}
				}
				if(app.webView != null) {
					app.windowManager.addView(app.webView, app.windowParams);		
					app.adShowing = true;
				}
			}
			break;
		case 2:
			if(app.adShowing) {
				if (app.adView != null) {
					app.windowManager.removeView(app.adView);
					app.adShowing = false;
				}
				if(app.webView != null) {
					app.windowManager.removeView(app.webView);
					app.adShowing = false;
				}				
			}
			break;
		}
	}
}
