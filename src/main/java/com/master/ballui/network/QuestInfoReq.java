/*
 * Builds request 610, whose body is only the user id. Its reply is decoded by QuestInfoResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class QuestInfoReq extends BaseReq {
	private int userId;

	public QuestInfoReq(int userId) {
		super();
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 610;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
	}

	@Override
	protected short size() {
		// Four bytes, which covers the one int written in toBytes.
		return 4;
	}

}
