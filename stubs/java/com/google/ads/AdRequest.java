/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

/** A request for an ad. No ad server stands behind this stand-in, so targeting values go nowhere. */
public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	/** Takes a targeting value (birthday, gender, keywords, location, extras or a test device). */
	public AdRequest a(Object value) {
		return this;
	}
}
