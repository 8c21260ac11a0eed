/*
 * Variant of ViewBgCallBack that puts the downloaded drawable into an ImageView's image instead of
 * the view background, and skips null drawables.
 */
package com.master.ballui.thread;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageViewCallBack extends ViewBgCallBack {


	public ImageViewCallBack(String url, View v) {
		super(url, v);
	}

	public ImageViewCallBack(String downLoadUrl, String stubName, ImageView v) {
		// A null URL is passed on as the string "null".
		super(downLoadUrl == null ? "null" : downLoadUrl, stubName, v);
	}

	@Override
	public void setImage(Drawable d) {
		if (d != null)
			((ImageView) v).setImageDrawable(d);
	}

}
