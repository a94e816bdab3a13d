/*
 * Makes the app's shared ad WebView visible once a page finishes loading, after the default
 * WebViewClient handling runs.
 */
package com.cylara.hanguo.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	final MyApp app;
	
	AdWebViewClient(MyApp app) {
		this.app = app;
	}
	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		
		app.webView.setVisibility(View.VISIBLE);
	}
}
