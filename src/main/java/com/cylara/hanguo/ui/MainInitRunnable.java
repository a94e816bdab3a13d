/*
 * Background check for a newer app version that runs only when the network is connected. On a
 * positive result it sends an empty message to activity.handler instead of showing anything from
 * this thread.
 */
package com.cylara.hanguo.ui;

import com.cylara.hanguo.content.NetworkChecker;
import com.cylara.hanguo.content.UpdateManager;

final class MainInitRunnable implements Runnable {
	
	final MainActivity activity;

	MainInitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (NetworkChecker.isConnected(activity)) {
			  // Assigned before the message goes out, because MainHandler reads this field when it
			  // shows the dialog.
			  activity.updateManager = new UpdateManager();
			//获取系统版本
			  String version = UpdateManager.getVersionName(activity);
		
			//判斷是否有需要更新
			boolean isUpdate = activity.updateManager.checkForUpdate(version, activity, activity.prefs);
			if (isUpdate) {
				//发送消息
				activity.handler.sendEmptyMessage(0);
			}
		}
	}
}
