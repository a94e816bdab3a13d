/*
 * Builds one carousel page per make-flow step: a step counter, the step picture scaled to the
 * screen, and the step text. The data and screen size come from MakeFlowActivity's fields. All
 * binding sits in one try block, so any failure is printed and the page is returned as far as it
 * got.
 */
package com.cylara.hanguo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.hanguo.R;
import com.cylara.hanguo.model.MakeFlow;

import java.io.InputStream;

final class MakeFlowAdapter extends BaseAdapter {

	final MakeFlowActivity activity;
	
	MakeFlowAdapter(MakeFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		MakeFlow makeflow = (MakeFlow) activity.items.get(position);
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.make_flow, null);
		}

		try {
			TextView flowDetail = (TextView)convertView.findViewById(R.id.tv_make_flow_detail);
			// The counter is the step number over the total. For example, step 3 of 8 items shows
			// 3/8. The number comes from getStep, not from the position.
			flowDetail.setText(String.valueOf(makeflow.getStep())+"/"+activity.items.size());
			flowDetail.setTextColor(Color.WHITE);
			flowDetail.setTextSize(20);
			
			// The image path is relative to the app's assets.
			InputStream openFile = activity.getAssets().open(makeflow.getImagePath());
			
			Bitmap bmp = BitmapFactory.decodeStream(openFile);
			openFile.close();
			int width = bmp.getWidth();
			int height = bmp.getHeight();
			
			ImageView imageView = (ImageView)convertView.findViewById(R.id.iv_pic);
			// The cast needs the image's parent in make_flow to be a LinearLayout; otherwise the
			// catch below absorbs the ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams(); 
			// Width is the screen width minus 50 px, and height keeps the bitmap's aspect ratio in
			// integer math. On a 720x1280 screen, a 400x600 bitmap gives a width of 670 and a
			// height of 670*600/400 = 1005.
			params.width = activity.screenWidth - 50;
			params.height = (params.width * height) / width;	
			
			// 圖片過高時縮小一半
			if(params.height > (activity.screenHeight / 2)) {
				// Continuing the example, 1005 exceeds 1280/2 = 640, so both sides are halved, to
				// 335 by 502. The check runs only once, so a result can still be taller than half
				// the screen.
				params.width /= 2;
				params.height /= 2;				
			}

			imageView.setLayoutParams(params);
			Drawable image = new BitmapDrawable(activity.getResources(), bmp);
			// The bitmap is set as the background, so it stretches to the computed size.
			imageView.setBackgroundDrawable(image);
			// A new listener is attached on each bind and holds this step's full bitmap for the
			// zoom dialog.
			imageView.setOnClickListener(new ImageDialogListener(this, bmp));	
			
			TextView flowDetailText = (TextView)convertView.findViewById(R.id.tv_detail);
			flowDetailText.setText(makeflow.getStepDetail());
			flowDetailText.setTextColor(activity.getResources().getColor(R.color.textColorSmall));
			flowDetailText.setTextSize(18);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	
}
