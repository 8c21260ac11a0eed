/*
 * Builds command 613, sending the user id, a short event sub-type and an int parameter.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DialogueReq extends BaseReq {

	private short eventSubType;
	private int param;
	private int userId;

	/**
	 * Wire order is userId, eventSubType, param, matching the constructor order, so size() is 4 +
	 * 2 + 4 = 10.
	 */
	public DialogueReq(int userId, short eventSubType, int param) {
		this.eventSubType = eventSubType;
		this.param = param;
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 613;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putShort(out, eventSubType);
		BytesUtil.putInt(out, param);
	}

	@Override
	protected short size() {
		return 10;
	}

}
