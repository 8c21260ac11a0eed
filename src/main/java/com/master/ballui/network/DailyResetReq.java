/*
 * Request for command 540 whose body is the 4-byte user ID; DailyResetResp decodes the reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyResetReq extends BaseReq {
	int userId;
	
	
	
	public DailyResetReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 540;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
