/*
 * Request for command 0x02A8 whose body is the user id as a single int, which matches the four
 * bytes that size reports.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class FriendListReq extends BaseReq {
	
	private int userId;
	
	public FriendListReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 0x02A8;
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
