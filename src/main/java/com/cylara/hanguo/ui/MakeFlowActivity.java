/*
 * Step screen for one recipe id. It loads the make-flow steps from RecipeDatabase and shows them
 * in a CarouselLayout fed by MakeFlowAdapter, under a title bar, with refresh, related-apps and
 * exit menu items. MakeFlowAdapter and ImageDialogListener read items and the screen size from the
 * package-private fields here, so these are filled before the carousel gets its adapter. Touches
 * on the activity are forwarded to the carousel.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylara.hanguo.R;
import com.cylara.hanguo.content.CarouselLayout;
import com.cylara.hanguo.database.RecipeDatabase;

import java.util.List;

public class MakeFlowActivity extends Activity{

	private CarouselLayout flowView;
	
	/**
	 * Display size in pixels, read in onCreate and used by MakeFlowAdapter and ImageDialogListener
	 * to size images.
	 */
	int screenWidth;
	int screenHeight;
	
	/**
	 * Step entries from getMakeFlows; MakeFlowAdapter casts each one to MakeFlow.
	 */
	List items;
	private MakeFlowAdapter adapter;

	private TextView makeFlowDetail;
	private TextView detailText;	
	
	private LinearLayout rootLayout;
	
	private LinearLayout titleBar;
	
	private SharedPreferences prefs;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered so MyApp.exitApp can finish this screen.
		MyApp.getInstance().addActivity(this);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;		

		makeFlowDetail = (TextView)findViewById(R.id.tv_make_flow_detail);
		detailText = (TextView)findViewById(R.id.tv_detail);
		
		RecipeDatabase database = new RecipeDatabase(this);
		// Recipe id stored under id in the config preferences, or 5 when none has been saved.
		int rid = prefs.getInt("id", 5);
		items = database.getMakeFlows(rid);
		adapter = new MakeFlowAdapter(this);
		
		flowView = new CarouselLayout(MakeFlowActivity.this);
        // The carousel offset is the number of steps, so items must be loaded before this line.
        int offset = items.size();
		this.flowView.setOffset(offset);
		this.flowView.setAdapter(adapter);
        
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.bg));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        rl.addView(rootLayout, rlp);
		
		// The title bar goes first in the vertical root, above the carousel row.
		View titleBarView = View.inflate(this, R.layout.title_bar, null);
		rootLayout.addView(titleBarView);
		
		LinearLayout ll = new LinearLayout(this);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		rootLayout.addView(ll, llp);
		
		LinearLayout.LayoutParams fllp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		fllp.setMargins(0, 10, 0, 10);
		// Weight 1 lets the carousel fill the rest of its row, with 10 px margins at the top and
		// bottom.
		fllp.weight = 1;
        ll.addView(flowView, fllp);

		setContentView(rl);
		
		// Looked up only after setContentView, once the inflated title bar is part of the
		// activity's view tree.
		titleBar = (LinearLayout)findViewById(R.id.ll_title);
		titleBar.setOnClickListener(new MakeFlowClickListener(this));
	}	
	
	//	##設置menu##
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids are Menu.FIRST plus 0, 1 and 2, which onOptionsItemSelected matches below.
		menu.add(Menu.NONE, Menu.FIRST, 1, "刷新").setIcon(
				R.drawable.loop);
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "相關應用").setIcon(
				R.drawable.box_add);
		menu.add(Menu.NONE, Menu.FIRST + 2, 3, "退出").setIcon(
				R.drawable.exit);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			MyApp.getInstance().resumeAd(prefs);
		}

		if (item.getItemId() == (Menu.FIRST + 1)) {
			// The action value is the name CateSortClickListener checks in order to return to this
			// screen.
			Intent intent = new Intent(this, CateSortActivity.class);
			intent.putExtra("action", "MakeFlowActivity");
			startActivity(intent);
			finish();
		}

		if (item.getItemId() == (Menu.FIRST + 2)) {
			// exitApp finishes every registered activity and then exits the process.
			MyApp.getInstance().exitApp();
			finish();
		}

		return super.onOptionsItemSelected(item);
	}	

	@Override
	protected void onRestart() {
		// Ads are resumed whenever this screen comes back after being stopped.
		super.onRestart();
		//添加廣告
		MyApp.getInstance().resumeAd(prefs);
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the carousel, whose result decides whether the event is consumed.
		return flowView.handleTouch(event);
	}
	
}
