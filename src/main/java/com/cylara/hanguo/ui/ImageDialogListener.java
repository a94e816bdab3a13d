/*
 * Click handler for a step image: it opens the image in a zoomable MyView inside a dialog sized to
 * the whole screen.
 */
package com.cylara.hanguo.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import com.cylara.hanguo.R;

final class ImageDialogListener implements View.OnClickListener {
	

	final MakeFlowAdapter adapter;
	private final Bitmap bitmap;

	
	ImageDialogListener(MakeFlowAdapter adapter, Bitmap bitmap) {
		this.adapter = adapter;
		this.bitmap = bitmap;
	}


	@Override
	public final void onClick(View view) {
		
		MyView imageView = new MyView(adapter.activity, bitmap);
		Dialog dialog = new Dialog(adapter.activity, R.style.selectorDialog);
		dialog.setContentView(imageView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The screen size comes from the dimensions MakeFlowActivity measured in onCreate. The
		// edited params must be set back on the window, after setContentView, for the size to take
		// effect.
		params.height = adapter.activity.screenHeight;
		params.width = adapter.activity.screenWidth;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}
}
