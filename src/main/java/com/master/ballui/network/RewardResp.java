/*
 * Response for command 612 that reads one int at the given offset as the quest id, readable
 * through getQuestId once fromBytes has run.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class RewardResp extends BaseResp {
	private int questId;

	public RewardResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		questId = BytesUtil.getInt(_bytes, off);
	}

	public int getQuestId() {
		return questId;
	}

	@Override
	public short getCMD() {
		return 612;
	}

}
