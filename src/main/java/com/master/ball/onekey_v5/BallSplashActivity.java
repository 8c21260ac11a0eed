package com.master.ball.onekey_v5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's own splash, shown after the SDK's splash: it hands on to the main activity.
 */
public class BallSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, V5MainActivity.class));
		finish();
	}
}
