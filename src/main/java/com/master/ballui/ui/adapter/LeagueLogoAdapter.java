/*
 * Shows a list or grid of logo images, one ImageView per entry of content, where each entry is a
 * drawable name resolved through the controller. Tapping a logo stores its position in selectIndex
 * and refreshes, so getView repaints that cell with the gray_bg17 background and every other cell
 * with gray_bg15. Callers read or preset the choice through getSelectIndex and setSelectIndex.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ballui.R;

public class LeagueLogoAdapter extends ObjectAdapter{

	@Override
	public int getLayoutId() {
		// getView below creates the ImageView directly instead of inflating a layout.
		return 0;
	}

	@Override
	public void setViewDisplay(View v, Object o, int position) {
		
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectIndex = (Integer)v.getTag();
			notifyDataSetChanged();
		}
	}; 
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			iv = new ImageView(Config.getController().getUIContext());
			convertView = iv;
			convertView.setLayoutParams(new AbsListView.LayoutParams((int)(90*Config.SCALE_FROM_HIGH),(int)(90 * Config.SCALE_FROM_HIGH)));
		}else {
			iv = (ImageView)convertView;
		}
		if (position == selectIndex) {
			iv.setBackgroundDrawable(Config.getController().getDrawableById(R.drawable.gray_bg17));
		}else {
			iv.setBackgroundDrawable(Config.getController().getDrawableById(R.drawable.gray_bg15));
		}
		iv.setTag(position);
		iv.setImageDrawable(Config.getController().getDrawable((String) content.get(position)));
		iv.setOnClickListener(listener);
		return convertView;
	}
	
	/**
	 * Starts at 0, so the first logo shows as selected until another is chosen.
	 */
	private int selectIndex;
	
	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

}
