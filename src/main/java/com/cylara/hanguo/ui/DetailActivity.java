/*
 * Shows one recipe. It reads the chosen id from the "config" preferences and loads that menu row
 * from RecipeDatabase. It then builds the screen in order: title and text, a header picture from
 * assets sized to the screen width, the seasoning list, a two-column ingredient table and the
 * tips. Sections whose lists are empty are collapsed to zero height and hidden. Taps on the
 * picture open it full-screen in a dialog, the title returns to MainActivity, and the detail link
 * opens MakeFlowActivity; the options menu and onRestart drive the ad and app exit through MyApp.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylara.hanguo.R;
import com.cylara.hanguo.database.RecipeDatabase;
import com.cylara.hanguo.model.Description;
import com.cylara.hanguo.model.HelpItem;
import com.cylara.hanguo.model.MakeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity implements View.OnClickListener {

	private SharedPreferences prefs;

	private TextView subjectView;

	private TextView infoView;

	private RelativeLayout picLayout, adLayout;

	/**
	 * Taken from the preferences key "id", which MainActivity writes just before starting this
	 * activity; it is 0 when the key is absent.
	 */
	private int recipeId;

	private LinearLayout makeInfoLayout, ingredientLayout, titleLayout,
			helpLayout;

	private TextView makeInfoTitleView, helpTitleView, checkDetailView;

	private List makeInfos = new ArrayList();

	private List ingredients = new ArrayList();

	private List helps = new ArrayList();

	/**
	 * Screen size in pixels, read in onCreate and used to scale the picture, size the full-screen
	 * dialog and split the ingredient columns.
	 */
	private int screenWidth;

	private int screenHeight;

	/**
	 * Decoded once in onCreate and reused by the full-screen dialog on each tap.
	 */
	private Bitmap picture;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pic:
			// The dialog's window is forced to the full screen size so MyView has the whole
			// display to draw the picture.
			Dialog d = new Dialog(this, R.style.selectorDialog);
			d.setContentView(new MyView(this, picture));
			WindowManager.LayoutParams layoutParams = d.getWindow()
					.getAttributes();
			layoutParams.height = screenHeight;
			layoutParams.width = screenWidth;
			d.getWindow().setAttributes(layoutParams);
			d.show();
			break;
		case R.id.ll_title:
			Intent intent = new Intent(DetailActivity.this, MainActivity.class);
			startActivity(intent);
			// Finishing here means that back from MainActivity does not return to this recipe.
			finish();
			break;
		case R.id.tv_check_detail:
			intent = new Intent(DetailActivity.this, MakeFlowActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp.getInstance().addActivity(this);

		setContentView(R.layout.detail);

		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		recipeId = prefs.getInt("id", 0);

		RecipeDatabase recipeDao = new RecipeDatabase(this);
		com.cylara.hanguo.model.Menu menu = recipeDao.getMenuItem(recipeId);

		subjectView = (TextView) findViewById(R.id.tv_subject);
		infoView = (TextView) findViewById(R.id.tv_infomation);

		subjectView.setText("菜譜物語--" + menu.getSubject());
		infoView.setText(menu.getInfomation());
		picLayout = (RelativeLayout) findViewById(R.id.rl_pic);
		adLayout = (RelativeLayout) findViewById(R.id.rl_ad);
		checkDetailView = (TextView) findViewById(R.id.tv_check_detail);
		checkDetailView.setOnClickListener(this);

		InputStream inStream = null;
		try {
			// The menu's picpath is an asset file name, such as the one AddActivity stores.
			inStream = this.getAssets().open(menu.getPicpath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleLayout.setOnClickListener(this);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		picture = BitmapFactory.decodeStream(inStream);
		try {
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int pictureWidth = picture.getWidth();
		int pictureHeight = picture.getHeight();

		LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) picLayout
				.getLayoutParams();
		picParams.width = screenWidth;
		// Keeps the picture's aspect ratio at full screen width, and multiplying before dividing
		// keeps integer precision. A 600 by 400 picture on a 1080-pixel screen gets height 400 *
		// 1080 / 600 = 720.
		picParams.height = pictureHeight * screenWidth / pictureWidth;
		picLayout.setLayoutParams(picParams);

		Drawable drawable = new BitmapDrawable(getResources(), picture);
		picLayout.setBackgroundDrawable(drawable);
		picLayout.setOnClickListener(this);

		makeInfoLayout = (LinearLayout) findViewById(R.id.tl_makeinfo);
		makeInfos = recipeDao.getMakeInfos(recipeId);
		// With no seasonings, both the list and its title are removed from view; the title also
		// gets height 0 so that INVISIBLE leaves no gap.
		if (makeInfos.size() <= 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) makeInfoLayout
					.getLayoutParams();
			makeInfoLayout.setLayoutParams(params);
			makeInfoLayout.setVisibility(View.GONE);

			makeInfoTitleView = (TextView) findViewById(R.id.tv_makeinfo);
			LinearLayout.LayoutParams makeInfoTitleParams = (LinearLayout.LayoutParams) makeInfoTitleView
					.getLayoutParams();
			makeInfoTitleParams.height = 0;
			makeInfoTitleView.setLayoutParams(makeInfoTitleParams);
			makeInfoTitleView.setVisibility(View.INVISIBLE);
		} else {
			for (int i = 0; i < makeInfos.size(); i++) {
				MakeInfo makeInfo = (MakeInfo) makeInfos.get(i);
				// Each seasoning gets its own inflated row, with name and dosage in separate
				// colours, appended in list order.
				View makeInfoView = View.inflate(this, R.layout.make_info_item,
						null);
				TextView nameView = (TextView) makeInfoView
						.findViewById(R.id.tv_name);
				nameView.setTextColor(getResources().getColor(R.color.textname));
				nameView.setText(makeInfo.getName());
				TextView dosageView = (TextView) makeInfoView
						.findViewById(R.id.tv_dosage);
				dosageView.setTextColor(getResources().getColor(R.color.textvalue));
				dosageView.setText(makeInfo.getDosage());
				makeInfoLayout.addView(makeInfoView);
			}
		}

		ingredientLayout = (LinearLayout) findViewById(R.id.tl_ingredient);
		ingredients = recipeDao.getDescriptions(recipeId);
		LinearLayout rowLayout, rowRightLayout;
		TextView nameLeft, dosageLeft, nameRight, dosageRight;

		// These first lookups only give the variables a value; index 0 is always even, so the loop
		// inflates its own row before any of them is used.
		View ingredientView = View.inflate(this, R.layout.tablerow_item, null);
		rowLayout = (LinearLayout) ingredientView.findViewById(R.id.ll_tablerow);
		rowRightLayout = (LinearLayout) ingredientView
				.findViewById(R.id.ll_tablerow_right);
		nameLeft = (TextView) ingredientView.findViewById(R.id.tv_name_left);
		dosageLeft = (TextView) ingredientView.findViewById(R.id.tv_dosage_left);
		nameRight = (TextView) ingredientView.findViewById(R.id.tv_name_right);
		dosageRight = (TextView) ingredientView
				.findViewById(R.id.tv_dosage_right);

		// two ingredients per table row: left on even index, right on odd index
		for (int j = 0; j < ingredients.size(); j++) {
			Description ingre = (Description) ingredients.get(j);
			// A row is added to the table only when it is complete or holds the last item. With
			// five ingredients, rows are added at j = 1, 3 and 4, giving three rows where the last
			// holds only a left entry.
			if (j % 2 == 0) {
				ingredientView = View.inflate(this, R.layout.tablerow_item, null);
				rowLayout = (LinearLayout) ingredientView
						.findViewById(R.id.ll_tablerow);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowLayout
						.getLayoutParams();
				// Each half takes half of the screen width less 20 pixels; on a 1080-pixel screen
				// that is 530.
				params.width = (screenWidth - 20) / 2;
				rowLayout.setLayoutParams(params);
				rowRightLayout = (LinearLayout) ingredientView
						.findViewById(R.id.ll_tablerow_right);
				params = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
				params.width = (screenWidth - 20) / 2;
				rowRightLayout.setLayoutParams(params);

				nameLeft = (TextView) ingredientView
						.findViewById(R.id.tv_name_left);
				dosageLeft = (TextView) ingredientView
						.findViewById(R.id.tv_dosage_left);
				nameRight = (TextView) ingredientView
						.findViewById(R.id.tv_name_right);
				dosageRight = (TextView) ingredientView
						.findViewById(R.id.tv_dosage_right);
				nameLeft.setTextColor(getResources().getColor(R.color.textname));
				nameLeft.setText(ingre.getName());
				nameLeft.setTextSize(13);
				dosageLeft
						.setTextColor(getResources().getColor(R.color.textvalue));
				dosageLeft.setText(ingre.getDosage());
				dosageLeft.setTextSize(13);
				if (j == ingredients.size() - 1) {
					ingredientLayout.addView(ingredientView);
				}
			} else {
				// The right pair reuses the views found when the row was inflated at the previous
				// even index.
				nameRight.setTextColor(getResources()
						.getColor(R.color.textname));
				nameRight.setText(ingre.getName());
				nameRight.setTextSize(13);
				dosageRight.setTextColor(getResources().getColor(
						R.color.textvalue));
				dosageRight.setText(ingre.getDosage());
				dosageRight.setTextSize(13);
				ingredientLayout.addView(ingredientView);
			}
		}

		helpTitleView = (TextView) findViewById(R.id.tv_help);
		helpTitleView.setText(getResources().getString(R.string.help));
		helpLayout = (LinearLayout) findViewById(R.id.tl_help);
		helps = recipeDao.getHelpItems(recipeId);
		// Same collapse as for seasonings: zero height plus INVISIBLE, for both the tips list and
		// its title.
		if (helps.size() <= 0) {
			helpLayout.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams helpParams = (LinearLayout.LayoutParams) helpLayout
					.getLayoutParams();
			helpParams.height = 0;
			helpLayout.setLayoutParams(helpParams);
			LinearLayout.LayoutParams helpTitleParams = (LinearLayout.LayoutParams) helpTitleView
					.getLayoutParams();
			helpTitleParams.height = 0;
			helpTitleView.setLayoutParams(helpTitleParams);
			helpTitleView.setVisibility(View.INVISIBLE);
		} else {
			for (int k = 0; k < helps.size(); k++) {
				HelpItem help = (HelpItem) helps.get(k);
				View helpView = View.inflate(this, R.layout.help, null);
				TextView helpNameView = (TextView) helpView
						.findViewById(R.id.tv_name);
				helpNameView.setTextColor(getResources().getColor(R.color.textvalue));
				helpNameView.setText(help.getName());
				helpLayout.addView(helpView);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 3 are the values onOptionsItemSelected compares against.
		menu.add(Menu.NONE, 1, 1, "刷新").setIcon(
				R.drawable.loop);
		menu.add(Menu.NONE, 2, 2, "相關應用").setIcon(
				R.drawable.box_add);
		menu.add(Menu.NONE, 3, 3, "退出").setIcon(
				R.drawable.exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Refresh only asks MyApp to resume the ad with the shared preferences.
			MyApp.getInstance().resumeAd(prefs);
		}
		if (item.getItemId() == 2) {
			Intent intent = new Intent(DetailActivity.this,
					CateSortActivity.class);
			// Tells CateSortActivity which screen opened it, and this activity then finishes so it
			// is not left beneath the new one.
			intent.putExtra("action", "DetailActivity");
			startActivity(intent);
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
		// Resumes the ad each time the activity comes back from being stopped.
		MyApp.getInstance().resumeAd(prefs);
	}

}
