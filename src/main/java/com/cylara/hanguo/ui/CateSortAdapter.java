/*
 * Grid adapter over CateSortActivity.items, where each entry is cast to MoreCategory. Each row
 * shows a fixed logo, the name, and labelled version, size and publish-time values. The list is
 * read from the activity on every call, so the count and the rows always follow its current
 * contents.
 */
package com.cylara.hanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.hanguo.R;
import com.cylara.hanguo.model.MoreCategory;

final class CateSortAdapter extends BaseAdapter {

	final CateSortActivity activity;
	
	CateSortAdapter(CateSortActivity activity) {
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
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		MoreCategory moreCate = (MoreCategory) activity.items.get(position);
		// Reuses a recycled row when one is given and inflates grivdview_item only otherwise.
		// Every field below is set again, so no value is left over from the old row.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.grivdview_item, null);
		}
		ImageView iv_Icon = (ImageView) convertView
				.findViewById(R.id.iv_appicon);
		// Every row gets the same logo, whatever the entry.
		iv_Icon.setBackgroundResource(R.drawable.logo);
		TextView tv_app_name = (TextView) convertView
				.findViewById(R.id.tv_appname);
		tv_app_name.setText(moreCate.getName());

		TextView tv_app_copyright = (TextView) convertView
				.findViewById(R.id.tv_copyright);
		// Each value is prefixed with a Chinese caption, for version, size and update time. Values
		// are concatenated as returned, so a null getter result shows as the text null.
		tv_app_copyright.setText("版本：" + moreCate.getCopyright());

		TextView tv_app_filesize = (TextView) convertView
				.findViewById(R.id.tv_appsize);
		tv_app_filesize.setText("大小：" + moreCate.getSize());

		TextView tv_app_publishtime = (TextView) convertView
				.findViewById(R.id.tv_publishtime);
		tv_app_publishtime.setText("更新時間：" + moreCate.getPublishTime());	

		return convertView;
	
	}

}
