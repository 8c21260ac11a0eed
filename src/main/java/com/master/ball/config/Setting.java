/*
 * Reads and writes user settings in one SharedPreferences file and checks free memory through
 * ActivityManager. init, called from Config.setController, must run before the other methods,
 * since they use fields that start null; isCampus and changeLevel reopen the file themselves. Each
 * setter commits at once.
 */
package com.master.ball.config;

import android.app.ActivityManager;
import android.content.SharedPreferences;

public class Setting {
	private static ActivityManager activityManager;
	private static ActivityManager.MemoryInfo memoryInfo;
	private static SharedPreferences share;

	static void init() {
		activityManager = (ActivityManager) Config.getController()
				.getSystemService("activity");
		// The MemoryInfo object is created once and refilled on every lowMemery call.
		if (memoryInfo == null) {
			memoryInfo = new ActivityManager.MemoryInfo();
		}
		share = Config.getController().getUIContext()
				.getSharedPreferences("com.lecaho.ballCache", 0);
	}

	public static boolean lowMemery() {
		activityManager.getMemoryInfo(memoryInfo);
		// Low means under 150 MiB, 157,286,400 bytes; the long literal keeps the product in long
		// arithmetic.
		return memoryInfo.availMem < 150l * 1024 * 1024;
	}

	public static boolean isActionMusic() {
		// Defaults to true, so both music types are on until a value is stored.
		return share.getBoolean("action_music_ctrl", true);
	}

	public static boolean isBackgroundMusic() {
		return share.getBoolean("background_music_ctrl", true);
	}

	public static void openActionMusic() {
		// Writes only when the stored value actually changes.
		if (!isActionMusic())
			setActionMusic(true);
	}

	public static void closeActionMusic() {
		if (isActionMusic())
			setActionMusic(false);
	}

	public static void openBackgroundMusic() {
		if (!isBackgroundMusic())
			setBackgroundMusic(true);
	}

	public static void closeBackgroundMusic() {
		if (isBackgroundMusic())
			setBackgroundMusic(false);
	}

	private static void setActionMusic(boolean flag) {
		SharedPreferences.Editor e = share.edit();
		e.putBoolean("action_music_ctrl", flag);
		e.commit();
	}

	private static void setBackgroundMusic(boolean flag) {
		SharedPreferences.Editor e = share.edit();
		e.putBoolean("background_music_ctrl", flag);
		e.commit();
	}

	public static boolean isCampus() {
		share = Config.getController().getUIContext()
				.getSharedPreferences("com.lecaho.ballCache", 0);
		// One-shot flag: the first call ever returns true and stores false, and every later call
		// returns false.
		boolean flag = share.getBoolean("INITIALCAMPUS", true);
		if (flag) {
			share.edit().putBoolean("INITIALCAMPUS", false).commit();
			return true;
		}
		return false;
	}

	public static boolean changeLevel(int num) {
		share = Config.getController().getUIContext()
				.getSharedPreferences("com.lecaho.ballCache", 0);
		// Returns true and stores num when it differs from the stored value, which defaults to 1;
		// with stored 1, changeLevel(2) gives true, then changeLevel(2) again gives false.
		int flag = share.getInt("changeLevel", 1);
		if (flag != num) {
			share.edit().putInt("changeLevel", num).commit();
			return true;
		}
		return false;
	}
	
	public static int getGameNoticeVersion(){
		// -1 means no notice version has been stored yet.
		return share.getInt("gameNoticeVersion", -1);
	}
	
	public static void setGameNoticeVersion(int gameNoticeVersion){
		SharedPreferences.Editor ed = share.edit();
		ed.putInt("gameNoticeVersion", gameNoticeVersion);
		ed.commit();
	}
	
	public static int getLevel(int uid) {
		// Per-user key; uid 42 reads "level42", defaulting to 1.
		return share.getInt("level"+uid, 1);
	}

	public static void setLevel(int uid,int level) {
		SharedPreferences.Editor ed = share.edit();
		ed.putInt("level"+uid, level);
		ed.commit();
	}
	
	public static void recodeAccount(boolean isRecode){
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("lechao.ball.account", isRecode);
		editor.commit();
	}
	
	public static boolean isRecodeAccount(){
		// Defaults to true when never stored.
		return share.getBoolean("lechao.ball.account", true);
	}
	
	public static void setAccountPlayersNum(int uid, int num) {
		 share.edit()
				.putInt("tibu_"+uid, num)
				.commit();
	}
	
	public static int getAccountPlayersNum(int uid) {
		// Per-user key "tibu_" plus uid, defaulting to 0.
		return share.getInt("tibu_"+uid, 0);
	}
	
}
