/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.NetworkExtras;

public final class AdMobAdapterExtras implements NetworkExtras {
	/** Whether the banner is to keep the exact size asked for. */
	public boolean exactAdSize;

	/** A copy of the given extras, or empty extras for null. No ad server reads the extras' keys here. */
	public AdMobAdapterExtras(AdMobAdapterExtras extras) {
		if (extras != null) {
			exactAdSize = extras.exactAdSize;
		}
	}

	public AdMobAdapterExtras a(String key, Object value) {
		return this;
	}

	public boolean c() {
		return exactAdSize;
	}
}
