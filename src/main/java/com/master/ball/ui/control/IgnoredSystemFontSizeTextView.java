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
		// getTextSize returns pixels. Converting it to sp and passing it through the override
		// rescales the inflated size.
		this.setTextSize(getTextSize() / context.getResources().getDisplayMetrics().scaledDensity);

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

		// For example, 10sp with density 2 and scaledDensity 2.6 gives 10/1.3 ≈ 7.69sp, drawn
		// at about 20px.
		float spSize = size;
		if (dm.scaledDensity > 0 && dm.scaledDensity != dm.density) {
			float tmp = dm.scaledDensity / dm.density;
			spSize = spSize / tmp;
		}
		return spSize;
	}
}
