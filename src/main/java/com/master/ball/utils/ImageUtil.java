/*
 * Shared color filters and bitmap decode options, applied to views and bitmaps. A zero-saturation
 * filter grays out a view's background or an ImageView's drawable, and the matching clear methods
 * remove it again. Bitmaps can be copied to the lower-memory ARGB_4444 format, and a resource
 * image can be decoded and flipped horizontally. The static block builds the gray filter and sets
 * the decode options once, when the class loads.
 */
package com.master.ball.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片处理：置灰、高亮、镜像、低内存
 * 
 */
public class ImageUtil {

	/** 置灰：饱和度为 0 */
	public static final ColorFilter garyFilter;

	/** 选中高亮：RGB 各加 50 */
	public static final ColorFilter wishFilter = new ColorMatrixColorFilter(
			new float[] { 1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0, 0,
					0, 1, 0 });

	/** 解码图片的选项 */
	public static final BitmapFactory.Options opts = new BitmapFactory.Options();

	static {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		garyFilter = new ColorMatrixColorFilter(cm);
		opts.inPurgeable = true;
		opts.inInputShareable = true;
	}

	public static void setBgGray(View v) {
		Drawable d = v.getBackground();
		if (d != null) {
			// mutate() gives this drawable its own state, so other drawables from the same
			// resource, which share state by default, are not grayed with it.
			d.mutate().setColorFilter(garyFilter);
		}
	}

	public static void clearBgGray(View v) {
		Drawable d = v.getBackground();
		if (d != null) {
			d.clearColorFilter();
		}
	}

	public static void setDrawableGray(ImageView v) {
		Drawable d = v.getDrawable();
		if (d != null) {
			d.mutate().setColorFilter(garyFilter);
		}
	}

	public static void clearDrawableGray(ImageView v) {
		Drawable d = v.getDrawable();
		if (d != null) {
			d.clearColorFilter();
		}
	}

	/**
	 * 低内存模式：转为 ARGB_4444，尺寸不变、内存减半
	 */
	public static Bitmap lowerBitmap(Bitmap bmp) {
		Bitmap lower = bmp.copy(Bitmap.Config.ARGB_4444, false);
		// copy returns null when the conversion fails, and the original bitmap is then handed back
		// unchanged.
		return lower != null ? lower : bmp;
	}

	/**
	 * 左右镜像的图片
	 */
	public static Drawable getMirrorDrawable(Context context, int resId) {
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
		Matrix matrix = new Matrix();
		// Scaling x by -1 mirrors the image left to right. createBitmap applies the matrix over
		// the full source bounds.
		matrix.postScale(-1, 1);
		return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(
				src, 0, 0, src.getWidth(), src.getHeight(), matrix, true));
	}
}
