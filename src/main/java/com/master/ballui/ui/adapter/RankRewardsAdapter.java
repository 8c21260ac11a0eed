/*
 * Shows ranking reward rows, with the rank id in a label and the reward list drawn into a
 * container.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.LevelRankReward;
import com.master.ballui.utils.DataUtil;

public class RankRewardsAdapter extends SuperAdapter {

	private ViewHolder holder;

	@Override
	public void init(View view) {
		holder = new ViewHolder();
		holder.name = (TextView) view.findViewById(R.id.tvName);
		holder.layout = (LinearLayout) view.findViewById(R.id.itemContent);
		view.setTag(holder);
	}

	@Override
	public int getLayoutId() {
		return R.layout.rank_layout_rewards_item;
	}

	@Override
	public void setViewDisplay(View view, Object item, int position) {
		holder = (ViewHolder) view.getTag();
		LevelRankReward rew = (LevelRankReward) item;
		// The id replaces the XXX placeholder, so id 3 yields 第3名.
		ViewUtil.setText(holder.name, "第XXX名".replace("XXX", rew.getId() + ""));
		// DataUtil.canvasReward fills the container with this row's rewards.
		DataUtil.canvasReward(holder.layout, rew.getRewards());

	}

	static class ViewHolder {
		TextView name;
		LinearLayout layout;
	}
}
