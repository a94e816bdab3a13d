/*
 * List adapter over MainActivity.recipes, with each entry cast to Menu. Each row shows a picture
 * read from the app's assets, plus subject and material text.
 */
package com.cylara.hanguo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.hanguo.R;
import com.cylara.hanguo.model.Menu;

import java.io.IOException;
import java.io.InputStream;

final class MainAdapter extends BaseAdapter {

	final MainActivity activity;
	
	MainAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.recipes.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.recipes.get(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		Menu menu = (Menu) activity.recipes.get(position);
		
		// Recycles convertView when one is given. The picture and both texts are set on every
		// call.
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.item, null);
		}
		
		ImageView ivPath = (ImageView) convertView.findViewById(R.id.tv_pic);
		try {
			// The picture path is an asset path. The decoded bitmap passes through
			// MainActivity.cropToSquare before display, and decoding happens on the calling thread
			// each time a row is bound.
			InputStream openFile = activity.getAssets().open(menu.getPicpath());
			Bitmap bmp = BitmapFactory.decodeStream(openFile);
			openFile.close();
			ivPath.setImageBitmap(MainActivity.cropToSquare(bmp));
		} catch (IOException e) {
			e.printStackTrace();
		}
		TextView tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
		tvSubject.setText(menu.getSubject());
		TextView tvMaterial = (TextView) convertView.findViewById(R.id.tv_detail);
		tvMaterial.setText(menu.getMaterial());

		return convertView;
	}

}
