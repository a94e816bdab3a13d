/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads.mediation;

/** Parameters that the mediation server sends for one ad network's adapter. */
public abstract class MediationServerParameters {
}
