package com.master.ballui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Notification.exitGame: stops the floating chat icon and ends the game process.
 */
public class ExitGameService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		stopService(new Intent(this, TopFloatService.class));
		stopSelf();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
