/*
 * Builds command 915 carrying only the user id, the same code and payload as EverdayDataReq.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EverydayLoginDataReq extends BaseReq {

	private int userId;

	public EverydayLoginDataReq(int userId) {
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
