/*
 * Sets a downloaded drawable as a view's background, but only when no newer callback has claimed
 * the same view since. Each constructor stamps the view's tag under R.id.account with its creation
 * time. setImage compares that tag with its own time before applying the drawable and detaches the
 * old background's callback.
 */
package com.master.ballui.thread;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.thread.ImageCallBack;
import com.master.ballui.R;

public class ViewBgCallBack extends ImageCallBack {
	private static final int key = R.id.account;
	private long time;
	protected View v;

	public ViewBgCallBack(String downLoadUrl, View v) {
		time = System.currentTimeMillis();
		this.v = v;
		this.v.setTag(key, time);
		set(downLoadUrl);
	}

	public ViewBgCallBack(String downLoadUrl, String stubName, View v) {
		if (Config.getController().getDrawable(stubName) != null)
			this.stubName = stubName;
		time = System.currentTimeMillis();
		this.v = v;
		this.v.setTag(key, time);
		set(downLoadUrl);
	}

	public ViewBgCallBack(String downLoadUrl, View v, int resId) {
		time = System.currentTimeMillis();
		this.v = v;
		this.v.setTag(key, time);
		set(downLoadUrl, resId);
	}

	@Override
	public void setImage(Drawable d) {
		if ((Long) v.getTag(key) == time) {
			// 释放旧图片
			if (v.getBackground() != null)
				v.getBackground().setCallback(null);
			v.setBackgroundDrawable(d);
		}
	}

}
