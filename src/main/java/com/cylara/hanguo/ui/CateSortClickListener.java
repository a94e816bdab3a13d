/*
 * Leaves the app list for the screen named in the activity's action field and closes the list.
 */
package com.cylara.hanguo.ui;

import android.content.Intent;
import android.view.View;

final class CateSortClickListener implements View.OnClickListener {

	final CateSortActivity activity;
	
	CateSortClickListener(CateSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// action is compared against bare class names. Calling equals on the literal means a null
		// or unknown action matches no branch, so the click does nothing and the screen stays
		// open.
		if("DetailActivity".equals(activity.action)) {
			Intent i = new Intent(activity, DetailActivity.class);
			activity.startActivity(i);
			activity.finish();
		}	else if("MainActivity".equals(activity.action)) {
			Intent i = new Intent(activity, MainActivity.class);
			activity.startActivity(i);
			activity.finish();			
		} else if("MakeFlowActivity".equals(activity.action)) {
			Intent i = new Intent(activity, MakeFlowActivity.class);
			activity.startActivity(i);
			activity.finish();			
		}
	}
}
