/*
 * Lists the extra categories stored in the database and, when one is tapped, downloads the linked
 * file on a background thread to a fixed path on external storage. The list comes from
 * RecipeDatabase in onCreate and is kept in items, where the click handler looks up the tapped
 * entry by position. installApk is a static helper that hands a file to the package installer.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.hanguo.R;
import com.cylara.hanguo.database.RecipeDatabase;
import com.cylara.hanguo.model.MoreCategory;

import java.io.File;
import java.util.List;

public class CateSortActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;

	private TextView backView;

	/**
	 * Indexed directly by the clicked row position, so the adapter's rows must follow this list's
	 * order.
	 */
	List items;

	ProgressDialog progressDialog;

	/**
	 * Names the screen that opened this one, as set in the "action" extra by the menu handlers.
	 */
	String action;

	private CateSortAdapter adapter;

	// opens the package installer for the downloaded apk
	static void installApk(File file, Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The apk MIME type is what routes this view intent to the package installer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this);
		setContentView(R.layout.cate_sort);
		action = getIntent().getStringExtra("action");
		progressDialog = new ProgressDialog(this);
		RecipeDatabase recipeDao = new RecipeDatabase(this);
		backView = (TextView) findViewById(R.id.tv_back);
		backView.setOnClickListener(new CateSortClickListener(this));
		items = recipeDao.getMoreCategories();
		listView = (ListView) findViewById(R.id.gv);
		adapter = new CateSortAdapter(this);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MoreCategory item = (MoreCategory) items.get(position);
		DownloadRunnable runnable = new DownloadRunnable(this, item.getUrl(),
				"/mnt/sdcard/new.apk", CateSortActivity.this);
		Toast.makeText(CateSortActivity.this, "開始下載，下載完成后提示安裝",
				Toast.LENGTH_SHORT).show();
		// The download runs off the UI thread, and this method returns as soon as the thread
		// starts.
		Thread thread = new Thread(runnable);
		thread.start();
	}
}
