package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.ads.util.AdUtil;

/**
 * Mediation adapter that loads AdMob banner and interstitial ads.
 */
public class AdMobAdapter implements MediationBannerAdapter,
    MediationInterstitialAdapter {

    /**
     * Constructs an AdRequest using a copy of the AdMobAdapterExtras and an activity context.
     */
    private static AdRequest a(Activity activity,
            AdMobAdapterServerParameters serverParameters, MediationAdRequest request,
            AdMobAdapterExtras networkExtras) {
        // The keys below are added to this new extras object, not to the networkExtras instance
        // the caller passed in.
        AdMobAdapterExtras extras = new AdMobAdapterExtras(networkExtras);
        extras.a("_norefresh", "t");
        extras.a("gw", 1);
        // "mad_hac" is added only when serverParameters.b is non-null; otherwise the key is left
        // out entirely.
        if (serverParameters.b != null) {
            extras.a("mad_hac", serverParameters.b);
        }

        // Create an AdRequest object.
        AdRequest adRequest = new AdRequest()
                .a(request.b())
                .a(request.a())
                .a(request.c())
                .a(request.d())
                .a(extras);
        // This extra call runs after the chained setters and only when request.e() returns true.
        if (request.e()) {
            adRequest.a(AdUtil.a((Context) activity));
        }
        return adRequest;
    }

    /**
     * The {@link AdView} that AdMob creates.
     */
    private AdView c;

    /**
     * The {@link InterstitialAd} that AdMob creates.
     */
    private InterstitialAd d;

    /** Listener for banner events. */
    /* package */ MediationBannerListener a;
    /** Listener for interstitial events. */
    /* package */ MediationInterstitialListener b;

    /**
     * Tears down whatever was loaded. Calling it again throws IllegalStateException, because both
     * fields are set to null below.
     */
    @Override
    public final void a() {
        // Verify that the AdView or the InterstitialAd exists, otherwise throw an exception.
        if (c == null && d == null) {
            throw new IllegalStateException("Adapter has already been destroyed");
        }

        // Destroy the AdView.
        if (c != null) {
            c.c();
            c.a();
            c = null;
        }

        // Destroy the InterstitialAd.
        if (d != null) {
            d.b();
            d = null;
        }
    }

    /**
     * serverParameters must be an AdMobAdapterServerParameters and networkExtras an
     * AdMobAdapterExtras or null; any other type throws ClassCastException at the casts.
     */
    @Override
    public final void a(MediationBannerListener mediationBannerListener, Activity activity,
            MediationServerParameters serverParameters, AdSize adSize,
            MediationAdRequest request, NetworkExtras networkExtras) {
        // Hold references to the common interface objects.
        AdMobAdapterServerParameters serverParameters_ =
            (AdMobAdapterServerParameters) serverParameters;
        AdMobAdapterExtras networkExtras_ =
            (AdMobAdapterExtras) networkExtras;
        this.a = mediationBannerListener;

        // Set up the AdSize.
        if (!adSize.d() && !adSize.c() &&
                (networkExtras_ == null || !networkExtras_.c())) {
            // If the result is null, the listener gets NO_FILL and c is not reassigned for this
            // call.
            adSize = adSize.a(AdSize.b, AdSize.d, AdSize.e, AdSize.c, AdSize.f);
            if (adSize == null) {
                mediationBannerListener.a(this, AdRequest.ErrorCode.NO_FILL);
                return;
            }
        }

        // Create the AdView.
        String adUnitId = serverParameters_.a;
        // Each banner load replaces c, so d() returns the most recent AdView.
        c = new AdView(activity, adSize, adUnitId);
        c.a(new AdMobAdapter$a(this, (byte) 0));

        // Load the AdView using an AdRequest built around our AdMobAdapterExtras.
        c.a(a(activity, serverParameters_, request, networkExtras_));
    }

    /**
     * Uses the same casts as the banner load, so the same parameter types are required.
     */
    @Override
    public final void a(MediationInterstitialListener mediationInterstitialListener,
            Activity activity, MediationServerParameters serverParameters,
            MediationAdRequest request, NetworkExtras networkExtras) {
        // Hold references to the common interface objects.
        AdMobAdapterServerParameters serverParameters_ =
            (AdMobAdapterServerParameters) serverParameters;
        AdMobAdapterExtras networkExtras_ =
            (AdMobAdapterExtras) networkExtras;
        this.b = mediationInterstitialListener;

        // Create an InterstitialAd.
        String adUnitId = serverParameters_.a;
        // Each interstitial load replaces d.
        d = new InterstitialAd(activity, adUnitId);
        d.a(new AdMobAdapter$b(this, (byte) 0));

        // Load the InterstitialAd using an AdRequest built around our AdMobAdapterExtras.
        d.a(a(activity, serverParameters_, request, networkExtras_));
    }

    @Override
    public final Class b() {
        // Network extras for this adapter are AdMobAdapterExtras.
        return AdMobAdapterExtras.class;
    }

    @Override
    public final Class c() {
        // Server parameters for this adapter are AdMobAdapterServerParameters.
        return AdMobAdapterServerParameters.class;
    }

    /**
     * Returns null before any banner load and after a().
     */
    @Override
    public final View d() {
        return c;
    }

    /**
     * Valid only after an interstitial load has assigned d; before that, and after a(), d is null
     * and this throws NullPointerException.
     */
    @Override
    public final void e() {
        d.a();
    }
}
