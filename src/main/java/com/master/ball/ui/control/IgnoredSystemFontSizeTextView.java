package com.master.ball.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class IgnoredSystemFontSizeTextView extends TextView {

	private Context context;

	public IgnoredSystemFontSizeTextView(Context context) {
		this(context, null);
	}

	public IgnoredSystemFontSizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public IgnoredSystemFontSizeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// getTextSize returns pixels. Passing it through the override rescales the inflated size.
		this.setTextSize(getTextSize());

	}

	@Override
	public void setTextSize(float size) {
		float spSize = this.getNewSpSize(size);
		super.setTextSize(spSize);
	}

	/**
	 * 得到不受系统设置的大小
	 * 
	 * @param size
	 *            Unit sp
	 * @return Unit sp size
	 */
	private float getNewSpSize(float size) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// For example, 30px with density 2 and scaledDensity 2.6 gives 30/2.6/1.3 ≈ 8.88sp, drawn
		// at about 23.1px.
		float spSize = size / dm.scaledDensity;
		if (dm.scaledDensity > 0 && dm.scaledDensity != dm.density) {
			float tmp = dm.scaledDensity / dm.density;
			spSize = spSize / tmp;
		}
		return spSize;
	}
}
