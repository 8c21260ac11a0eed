/*
 * SDK splash screen on a white background; when the splash ends it starts BallSplashActivity and
 * finishes itself, so it is not left on the back stack.
 */
package com.master.ball.onekey_v5;

import android.content.Intent;
import android.graphics.Color;

import com.wx.onekeysdk.proxy.WX_SplashBaseActivity;

public class WX_SplashActivity extends WX_SplashBaseActivity{
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, BallSplashActivity.class);
		startActivity(intent);
		finish();
	}

}
