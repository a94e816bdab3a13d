/*
 * Hides the app-wide ad when the system closes its dialogs with the reason homekey; other reasons
 * and other actions leave the ad alone.
 */
package com.cylara.hanguo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylara.hanguo.ui.MyApp;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 按Home鍵時系統廣播的reason為homekey
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& "homekey".equals(intent.getStringExtra("reason"))) {
			MyApp.getInstance().hideAd();
		}
	}
}
