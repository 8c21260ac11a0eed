/*
 * Request for command 852 that sends the user ID and a task index. The index is a byte here, so
 * the body is 4 + 1 = 5 bytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyTaskCompleteReq extends BaseReq {
	int userId;
	byte index;
	
	public DailyTaskCompleteReq(int userId, byte index) {
		this.userId = userId;
		this.index = index;
	}

	@Override
	protected short cmd() {
		return 852;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putByte(os, index);
	}

	@Override
	protected short size() {
		return 5;
	}

}
