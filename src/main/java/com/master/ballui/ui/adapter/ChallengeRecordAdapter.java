/*
 * Lists match records, each row showing the host name, the guest name and the score. getView
 * inflates or recycles rows through a ViewHolder and always puts the host on the left. Depending
 * on which side the user was on, it swaps in the localized "me" string and reverses the score
 * order.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ballui.R;
import com.master.ballui.model.ChallengeRecord;

import java.util.List;

/**
 * 比赛记录列表
 */
public class ChallengeRecordAdapter extends ObjectAdapter {

	/**
	 * This is the same list passed to setContent. getView reads rows from here by position, so the
	 * two must stay the same object.
	 */
	private List<ChallengeRecord> challengeRecList;

	public ChallengeRecordAdapter(List<ChallengeRecord> challengeRecList) {
		this.challengeRecList = challengeRecList;
		setContent(challengeRecList);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_cha_rec_item;
	}

	@Override
	public void setViewDisplay(View v, Object o, int index) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChallengeRecord cr = challengeRecList.get(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = Config.getController().inflate(getLayoutId());
			viewHolder = new ViewHolder();
			viewHolder.hostName = (TextView) convertView
					.findViewById(R.id.hostName);
			viewHolder.guestName = (TextView) convertView
					.findViewById(R.id.guestName);
			viewHolder.result = (TextView) convertView.findViewById(R.id.result);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An isHost value of 0 means the user was the host. Any other value is treated as the user
		// being the guest.
		if (cr.getIsHost() == 0) {// 我是主队
			viewHolder.hostName.setText(R.string.me);
			viewHolder.guestName.setText(cr.getNickName());
			viewHolder.result.setText(new StringBuilder(String.valueOf(cr
					.getMyScore())).append(":").append(cr.getOppScore())
					.toString());
		} else {// 我是客队
			viewHolder.hostName.setText(cr.getNickName());
			viewHolder.guestName.setText(R.string.me);
			// As guest, the opponent's score comes first. For example, myScore 1 and oppScore 3
			// show as "3:1".
			viewHolder.result.setText(new StringBuilder(String.valueOf(cr
					.getOppScore())).append(":").append(cr.getMyScore())
					.toString());
		}

		return convertView;
	}

	private static class ViewHolder {
		TextView hostName;
		TextView guestName;
		TextView result;
	}

}
