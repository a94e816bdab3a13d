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
			Message msg0 = new Message();
			msg0.arg1 = 1;
			app.handler.sendMessage(msg0);
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg1 = new Message();
			msg1.arg1 = 2;
			app.handler.sendMessage(msg1);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
