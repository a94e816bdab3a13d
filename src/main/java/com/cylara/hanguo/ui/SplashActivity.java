/*
 * Launch screen that starts a DbCopyTask thread, turns ads back on in preferences, waits briefly
 * and then hands over to MainActivity.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cylara.hanguo.R;

public class SplashActivity extends Activity{

	private SharedPreferences prefs;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this); 
		
		// The copy runs at the same time as the rest of this method; nothing here waits for it
		// before MainActivity starts.
		new Thread(new DbCopyTask(this)).start();
		
		setContentView(R.layout.splash);//載入layout.xml

		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Resets any close-button choice from an earlier run, so ads are offered again.
		editor.putBoolean("isShowAd", true);
		editor.commit();
	
		try {
			// The pause blocks the calling thread inside onCreate.
			Thread.sleep(300);// 设置闪屏时间
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 	
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);	//執行
		finish();
		
	}
		
}
