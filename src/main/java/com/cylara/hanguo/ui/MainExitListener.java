/*
 * Dialog button handler that ends the whole app through MyApp.exitApp, whichever button index was
 * pressed.
 */
package com.cylara.hanguo.ui;

import android.content.DialogInterface;

final class MainExitListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	MainExitListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApp.getInstance().exitApp();
	}
	
}
