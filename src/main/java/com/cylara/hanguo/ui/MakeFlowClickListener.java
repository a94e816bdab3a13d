/*
 * Title-bar click on the step screen: it opens DetailActivity with no extras and closes the
 * current screen.
 */
package com.cylara.hanguo.ui;

import android.content.Intent;
import android.view.View;

final class MakeFlowClickListener implements View.OnClickListener {

	final MakeFlowActivity activity;
	
	MakeFlowClickListener(MakeFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		
			Intent i = new Intent(activity, DetailActivity.class);
			activity.startActivity(i);
			activity.finish();
	}
}
