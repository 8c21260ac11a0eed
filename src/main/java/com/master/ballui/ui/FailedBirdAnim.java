/*
 * An ImageView that scrolls a two-frame bitmap strip rightward, flipping frames and redrawing
 * itself every 300 ms, measured as twice the frame size.
 */
package com.master.ballui.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FailedBirdAnim extends ImageView {

	private BitmapDrawable[] drawable;
	private int offsetX;
	private int addOffset = 15;
	private int count = 0;
	private int drawHeight;
	private int delayTime;
	private int drawWidth;

	public FailedBirdAnim(Context context, Drawable frameOne, Drawable frameTwo) {
		super(context);
		drawable = new BitmapDrawable[2];
		// Both frames must be BitmapDrawables or this cast throws.
		drawable[0] = (BitmapDrawable) frameOne;
		drawable[1] = (BitmapDrawable) frameTwo;
		delayTime = 300;
		drawWidth = frameOne.getIntrinsicWidth();
		drawHeight = frameOne.getIntrinsicHeight();

		resetOffset();
	}

	public FailedBirdAnim(Context context, AttributeSet attr) {
		super(context, attr);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// The frame alternates by the parity of count, and a second copy one frame-width to the
		// left fills the gap the shift leaves.
		canvas.drawBitmap(drawable[count % 2].getBitmap(), offsetX, 0, null);
		canvas.drawBitmap(drawable[count % 2].getBitmap(), offsetX - drawWidth,
				0, null);
		// With a width of 100 the offsets run 0, 15, …, 105; at 105 the offset resets and then
		// becomes 15.
		if (offsetX >= drawWidth) {
			resetOffset();
		}
		offsetX += addOffset;
		count++;
		postInvalidateDelayed(delayTime);

	}

	private void resetOffset() {
		offsetX = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The result of super.onMeasure is replaced with fixed dimensions.
		this.setMeasuredDimension(2 * drawWidth, 2 * drawHeight);

	}

}
