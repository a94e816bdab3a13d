/*
 * Checks a remote properties file for a new build and offers to download it. checkForUpdate reads
 * the file at the update_url resource, copies apkurl and the optional ad and adurl into the given
 * preferences, and compares the remote version with the one passed in. showUpdateDialog later
 * reads apkurl back from those preferences, so it depends on an earlier successful check.
 */
package com.cylara.hanguo.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cylara.hanguo.R;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public final class UpdateManager {

	/**
	 * 取得當前版本名稱
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 讀取更新服務器的更新文件(key=value: version, apkurl, 可選 ad, adurl)，保存到配置信息。
	 * 服務器版本與當前版本不同時返回true，相同或服務器無應答時返回false。
	 */
	public boolean checkForUpdate(String version, Context context, SharedPreferences prefs) {
		Properties update = new Properties();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					context.getResources().getString(R.string.update_url)).openConnection();
			// Any failure in this block, including a five-second connect or read timeout, returns
			// false before the preferences are touched.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStreamReader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			update.load(reader);
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("apkurl", update.getProperty("apkurl"));
		if (update.getProperty("ad") != null) {
			// ad must parse as an integer after trimming; a non-numeric value makes parseInt throw
			// out of this method before commit.
			editor.putInt("ad", Integer.parseInt(update.getProperty("ad").trim()));
		}
		if (update.getProperty("adurl") != null) {
			editor.putString("adurl", update.getProperty("adurl"));
		}
		editor.commit();
		String newVersion = update.getProperty("version");
		// Any difference counts, not only a higher version: remote 1.2 against local 1.3 still
		// returns true, while a missing version returns false.
		return newVersion != null && !newVersion.equals(version);
	}

	/**
	 * 提示更新，確定後用DownloadManager下載新版本
	 */
	public void showUpdateDialog(final Activity activity, final SharedPreferences prefs) {
		new AlertDialog.Builder(activity).setTitle("軟件更新")
				.setMessage("發現新版本，是否下載更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DownloadManager.Request request = new DownloadManager.Request(
								Uri.parse(prefs.getString("apkurl", "")));
						request.setTitle(activity.getResources().getString(R.string.app_name));
						request.setDestinationUri(Uri.fromFile(new File(activity.getResources()
								.getString(R.string.filepath), "update.apk")));
						DownloadManager manager = (DownloadManager) activity
								.getSystemService(Context.DOWNLOAD_SERVICE);
						manager.enqueue(request);
					}
				}).setNegativeButton("以後再說", null).show();
	}
}
