/*
 * Base for full-screen activities that rewrites the display density so that layouts sized for an
 * 800x480 screen scale to the real screen. It also keeps the screen in landscape and sends the
 * volume keys to the music stream. The back key goes to the overridable goBack unless flag is set.
 * Sounds are stopped when the activity is destroyed. The density is adjusted again on restore and
 * resume.
 */
package com.master.ball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.master.ball.utils.SoundUtil;

public abstract class BaseActivity extends Activity {

	private static final int base_w = 800;
	private static final int base_h = 480;
	protected boolean flag = false;

	public abstract void isKey(boolean b);

	/**
	 * 子类重载以处理back事件
	 * 
	 */
	protected void goBack() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the adjusted density is already in the shared resource
		// metrics when subclasses inflate layouts.
		table();
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	private void table() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// getMetrics writes the real display size into the resources' own metrics object, which
		// adjustDisplayMetrics then changes in place.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
		double screenInches = diagonalPixels / (160.0F * dm.density);
		adjustDisplayMetrics(getResources().getDisplayMetrics());
	}

	public static void adjustDisplayMetrics(DisplayMetrics dm) {

		// Integer arithmetic truncates. For a 1280x720 screen, wb = 1280*240/800 = 384 and hb =
		// 720*240/480 = 360.
		int wb = dm.widthPixels * 240 / base_w;
		int hb = dm.heightPixels * 240 / base_h;

		// Takes the smaller ratio so the design fits both dimensions. In the 1280x720 case
		// densityDpi = 360 and density = 2.25.
		dm.densityDpi = wb > hb ? hb : wb;
		dm.density = (float) dm.densityDpi / 160;
		dm.scaledDensity = dm.density;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		table();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Any configuration change re-requests landscape.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 恢复时重新调整屏幕密度
	 */
	@Override
	protected void onResume() {
		// Reapplied on every resume before super.onResume, since the density may have been changed
		// while the activity was away.
		table();
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundUtil.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE); 

			// Both volume keys are consumed here and adjust STREAM_MUSIC with the system volume UI
			// shown.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While flag is true, back does nothing. Back is consumed either way, so the default
			// finish never runs.
			if (!flag) {
				goBack();
			}
			return true;
		}
		// Other keys report as not handled without calling super.onKeyDown.
		return false;
	}
}
