/*
 * Request for command 853 that sends the user ID and a short task index.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyTaskAcceptDropReq extends BaseReq {
	int userId;
	short index;
	
	public DailyTaskAcceptDropReq(int userId, short index) {
		this.userId = userId;
		this.index = index;
	}

	@Override
	protected short cmd() {
		return 853;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, index);
	}

	@Override
	protected short size() {
		// 4 bytes for the int user ID plus 2 for the short index.
		return 6;
	}

}
