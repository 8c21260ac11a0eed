/*
 * Image button that tints its bitmap background while pressed or focused by applying a color
 * filter, and removes the tint otherwise. The button is its own touch and focus listener. Both
 * handlers ignore backgrounds that are not BitmapDrawables.
 */
package com.master.ball.ui.control;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.config.Config;

/**
 * 名称：PressedCmcfButton.java<br>
 * 描述：按钮按下状态<br>
 */
public class PressedCmcfButton extends ImageButton implements
		View.OnFocusChangeListener, View.OnTouchListener {

	public static final int zoom = 85;

	public ColorFilter cmcf = null;

	public PressedCmcfButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public PressedCmcfButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	/**
	 * init runs inside the chained constructor while cmcf is still null, so the default filter is
	 * built first and then replaced by cf.
	 */
	public PressedCmcfButton(ColorFilter cf) {
		this(Config.getController().getUIContext(), null);
		this.cmcf = cf;
	}

	private void init() {
		this.setOnFocusChangeListener(this);
		this.setOnTouchListener(this);
		this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (cmcf == null) {
			ColorMatrix cm = new ColorMatrix();
			// In this 4x5 matrix, red, green and blue are each lowered by 100 and alpha is
			// unchanged, which darkens the image.
			cm.set(new float[] { 1, 0, 0, 0, -100, 0, 1, 0, 0, -100, 0, 0, 1,
					0, -100, 0, 0, 0, 1, 0 });
			this.cmcf = new ColorMatrixColorFilter(cm);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Drawable d = this.getBackground();
		if (d != null && d instanceof BitmapDrawable) {
			// mutate gives this drawable its own state, so the filter does not tint other views
			// that share the same bitmap resource.
			d.mutate();
			if (hasFocus) {
				d.setColorFilter(cmcf);
			} else {
				d.clearColorFilter();
			}
			this.invalidate();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable d = v.getBackground();
		if (d != null && d instanceof BitmapDrawable) {
			d.mutate();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				d.setColorFilter(cmcf);
				break;
			}
			// Moves keep the current filter. Any other action, such as up or cancel, clears it.
			case MotionEvent.ACTION_MOVE: {

				break;
			}
			default: {
				d.clearColorFilter();
				break;
			}
			}
			this.invalidate();
		}
		// Returning false leaves the event to the button's normal handling, so clicks still fire.
		return false;
	}

}
