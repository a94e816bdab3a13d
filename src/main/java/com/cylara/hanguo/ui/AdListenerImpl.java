/*
 * Listener tied to one AdBannerView. a() makes the banner visible, b() hides ads app-wide through
 * MyApp.hideAd, and the other callbacks do nothing.
 */
package com.cylara.hanguo.ui;

import android.view.View;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdListenerImpl implements AdListener {

	final AdBannerView banner;
	
	AdListenerImpl(AdBannerView banner) {
		this.banner = banner;
	}
	
	@Override
	public void a(AdRequest.ErrorCode code) {
				
	}

	@Override
	public void a() {
		banner.setVisibility(View.VISIBLE);
	}

	@Override
	public void b() {
		// hideAd also clears adEnabled, so ads stay off until resumeAd runs.
		MyApp.getInstance().hideAd();
	}

	@Override
	public void c() {
		
	}

	@Override
	public void d() {
		
	}

}
