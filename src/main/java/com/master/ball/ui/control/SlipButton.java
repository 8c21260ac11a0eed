/*
 * On/off switch. A tap goes through performClick into setChecked, which redraws and notifies the
 * listener only when the state really changes. onDraw paints the track and places the knob from
 * the current state.
 */
package com.master.ball.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a track with a knob; a tap flips it. The OnChangedListener hears every
 * change of state, whether from a tap or from setChecked.
 */
public class SlipButton extends View {

	private boolean checked;
	private OnChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			invalidate();
			if (listener != null) {
				listener.OnChanged(checked);
			}
		}
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so any click listener already sees the new
		// value.
		setChecked(!checked);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The preferred size is 60×28 dp. resolveSize lets the parent's exact or at-most spec
		// override it.
		setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2;
		rect.set(0, 0, w, h);
		// The track colour follows the state.
		paint.setColor(checked ? 0xff4cd964 : 0xff9a9a9a);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(0xffffffff);
		// The knob is a circle inset 2 px, centred at the right end when checked and at the left
		// end when not.
		canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
	}
}
