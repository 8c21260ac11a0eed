/*
 * Request for command 0x0389 that sends the user id as one int, so size reports four bytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class GetAwardReq extends BaseReq {

	private int userId;
	
	public GetAwardReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 0x0389;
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
