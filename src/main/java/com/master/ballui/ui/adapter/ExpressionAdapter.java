/*
 * Shows each Expression as a single image in a grid cell, loading the image by the expression's
 * icon name.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Expression;

public class ExpressionAdapter extends ObjectAdapter {
	private static final int LAYOUT = R.layout.layout_expression_items;

	@Override
	public int getLayoutId() {

		return LAYOUT;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
		// There is no view holder here, so the image view is looked up on every bind.
		ImageView iv = (ImageView) v.findViewById(R.id.expressIv);
		Expression ex = (Expression) o;
		ViewUtil.setImage(iv, ex.getIconName());
	}

}
