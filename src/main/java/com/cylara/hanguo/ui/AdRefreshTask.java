package com.cylara.hanguo.ui;

import android.os.Message;

final class AdRefreshTask implements Runnable{
	final MyApp app;
	
	AdRefreshTask(MyApp app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		// Loops until adEnabled turns false; each cycle sends arg1 1, waits 10 seconds, sends
		// arg1 2, waits 3 seconds.
		while (app.adEnabled) {
			Message showMessage = new Message();
			showMessage.arg1 = 1;
			app.handler.sendMessage(showMessage);
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message hideMessage = new Message();
			hideMessage.arg1 = 2;
			app.handler.sendMessage(hideMessage);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
