/*
 * Builds a blurred copy of a drawable resource by decoding it at reduced resolution and scaling it
 * back up.
 */
package com.master.ball.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.master.ball.config.Config;

/**
 * 位图处理
 * 
 */
public class BitmapDrawableUtil {

	private static final int BLUR_SAMPLE = 8;

	/**
	 * 模糊背景：按 1/8 采样解码后放大回原尺寸
	 */
	public static Bitmap getBlurBg(int resId) {
		BitmapFactory.Options size = new BitmapFactory.Options();
		// The first decode reads only the dimensions and allocates no pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Config.getController().getResources(),
				resId, size);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sampling by 8 keeps about 1/64 of the pixels. An 800×480 image decodes near 100×60, and
		// filtered upscaling back to 800×480 gives the blur.
		options.inSampleSize = BLUR_SAMPLE;
		Bitmap small = BitmapFactory.decodeResource(Config.getController()
				.getResources(), resId, options);
		return Bitmap.createScaledBitmap(small, size.outWidth, size.outHeight,
				true);
	}
}
