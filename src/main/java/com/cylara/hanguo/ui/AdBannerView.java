/*
 * Ad banner view built for an activity, which attaches an AdListenerImpl bound to itself when it
 * is constructed.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;

import com.google.ads.AdListener;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class AdBannerView extends AdView{

	/**
	 * Field initializers run right after super returns, so the listener exists before the
	 * constructor body passes it on.
	 */
	private AdListener listener = new AdListenerImpl(this);
    	
	public AdBannerView(Activity act) {
	    // Create the adView
		super(act, AdSize.b,  "YOUR_ADMOB_PUBLISHER_ID");

	    this.a(listener);		
	}
	
}
