/*
 * Meet request, command 760. Its body is the single int id passed in, and size returns 4 to match.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 遇见协议
 * 
 */
public class MeetReq extends BaseReq {
	private int id;

	/**
	 * 遇见功能
	 * 
	 * @param id
	 */
	public MeetReq(int id) {
		this.id = id;
	}

	@Override
	protected short cmd() {
		return 760;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, this.id);
	}

	@Override
	protected short size() {
		return 4;
	}

}
