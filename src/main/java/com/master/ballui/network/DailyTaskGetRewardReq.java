/*
 * Builds the outgoing message for command 854, whose payload is only the user id;
 * DailyTaskGetRewardResp reads the reply under the same code.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyTaskGetRewardReq extends BaseReq {

	private int userId;

	public DailyTaskGetRewardReq(int userId){
		this.userId = userId;
	}
	
	@Override
	protected short cmd() {
		return 854;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
