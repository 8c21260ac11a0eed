/*
 * Response for command 852 that rewrites the star and accepted task lists held by the caller's
 * DailyTasks, then sets three counters on the global Account.dailyTasks.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;
import com.master.ballui.model.DailyTasks;

import java.util.List;

public class DailyTaskCompleteResp extends BaseResp {
	DailyTasks data;

	public DailyTaskCompleteResp(DailyTasks data, CallBackParam call) {
		super(call);
		this.data = data;
	}

	@Override
	public void fromBytes(byte[] body, int offset) {
		// Each list is a 4-byte count followed by its items; for example, two star entries take 4
		// + 2×2 = 8 bytes.
		int len = BytesUtil.getInt(body, offset);
		offset += 4;
		List<Short> starList;
		// A count of zero or less leaves the existing list as it was instead of clearing it.
		if (len > 0) {
			starList = data.getStarTaskList();
			starList.clear();
			for (int i = 0; i < len; i++) {
				starList.add(BytesUtil.getShort(body, offset));
				offset += 2;
			}
		}
		len = BytesUtil.getInt(body, offset);
		offset += 4;
		List<Integer> taskList;
		if (len > 0) {
			taskList = data.getAcceptTaskList();
			taskList.clear();
			for (int i = 0; i < len; i++) {
				taskList.add(BytesUtil.getInt(body, offset));
				offset += 4;
			}
		}
		// The three trailing shorts are written to Account.dailyTasks, not to data.
		Account.dailyTasks.setStarTaskFinish(BytesUtil.getShort(body, offset));
		offset += 2;
		Account.dailyTasks.setScore(BytesUtil.getShort(body, offset));
		offset += 2;
		Account.dailyTasks.setStarTaskRound(BytesUtil.getShort(body, offset));
		offset += 2;
	}

	public DailyTasks getData() {
		return data;
	}

	public void setData(DailyTasks data) {
		this.data = data;
	}

	@Override
	public short getCMD() {
		return 852;
	}
}
