/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

/** Extras that a publisher hands to one ad network's adapter. */
public interface NetworkExtras {
}
