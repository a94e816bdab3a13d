/*
 * A long press opens AddActivity. Returning false leaves the event unconsumed, so Android may
 * still deliver a normal click afterwards.
 */
package com.cylara.hanguo.ui;

import android.content.Intent;
import android.view.View;

final class  MainLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;
	
	MainLongClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		Intent intent = new Intent(activity, AddActivity.class);
		activity.startActivity(intent);
		return false;
	}
}
