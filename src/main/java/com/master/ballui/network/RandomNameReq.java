/*
 * Builds request 720, whose body is only the user id. RandomNameResp handles the reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RandomNameReq extends BaseReq {
	
	private int userId;

	public RandomNameReq(int userId) {
		super();
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 720;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, userId);
	}

	@Override
	protected short size() {
		// Four bytes, which covers the single int written by toBytes.
		return 4;
	}

}
