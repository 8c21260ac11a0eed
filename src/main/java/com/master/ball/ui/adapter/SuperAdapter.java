package com.master.ball.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.master.ball.config.Config;

/**
 * ObjectAdapter whose rows are set up once, by init, when a row view is inflated.
 */
public abstract class SuperAdapter extends ObjectAdapter {

	/**
	 * Finds the row's child views, usually into a holder kept in the view's tag.
	 */
	public abstract void init(View v);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			init(convertView);
		}
		setViewDisplay(convertView, getItem(position), position);
		return convertView;
	}
}
