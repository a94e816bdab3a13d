/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

public final class AdMobAdapterServerParameters extends MediationServerParameters {
	/** The ad unit id. */
	public String a;
	/** Whether house ads are allowed ("mad_hac"), or null. */
	public String b;
}
