/*
 * Request for command 0x03A5 that sends the user id as a single int, hence a size of four bytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class GetWorkSalaryReq extends BaseReq {

	private int userId;
	
	public GetWorkSalaryReq(int userId) {
		this.userId = userId;
	}
	
	@Override
	protected short cmd() {
		return 0x03A5;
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
