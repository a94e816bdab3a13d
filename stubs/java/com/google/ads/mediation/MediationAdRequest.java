/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/** The publisher's request, as mediation hands it to an adapter. */
public final class MediationAdRequest {
	private final Date birthday;
	private final String gender;
	private final Set<String> keywords;
	private final Location location;
	private final boolean testing;

	public MediationAdRequest(Date birthday, String gender, Set<String> keywords, Location location,
			boolean testing) {
		this.birthday = birthday;
		this.gender = gender;
		this.keywords = keywords;
		this.location = location;
		this.testing = testing;
	}

	public Date a() {
		return birthday;
	}

	public String b() {
		return gender;
	}

	public Set<String> c() {
		return keywords;
	}

	public Location d() {
		return location;
	}

	/** Whether this is a test request. */
	public boolean e() {
		return testing;
	}
}
