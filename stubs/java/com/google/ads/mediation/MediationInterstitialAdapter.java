/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter {
	/** Destroys the adapter. */
	void a();

	/** The network extras' class. */
	Class b();

	/** The server parameters' class. */
	Class c();

	void a(MediationInterstitialListener listener, Activity activity,
			MediationServerParameters serverParameters, MediationAdRequest request, NetworkExtras networkExtras);

	/** Shows the interstitial. */
	void e();
}
