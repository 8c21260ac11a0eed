/*
 * Request for command 612 carrying two 4-byte ints, userId then questId, which is why size() is
 * fixed at 8.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RewardReq extends BaseReq {
	private int userId;
	private int questId;

	public RewardReq(int userId, int questId) {
		super();
		this.userId = userId;
		this.questId = questId;
	}

	@Override
	protected short cmd() {
		return 612;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, questId);
	}

	@Override
	protected short size() {
		return 8;
	}

}
