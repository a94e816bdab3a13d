/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

/** A request for an ad, carrying the targeting values that it is given. */
public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	private final List<Object> targeting = new ArrayList<Object>();

	/** Adds a targeting value (birthday, gender, keywords, location, extras or a test device); null is left out. */
	public AdRequest a(Object value) {
		if (value != null) {
			targeting.add(value);
		}
		return this;
	}
}
