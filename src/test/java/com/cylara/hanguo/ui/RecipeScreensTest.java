/*
 * Walks the offline recipe screens against the bundled database. It covers the list, the detail
 * screen with its seasoning, ingredient and tip tables, the step pages and their wrap-around
 * swipes, the zoom dialog, the options menu on each screen, and the exit confirmation on back.
 * Each test starts from launch in AppTestBase, and several open a screen directly after storing a
 * recipe id in the config preferences.
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cylara.hanguo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecipeScreensTest extends AppTestBase {

	@Test
	public void launchCopiesDatabaseAndListsEveryRecipe() {
		MainActivity main = launch(false);
		// MyApp's singleton is the Robolectric application itself.
		assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
		assertTrue(DB.length() > 0);
		// An offline launch still stores isShowAd as true.
		assertTrue(main.prefs.getBoolean("isShowAd", false));
		ListView list = (ListView) main.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("泡菜豆腐鍋", text(row, R.id.tv_subject));
		assertEquals("泡菜 五花肉 豆腐 洋蔥", text(row, R.id.tv_detail));
		assertEquals("韓式部隊鍋", text(list.getAdapter().getView(0, null, list), R.id.tv_subject));
		BitmapDrawable pic = (BitmapDrawable) ((ImageView) row.findViewById(R.id.tv_pic)).getDrawable();
		assertEquals(120, pic.getBitmap().getWidth());
		assertEquals(120, pic.getBitmap().getHeight());
	}

	@Test
	public void launchWithoutStorageToastsAndCopiesNothing() throws Exception {
		// With storage removed, the launch only shows a toast and the database file never appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.setupActivity(SplashActivity.class);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("sdcard未掛載，數據無法保存", ShadowToast.getTextOfLatestToast());
		assertFalse(DB.exists());
	}

	@Test
	public void rowOpensDetailWithEverySection() {
		MainActivity main = launch(false);
		((ListView) main.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		// Position 0 is stored as recipe id 1 in the config preferences, which DetailActivity
		// reads.
		assertEquals(1, main.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("id", 0));
		DetailActivity detail = next(main, DetailActivity.class);
		View root = detail.getWindow().getDecorView();
		// The subject shows the recipe name after the 菜譜物語-- prefix.
		assertEquals("菜譜物語--韓式部隊鍋", text(root, R.id.tv_subject));
		assertEquals("部隊鍋把午餐肉、香腸和泡菜煮在一鍋，辣中帶鮮。", text(root, R.id.tv_infomation));
		BitmapDrawable back = (BitmapDrawable) detail.findViewById(R.id.rl_pic).getBackground();
		assertEquals(160, back.getBitmap().getWidth());
		assertEquals(120, back.getBitmap().getHeight());
		ViewGroup makeInfo = (ViewGroup) detail.findViewById(R.id.tl_makeinfo);
		assertEquals(2, makeInfo.getChildCount());
		assertEquals("2大匙", text(makeInfo.getChildAt(0), R.id.tv_dosage));
		ViewGroup ingredients = (ViewGroup) detail.findViewById(R.id.tl_ingredient);
		assertEquals(2, ingredients.getChildCount());
		// Ingredients sit two to a table row, and both rows have a right-hand name.
		assertEquals("香腸", text(ingredients.getChildAt(0), R.id.tv_name_right));
		assertEquals("拉麵", text(ingredients.getChildAt(1), R.id.tv_name_right));
		ViewGroup tips = (ViewGroup) detail.findViewById(R.id.tl_help);
		assertEquals("高湯可用洗米水代替。", text(tips.getChildAt(0), R.id.tv_name));
		assertEquals(View.VISIBLE, tips.getVisibility());

		// Clicking the picture opens the zoom dialog, and clicking the title bar finishes the
		// detail screen and starts MainActivity.
		detail.findViewById(R.id.rl_pic).performClick();
		assertTrue(zoomShown());
		detail.findViewById(R.id.ll_title).performClick();
		assertTrue(detail.isFinishing());
		next(detail, MainActivity.class);
	}

	@Test
	public void oddIngredientStandsAloneAndEmptySectionsHide() {
		MainActivity main = launch(false);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Recipe 9 gets a menu row and nothing else, so every section of it is empty.
		db.execSQL("insert into menu values (?,?,?,?,?)", new Object[] {9, "水", "gutou.png", "清湯", "只有水"});
		db.close();
		main.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("id", 2).commit();
		DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
		ViewGroup ingredients = (ViewGroup) detail.findViewById(R.id.tl_ingredient);
		// Recipe 2's three ingredients fill two rows, leaving the right-hand cell of the second
		// row empty.
		assertEquals(2, ingredients.getChildCount());
		assertEquals("豆腐", text(ingredients.getChildAt(1), R.id.tv_name_left));
		assertEquals("", text(ingredients.getChildAt(1), R.id.tv_name_right));

		main.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("id", 9).commit();
		detail = Robolectric.setupActivity(DetailActivity.class);
		// With no rows, the seasonings table is GONE and its header has height 0, while the tips
		// table stays INVISIBLE with height 0.
		assertEquals(View.GONE, detail.findViewById(R.id.tl_makeinfo).getVisibility());
		assertEquals(0, detail.findViewById(R.id.tv_makeinfo).getLayoutParams().height);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.tl_help).getVisibility());
		assertEquals(0, detail.findViewById(R.id.tl_help).getLayoutParams().height);
		assertEquals(0, ((ViewGroup) detail.findViewById(R.id.tl_ingredient)).getChildCount());
	}

	@Test
	public void stepsShowInOrderOnePageAtATimeAndWrap() {
		MainActivity main = launch(false);
		((ListView) main.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		DetailActivity detail = next(main, DetailActivity.class);
		detail.findViewById(R.id.tv_check_detail).performClick();
		MakeFlowActivity steps = next(detail, MakeFlowActivity.class);
		// Page numbers read current/total; a negative dx swipes left to the next step and a
		// positive one goes back.
		assertPage(steps, "1/3", "午餐肉、香腸切片，年糕泡軟。");
		swipe(steps, -200);
		assertPage(steps, "2/3", "鍋中排好材料，倒入高湯和辣醬煮開。");
		swipe(steps, 200);
		// Two backward swipes from page 2 pass page 1 and wrap to page 3, and one forward swipe
		// from page 3 then wraps to page 1.
		swipe(steps, 200);
		assertPage(steps, "3/3", "放入拉麵，煮兩分鐘即成。");
		swipe(steps, -200);
		assertPage(steps, "1/3", "午餐肉、香腸切片，年糕泡軟。");
		// Move events are not consumed.
		assertFalse(steps.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0)));

		steps.findViewById(R.id.iv_pic).performClick();
		assertTrue(zoomShown());
		steps.findViewById(R.id.ll_title).performClick();
		next(steps, DetailActivity.class);
	}

	@Test
	public void optionsMenuOpensRelatedAppsAndRefreshResumesAd() {
		MainActivity main = launch(false);
		((ListView) main.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		refreshResumesAdAndRelatedAppsGetAction(main, "MainActivity");
		refreshResumesAdAndRelatedAppsGetAction(Robolectric.setupActivity(DetailActivity.class), "DetailActivity");
		MakeFlowActivity steps = Robolectric.setupActivity(MakeFlowActivity.class);
		refreshResumesAdAndRelatedAppsGetAction(steps, "MakeFlowActivity");
		// Menu item Menu.FIRST + 2 asks System.exit to quit and also finishes MainActivity.
		assertTrue(exits(() -> shadowOf(steps).clickMenuItem(android.view.Menu.FIRST + 2)));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnListAsksThenExitsFinishingEveryActivity() {
		MainActivity main = launch(false);
		((ListView) main.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
		DetailActivity detail = next(main, DetailActivity.class);
		// Back on the list is consumed and opens a confirmation dialog instead of leaving.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你確定退出嗎？", shadowOf(dialog).getMessage().toString());
		// The looper is idled inside exits so that an exit requested from posted work is caught
		// too; both activities then report finishing.
		assertTrue(exits(() -> {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
		assertTrue(main.isFinishing());
		assertTrue(detail.isFinishing());
	}

	/** 刷新 (item 1, Menu.FIRST) after the ad was hidden, then 相關應用 (item 2). */
	private static void refreshResumesAdAndRelatedAppsGetAction(Activity screen, String action) {
		// Hiding the ad first makes the refresh item's effect visible as adEnabled turning true.
		MyApp.getInstance().hideAd();
		shadowOf(screen).clickMenuItem(android.view.Menu.FIRST);
		assertTrue(MyApp.getInstance().adEnabled);
		shadowOf(screen).clickMenuItem(android.view.Menu.FIRST + 1);
		// The related-apps item starts an activity whose action extra names the calling screen.
		assertEquals(action, shadowOf(screen).getNextStartedActivity().getStringExtra("action"));
	}

	/**
	 * The zoom dialog counts as shown when it is showing and the first child of its content view
	 * is a MyView.
	 */
	private static boolean zoomShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.isShowing() && dialog.findViewById(android.R.id.content) != null
				&& ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof MyView;
	}

	private static void swipe(MakeFlowActivity steps, float dx) {
		// Performs a 50 ms drag of dx pixels from x 300; both the down and the up event must be
		// consumed.
		assertTrue(steps.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0)));
		assertTrue(steps.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300 + dx, 100, 0)));
	}

	private static void assertPage(MakeFlowActivity steps, String number, String detail) {
		View root = steps.getWindow().getDecorView();
		assertEquals(number, text(root, R.id.tv_make_flow_detail));
		assertEquals(detail, text(root, R.id.tv_detail));
	}
}
