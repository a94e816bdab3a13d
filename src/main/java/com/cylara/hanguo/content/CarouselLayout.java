/*
 * Shows one adapter view at a time and changes it on a horizontal swipe, wrapping at both ends.
 * setOffset must supply the page count before setAdapter, because showPage does nothing while
 * offset is zero or less.
 */
package com.cylara.hanguo.content;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 一次顯示adapter的一頁；向左滑到下一頁，向右滑到上一頁，首尾相接。
 */
public class CarouselLayout extends FrameLayout {

	private Adapter adapter;

	/** 循環的頁數 */
	private int offset;

	private int current;

	private float downX;

	public CarouselLayout(Context context) {
		super(context);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		showPage(0);
	}

	private void showPage(int page) {
		if (offset <= 0) {
			return;
		}
		current = page % offset;
		removeAllViews();
		addView(adapter.getView(current, null, this));
	}

	/**
	 * 處理滑動，用了該事件時返回true
	 */
	public boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				return false;
			}
			// Going back adds offset - 1 rather than subtracting 1, so the modulo in showPage
			// never sees a negative number. With 3 pages, going back from 0 gives 2 % 3 = 2, and
			// going forward from 2 gives 3 % 3 = 0.
			showPage(dx < 0 ? current + 1 : current + offset - 1);
			return true;
		}
		return false;
	}
}
