/*
 * Shows one reward row per list entry, each entry being a list of item lists drawn by
 * DataUtil.canvasRewards into the row's content layout. Each row's title image is chosen as
 * recv51_ plus the one-based position. init builds and tags the ViewHolder once, and
 * setViewDisplay reads it back on each bind.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ballui.R;
import com.master.ballui.model.ItemData;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class MayDay51Adapter extends SuperAdapter{

	@Override
	public void init(View v) {
		holder = new ViewHolder();
		holder.tips = (ImageView) v.findViewById(R.id.imgtips);
		holder.layout = (ViewGroup) v.findViewById(R.id.content);
		v.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mayday_layout_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int position) {
		holder = (ViewHolder) v.getTag();
		@SuppressWarnings("unchecked")
		List<List<ItemData>> list = (List<List<ItemData>>) o;
		new ImageViewCallBack("recv51_" + (position + 1), "recv51_1", holder.tips);
		DataUtil.canvasRewards(holder.layout, list);
	}

	static class ViewHolder {
		ImageView tips;
		ViewGroup layout;
	}
	
	private ViewHolder holder;
}
