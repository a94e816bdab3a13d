/* Stand-in for the AdMob ads SDK (com.google.ads), which no registry serves: only the members this app calls. */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A banner: loading a request shows a plain placeholder banner and tells the listener it was received. */
public class AdView extends RelativeLayout {

	private AdListener listener;
	private boolean ready;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad: the placeholder goes under any view already added, such as a close button. */
	public void a(AdRequest request) {
		TextView banner = placeholder(getContext());
		banner.setMinHeight(50);
		addView(banner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ready = true;
		if (listener != null) {
			listener.a();
		}
	}

	/** The placeholder that stands for an ad. */
	static TextView placeholder(Context context) {
		TextView ad = new TextView(context);
		ad.setText("廣告");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF1565C0);
		return ad;
	}

	/** Whether an ad has been received. */
	public boolean b() {
		return ready;
	}

	/** Stops loading: the placeholder loads at once, so nothing is in flight. */
	public void c() {
	}

	/** Destroys the ad. */
	public void a() {
		removeAllViews();
		ready = false;
		listener = null;
	}
}
