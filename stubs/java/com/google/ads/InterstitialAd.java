/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** A full-screen ad: loading tells the listener it was received; showing puts a placeholder over the screen. */
public final class InterstitialAd {

	private final Activity activity;
	private AdListener listener;
	private boolean ready;
	private Dialog dialog;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	public void a(AdRequest request) {
		ready = true;
		if (listener != null) {
			listener.a();
		}
	}

	/** Shows the received ad once; dismissing it tells the listener. */
	public void a() {
		if (!ready) {
			return;
		}
		ready = false;
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(AdView.placeholder(activity));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.c();
				}
			}
		});
		dialog.show();
		if (listener != null) {
			listener.b();
		}
	}

	/** Stops loading and takes a shown ad down. */
	public void b() {
		ready = false;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
