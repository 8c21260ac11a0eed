/*
 * Builds command 915 with the user id as its only field; EverydayLoginDataReq sends the same code
 * and payload.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EverdayDataReq extends BaseReq {

	private int userId;

	public EverdayDataReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 915;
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
