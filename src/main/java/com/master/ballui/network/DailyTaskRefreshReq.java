/*
 * Builds command 851, carrying the user id as a single int; the reply is decoded by
 * DailyTaskRefreshResp into the caller's task list.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyTaskRefreshReq extends BaseReq {
	
	int userId;
	
	public DailyTaskRefreshReq(int userId){
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 851;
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
