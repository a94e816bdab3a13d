/*
 * Reports whether an active network exists and is connected; isNetworkAvailable gives the same
 * answer as isConnected, and having no active network counts as offline.
 */
package com.cylara.hanguo.content;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {

	/**
	 * 是否有可用網絡
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	/**
	 * 當前網絡是否已連接
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
