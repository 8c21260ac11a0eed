/*
 * Shows the level-reward rows, labelled 50, 80 and 100 for positions 0 to 2. Each row draws its
 * ActivateGift rewards and has a receive button. Whether that button is enabled depends on one bit
 * of the user's activate status per row.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivateGift;
import com.master.ballui.model.ItemData;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class FeedbackAdapter extends ObjectAdapter {
	private View.OnClickListener listener;

	public FeedbackAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.goback_reward_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			holder = new ViewHolder();
			holder.tvLevel = (TextView) convertView.findViewById(R.id.level);
			holder.lyRewardList = (LinearLayout) convertView
					.findViewById(R.id.up_reward_list);
			holder.receiveBtn = (PressedCmcfButton) convertView
					.findViewById(R.id.receive_btn);
			holder.receiveBtn.setOnClickListener(listener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置按钮激活状态
		holder.receiveBtn.setTag(Byte.valueOf((byte) position));
		// Enabled state and background are reset on every bind, because a recycled row may still
		// be disabled from the row it showed before.
		holder.receiveBtn.setEnabled(true);

		holder.receiveBtn.setBackgroundResource(R.drawable.recv_btn);
		switch (position) {
		case 0:
			holder.tvLevel.setText("50");
			// Positions 0, 1 and 2 check bits 2, 4 and 8 in turn. For example, a status of 6
			// enables the first two rows and disables the 100 row.
			if ((Account.user.getActivateStatus() & 2) != 2) {
				holder.receiveBtn.setEnabled(false);
				holder.receiveBtn.setBackgroundResource(R.drawable.recv_disable);
			}
			break;
		case 1:
			holder.tvLevel.setText("80");
			if ((Account.user.getActivateStatus() & 4) != 4) {
				holder.receiveBtn.setEnabled(false);
				holder.receiveBtn.setBackgroundResource(R.drawable.recv_disable);
			}
			break;
		case 2:
			holder.tvLevel.setText("100");
			if ((Account.user.getActivateStatus() & 8) != 8) {
				holder.receiveBtn.setEnabled(false);
				holder.receiveBtn.setBackgroundResource(R.drawable.recv_disable);
			}
			break;
		default:
			break;
		}

		// The row's rewards come from the adapter's own content at the same position, so content
		// order must match the 50, 80 and 100 rows.
		ActivateGift gift = (ActivateGift) getItem(position);

		List<List<ItemData>> rewardList = gift.getRewards();
		DataUtil.canvasRewards(holder.lyRewardList, rewardList);

		return convertView;
	}

	private class ViewHolder {
		public TextView tvLevel;
		public LinearLayout lyRewardList;
		public PressedCmcfButton receiveBtn;
	}

}
