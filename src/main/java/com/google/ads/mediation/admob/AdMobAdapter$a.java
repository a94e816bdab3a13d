/*
 * Relays each listener callback to the method of the same name on the owning adapter's field a. It
 * passes the adapter first and, for the failure callback, the error code after it; the constructor
 * keeps only the adapter.
 */
package com.google.ads.mediation.admob;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * Passes the AdMob banner's events on to the adapter's MediationBannerListener.
 */
final class AdMobAdapter$a implements AdListener {

    final AdMobAdapter adapter;

    AdMobAdapter$a(AdMobAdapter adapter, byte b) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        adapter.a.a(adapter);
    }

    @Override
    public final void a(AdRequest.ErrorCode code) {
        adapter.a.a(adapter, code);
    }

    @Override
    public final void b() {
        adapter.a.b(adapter);
    }

    @Override
    public final void c() {
        adapter.a.c(adapter);
    }

    @Override
    public final void d() {
        adapter.a.d(adapter);
    }
}
