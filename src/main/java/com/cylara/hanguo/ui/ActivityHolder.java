/*
 * Holds one CateSortActivity reference; DownloadRunnable reaches the progress dialog through it.
 */
package com.cylara.hanguo.ui;

public final class ActivityHolder {
	
	final CateSortActivity activity;

	public ActivityHolder(CateSortActivity activity) {
		this.activity = activity;
	}
}
