/*
 * Shows the update dialog when any message arrives, ignoring the message content. It runs on the
 * thread whose looper the handler was built on.
 */
package com.cylara.hanguo.ui;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	
	final MainActivity activity;
	
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message message) {
		activity.updateManager.showUpdateDialog(activity, activity.prefs);
    }
}
