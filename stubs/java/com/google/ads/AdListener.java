/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

/** What an ad tells its owner: a() received, a(ErrorCode) failed, b() screen shown, c() screen dismissed, d() app left. */
public interface AdListener {
	void a();

	void a(AdRequest.ErrorCode code);

	void b();

	void c();

	void d();
}
