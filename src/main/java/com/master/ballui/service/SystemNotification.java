/*
 * Background service that checks every five minutes, while the game controller is absent, whether
 * the stored login time is more than 120 hours old, and then posts one reminder notification.
 * onCreate starts a worker thread that runs run(), and onDestroy clears the running flag that the
 * loop polls. checkLogin works out the current server time from the stored offset, and notify
 * builds the notification, taking its icon from findResId.
 */
package com.master.ballui.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ballui.activity.MainActivity;

public class SystemNotification extends Service implements Runnable {
	private final static int wait_time = 5 * 60 * 1000;
	/**
	 * 120 hours in milliseconds, which is 432,000,000 and fits in an int.
	 */
	private final static int TIME_TO = 1000*60*60*120;//5天后未登录进行提醒

	private Handler handler;

	private boolean running = true;
	private boolean loginNotify = false;// 已提醒

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (handler == null)
			handler = new Handler();
		running = true;
		new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loop only sees this after its current sleep ends, so the thread can outlive the
		// service by up to five minutes.
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			if (!isFruitRunning()) {
				long time = PrefAccess.getTimeOffset(SystemNotification.this);
				// 未登录提示
				checkLogin(time);
			}

			try {
				Thread.sleep(wait_time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isFruitRunning() {
		return Config.getController() != null;
	}

	private void checkLogin(long timeOffset) {
		long time = PrefAccess.getLoginTime(this);
		// A stored login time of zero counts as no login, and loginNotify limits the reminder to
		// once per service instance.
		if (time != 0 && serverTime(timeOffset) - time > TIME_TO && loginNotify == false) {
			notify("icon", "登录提醒", "你已经一个小时没来了!", 1001);
			loginNotify = true;
		}
	}

	private long serverTime(long timeOffset) {
		return System.currentTimeMillis() + timeOffset;
	}

	private void notify(String imgName, String title, String text, int id) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		android.app.Notification notification = new android.app.Notification(findResId(imgName), title,
				System.currentTimeMillis());
		// Tapping the notification opens MainActivity, and FLAG_AUTO_CANCEL below removes the
		// notification on that tap.
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		notification.setLatestEventInfo(this, title, text, pi);
		notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= android.app.Notification.DEFAULT_SOUND;
		nm.notify(id, notification);// 执行通知
	}

	/**
	 * Strips everything from the first dot, so "icon.png" looks up the drawable "icon"; an unknown
	 * name falls back to the drawable named icon, and the result is 0 if that is missing too.
	 */
	private int findResId(String imgName) {
		Resources res = getResources();
		String fileName = imgName;
		int index = imgName.indexOf(".");
		if (index != -1) {
			fileName = imgName.substring(0, index);
		}
		String name = getPackageName() + ":drawable/" + fileName;
		int code = res.getIdentifier(name, null, null);
		if (code == 0) {
			code = res.getIdentifier(getPackageName() + ":drawable/" + "icon", null, null);
		}
		return code;
	}

}
