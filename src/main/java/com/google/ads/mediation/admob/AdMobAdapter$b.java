/*
 * Relays each listener callback to the method of the same name on the owning adapter's field b.
 * The adapter is the first argument, with the error code added for the failure callback; the
 * constructor's byte argument is not kept.
 */
package com.google.ads.mediation.admob;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * Passes the AdMob interstitial's events on to the adapter's MediationInterstitialListener.
 */
final class AdMobAdapter$b implements AdListener {

    final AdMobAdapter adapter;

    AdMobAdapter$b(AdMobAdapter adapter, byte b) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        adapter.b.a(adapter);
    }

    @Override
    public final void a(AdRequest.ErrorCode code) {
        adapter.b.a(adapter, code);
    }

    @Override
    public final void b() {
        adapter.b.b(adapter);
    }

    @Override
    public final void c() {
        adapter.b.c(adapter);
    }

    @Override
    public final void d() {
        adapter.b.d(adapter);
    }
}
