/*
 * View that draws one bitmap, turning it about its centre by addDegree degrees every delayedTime
 * milliseconds, and sizes itself to the bitmap's intrinsic width and height.
 */
package com.master.ball.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AnimImage extends View {
		private float degree=0;
		private BitmapDrawable drawable;
		private Matrix matrix=new Matrix();
		private int addDegree = 50;
		private int delayedTime = 100;

		public AnimImage(Context context, Drawable d, int addDegree, int delayedTime) {
			super(context);
			// The cast throws ClassCastException unless d is a BitmapDrawable.
			this.drawable = (BitmapDrawable) d;
			this.addDegree = addDegree;
			this.delayedTime = delayedTime;
		}

		public AnimImage(Context context, Drawable d) {
			super(context);
			this.drawable = (BitmapDrawable) d;
			this.addDegree = 50;
			this.delayedTime = 100;
		}

	@Override
	protected void onDraw(Canvas canvas) {
		//用Matrix绕图片中心旋转，Matrix.setRotate(角度,x,y)，x、y为图片中心坐标
		canvas.drawBitmap(drawable.getBitmap(), matrix, null);
		// The angle wraps modulo 360: with the default 50 it runs 50, 100, …, 350, then 40. Each
		// frame draws with the matrix set on the previous call.
		degree=(degree+addDegree)%360;
		matrix.setRotate(degree, drawable.getIntrinsicWidth()/2, drawable.getIntrinsicHeight()/2);
		// Scheduling the next invalidate from inside onDraw keeps the spin going for as long as
		// the view keeps being drawn.
		this.postInvalidateDelayed(delayedTime);
	}

    /*
     * 用于设定view的长和宽
     */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	}
	public void reset(){
		degree = 0;
		// A zero rotation is the identity whatever its pivot, so the next draw shows the bitmap
		// unrotated.
		matrix.setRotate(degree);
	}
}
