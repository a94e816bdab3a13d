/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

public interface MediationBannerAdapter {
	/** Destroys the adapter. */
	void a();

	/** The network extras' class. */
	Class b();

	/** The server parameters' class. */
	Class c();

	void a(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters,
			AdSize adSize, MediationAdRequest request, NetworkExtras networkExtras);

	/** The banner's view. */
	View d();
}
