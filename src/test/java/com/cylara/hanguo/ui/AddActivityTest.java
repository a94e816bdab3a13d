/*
 * Runs the recipe-adding path end to end. It makes an offline launch, long-presses the list title
 * to reach AddActivity and clicks its add buttons. It then checks a fresh list, the detail screen
 * and the step pages of the added recipe, and ends by deleting the database file through the
 * delete button.
 */
package com.cylara.hanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cylara.hanguo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddActivityTest extends AppTestBase {

	@Test
	public void addsTheBundledRecipeAndDeletesTheDatabase() {
		MainActivity main = launch(false);
		main.findViewById(R.id.ll_title).performLongClick();
		AddActivity add = next(main, AddActivity.class);
		// The buttons are clicked in this order; together they give the third list entry, whose
		// seasonings, ingredients, tips and steps are checked below.
		for (int id : new int[] {R.id.bt_makeflow, R.id.addMenu, R.id.bt_makeinfo, R.id.bt_help, R.id.bt_desc}) {
			add.findViewById(id).performClick();
		}

		// A new MainActivity is set up so that the list is read again after the inserts.
		main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.lv_list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("韓式泡菜豬骨頭火鍋", text(row, R.id.tv_subject));
		assertEquals("土豆  白菜  青蔥 薑片   韓國泡菜 辣椒醬 辣椒粉 豆醬", text(row, R.id.tv_detail));

		list.performItemClick(null, 2, 2);
		DetailActivity detail = next(main, DetailActivity.class);
		assertEquals("豬骨熬出濃湯，加入泡菜、土豆和辣醬，湯濃味辣，是韓國人冬天最愛的一鍋。",
				text(detail.getWindow().getDecorView(), R.id.tv_infomation));
		ViewGroup makeInfo = (ViewGroup) detail.findViewById(R.id.tl_makeinfo);
		assertEquals(3, makeInfo.getChildCount());
		assertEquals("韓式辣椒醬", text(makeInfo.getChildAt(0), R.id.tv_name));
		assertEquals("2大匙", text(makeInfo.getChildAt(0), R.id.tv_dosage));
		ViewGroup ingredients = (ViewGroup) detail.findViewById(R.id.tl_ingredient);
		assertEquals(3, ingredients.getChildCount());
		assertEquals("青蔥", text(ingredients.getChildAt(2), R.id.tv_name_left));
		ViewGroup tips = (ViewGroup) detail.findViewById(R.id.tl_help);
		assertEquals(2, tips.getChildCount());
		assertEquals("土豆切大塊，久煮不散。", text(tips.getChildAt(1), R.id.tv_name));

		detail.findViewById(R.id.tv_check_detail).performClick();
		MakeFlowActivity steps = next(detail, MakeFlowActivity.class);
		// Each leftward drag from x 300 to 100 moves to the next step, so the loop sees the three
		// steps in order, each with a 90 by 120 picture.
		for (String step : new String[] {"豬骨頭泡水去血水，汆燙後洗淨。", "骨頭加水、薑片和青蔥，小火熬一小時。",
				"加入土豆、白菜、泡菜和醬料，再煮二十分鐘即成。"}) {
			assertEquals(step, text(steps.getWindow().getDecorView(), R.id.tv_detail));
			BitmapDrawable back = (BitmapDrawable) steps.findViewById(R.id.iv_pic).getBackground();
			assertEquals(90, back.getBitmap().getWidth());
			assertEquals(120, back.getBitmap().getHeight());
			steps.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
			steps.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
		}

		// The AddActivity instance from earlier is still used for the delete button.
		add.findViewById(R.id.delete).performClick();
		assertFalse(DB.exists());
		assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
	}
}
