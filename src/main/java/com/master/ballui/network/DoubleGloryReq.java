/*
 * Builds command 1416 carrying a single short multiplier and no user id, so size() is 2;
 * DoubleGloryResp matches the reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DoubleGloryReq extends BaseReq {
	private short multipNum;

	public DoubleGloryReq(short multipNum) {
		this.multipNum = multipNum;
	}

	@Override
	protected short cmd() {
		return 1416;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, multipNum);
	}

	@Override
	protected short size() {
		return 2;
	}
}
