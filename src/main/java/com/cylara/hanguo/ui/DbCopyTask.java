/*
 * Copies the bundled database asset onto external storage unless the target file already exists,
 * building both paths from the filepath and dbname string resources.
 */
package com.cylara.hanguo.ui;

import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.cylara.hanguo.R;
import com.cylara.hanguo.util.FileCopier;

import java.io.File;
import java.io.InputStream;

final class DbCopyTask implements Runnable{
	final SplashActivity activity;
	
	DbCopyTask(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			try{
				//创建目录
				String fpath = activity.getResources().getString(R.string.filepath);
				File file  =new File(fpath);
				if(!file.isDirectory()){
					file.mkdir();
				}
				//如果数据库文件不存在，先拷贝到sd卡指定目录下
				String name = activity.getResources().getString(R.string.dbname);
				// The target path is plain concatenation, so the filepath resource must end with a
				// separator for the file to land inside that directory.
				String sp = activity.getResources().getString(R.string.filepath)+name;
				file  =new File(sp);
				if(!file.exists()){
					//数据库文件不存在
					System.out.println("數據不存在");
					InputStream is = activity.getAssets().open(name);
					System.out.println("is:"+is.toString());
					FileCopier.copy(is,activity.getResources().getString(R.string.filepath)+name);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		else{
			// Toast needs a Looper on the calling thread; loop() then keeps this thread busy
			// processing messages so the toast can appear.
			Looper.prepare();
			Toast.makeText(activity, "sdcard未掛載，數據無法保存", Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
}
}
