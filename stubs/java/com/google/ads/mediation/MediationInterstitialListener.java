/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

import com.google.ads.AdRequest;

/** What a interstitial adapter tells mediation: received, failed, screen shown, dismissed, app left. */
public interface MediationInterstitialListener {
	void a(MediationInterstitialAdapter adapter);

	void a(MediationInterstitialAdapter adapter, AdRequest.ErrorCode code);

	void b(MediationInterstitialAdapter adapter);

	void c(MediationInterstitialAdapter adapter);

	void d(MediationInterstitialAdapter adapter);
}
