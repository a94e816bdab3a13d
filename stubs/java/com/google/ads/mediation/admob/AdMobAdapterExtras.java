/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashMap;
import java.util.Map;

public final class AdMobAdapterExtras implements NetworkExtras {
	/** Whether the banner is to keep the exact size asked for. */
	public boolean exactAdSize;

	private final Map<String, Object> extras = new HashMap<String, Object>();

	/** A copy of the given extras, or empty extras for null. */
	public AdMobAdapterExtras(AdMobAdapterExtras extras) {
		if (extras != null) {
			exactAdSize = extras.exactAdSize;
			this.extras.putAll(extras.extras);
		}
	}

	public AdMobAdapterExtras a(String key, Object value) {
		extras.put(key, value);
		return this;
	}

	public boolean c() {
		return exactAdSize;
	}
}
