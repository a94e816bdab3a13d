/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.util;

import android.content.Context;
import android.provider.Settings;

public final class AdUtil {

	/** The device's id, as a test device is named in a request. */
	public static String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
