/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

import com.google.ads.AdRequest;

/** What a banner adapter tells mediation: received, failed, screen shown, dismissed, app left. */
public interface MediationBannerListener {
	void a(MediationBannerAdapter adapter);

	void a(MediationBannerAdapter adapter, AdRequest.ErrorCode code);

	void b(MediationBannerAdapter adapter);

	void c(MediationBannerAdapter adapter);

	void d(MediationBannerAdapter adapter);
}
