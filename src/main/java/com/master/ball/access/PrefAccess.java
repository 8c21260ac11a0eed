/*
 * Reads and writes small persistent values through two stores. One is a private preferences file
 * named by tag, which holds the download percent, the time offset and the login time. The other is
 * the app's default preferences, cached in defaultSP on first use, which holds arbitrary string
 * and int keys. Methods without a Context argument take it from
 * Config.getController().getUIContext(), so the controller must already exist when they are
 * called.
 */
package com.master.ball.access;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.master.ball.config.Config;

/**
 * 偏好数据访问
 * 
 */
public class PrefAccess {

	private static final String tag = "com.master.ball.sharedPreferences";
	private static final String DOWNLOAD_PERCENT = "DOWNLOAD_PERCENT";

	/**
	 * 获得下载百分比
	 */
	public static long getPercent() {
		SharedPreferences share = Config.getController().getUIContext()
				.getSharedPreferences(tag, Context.MODE_PRIVATE);
		return share.getLong(DOWNLOAD_PERCENT, 0);
	}

	/**
	 * 存储下载百分比
	 * 
	 * @param mark 百分比
	 */
	public static void savePercent(long mark) {
		SharedPreferences share = Config.getController().getUIContext()
				.getSharedPreferences(tag, Context.MODE_PRIVATE);
		// commit() writes synchronously on the calling thread.
		share.edit().putLong(DOWNLOAD_PERCENT, mark).commit();
	}

	public static void save() {
		SharedPreferences share = Config.getController().getUIContext()
				.getSharedPreferences(tag, Context.MODE_PRIVATE);
		// clear() empties the whole tag file, so DOWNLOAD_PERCENT and any other key in it are lost
		// before the two time values are written.
		share.edit().clear().putLong("timeOffset", Config.timeOffset)
				.putLong("loginTime", Config.serverTime()).commit();
	}

	public static long getLoginTime(Context context) {
		SharedPreferences share = context.getSharedPreferences(tag,
				Context.MODE_PRIVATE);
		return share != null ? share.getLong("loginTime", 0) : 0;
	}

	public static long getTimeOffset(Context context) {
		SharedPreferences share = context.getSharedPreferences(tag,
				Context.MODE_PRIVATE);
		return share != null ? share.getLong("timeOffset", 0) : 0;
	}

	public static SharedPreferences getSharedPreferences(Context mContext) {

		// Each call replaces the cached instance, so a later call with a different context rebinds
		// every read and write that follows.
		defaultSP = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSP;
	}

	private static SharedPreferences defaultSP;

	public static void writeStringData(String key, String value) {
		// Lazy initialisation, so the first read or write fetches the default preferences.
		if (null == defaultSP) {
			getSharedPreferences(Config.getController().getUIContext());
		}
		defaultSP.edit().putString(key, value).commit();
	}

	public static String readStringData(String key) {
		if (null == defaultSP) {
			getSharedPreferences(Config.getController().getUIContext());
		}
		// Returns null when the key was never written.
		return defaultSP.getString(key, null);
	}

	public static void writeIntegerData(String key, int value) {
		if (null == defaultSP) {
			getSharedPreferences(Config.getController().getUIContext());
		}
		defaultSP.edit().putInt(key, value).commit();
	}

	public static int readIntegerData(String key) {
		if (null == defaultSP) {
			getSharedPreferences(Config.getController().getUIContext());
		}
		// Returns 0 for a missing key, which cannot be told apart from a stored 0.
		return defaultSP.getInt(key, 0);
	}

}
