/*
 * Entry screen listing all recipes from RecipeDatabase. Tapping one saves its id in the "config"
 * preferences and opens DetailActivity, which reads that id back. onCreate also starts
 * MainInitRunnable on its own thread. Only when NetworkChecker reports a connection does it show
 * the ad and register the home-key receiver through MyApp. The back key asks for confirmation
 * before leaving, and the options menu mirrors DetailActivity's refresh, related-apps and exit
 * items.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cylara.hanguo.R;
import com.cylara.hanguo.content.NetworkChecker;
import com.cylara.hanguo.content.UpdateManager;
import com.cylara.hanguo.database.RecipeDatabase;

import java.util.List;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	SharedPreferences prefs;

	private ListView listView;

	List recipes;

	private MainAdapter adapter;

	private RelativeLayout adLayout;


	private LinearLayout titleLayout;

	private int screenWidth;

	private int screenHeight;

	private boolean started = true;

	private boolean loaded = false;

	UpdateManager updateManager;

	Handler handler = new MainHandler(this);

	/**
	 * Centre-crops to a square whose side is the shorter dimension. A 400 by 300 bitmap is cut at
	 * x = 50 to 300 by 300; an equal-sided bitmap takes the else branch with offset 0 and keeps
	 * its full size.
	 */
	public static Bitmap cropToSquare(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w > h) {
			return Bitmap.createBitmap(bitmap, (w - h) / 2, 0, h, h);
		} else {
			return Bitmap.createBitmap(bitmap, 0, (h - w) / 2, w, w);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp.getInstance().addActivity(this);

		setContentView(R.layout.main);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		listView = (ListView) findViewById(R.id.lv_list);
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);

		RecipeDatabase recipeDao = new RecipeDatabase(this);
		// Kept in the field because onItemClick looks up entries by row position, so the adapter
		// must show them in this order.
		recipes = recipeDao.getAllMenuItems();
		adapter = new MainAdapter(this);
		listView.setAdapter(adapter);
		adLayout = (RelativeLayout) findViewById(R.id.rl_ad);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleLayout.setOnLongClickListener(new MainLongClickListener(this));

		// Runs off the UI thread, and nothing here waits for it to finish.
		new Thread(new MainInitRunnable(this)).start();

		if (NetworkChecker.isNetworkAvailable(this)) {
			MyApp.getInstance().showAd(this, prefs);
			MyApp.getInstance().registerHomeKeyReceiver(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The ad is hidden whenever the options menu is built.
		MyApp.getInstance().hideAd();

		menu.add(Menu.NONE, 1, 1, "刷新").setIcon(
				R.drawable.loop);
		menu.add(Menu.NONE, 2, 2, "相關應用").setIcon(
				R.drawable.box_add);
		menu.add(Menu.NONE, 3, 3, "退出").setIcon(
				R.drawable.exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		com.cylara.hanguo.model.Menu m = (com.cylara.hanguo.model.Menu) recipes.get(position);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("id", m.getId());
		// commit writes synchronously, so the id is stored before DetailActivity reads it in its
		// onCreate.
		editor.commit();
		Intent intent = new Intent(MainActivity.this, DetailActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first press of back is handled; held-key repeats and other actions fall through
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("你確定退出嗎？").setCancelable(false)
					.setPositiveButton("確定", new MainExitListener(this))
					.setNegativeButton("返回", null);
			AlertDialog alert = builder.create();
			alert.show();
			// Returning true consumes the key, so the default back handling does not close the
			// activity while the dialog is shown.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			MyApp.getInstance().resumeAd(prefs);
		}
		if (item.getItemId() == 2) {
			Intent intent = new Intent(MainActivity.this,
					CateSortActivity.class);
			intent.putExtra("action", "MainActivity");
			startActivity(intent);
			// Finishing here means that back from CateSortActivity does not return to this list.
			finish();
		}
		if (item.getItemId() == 3) {
			MyApp.getInstance().exitApp();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MyApp.getInstance().resumeAd(prefs);
	}

}
