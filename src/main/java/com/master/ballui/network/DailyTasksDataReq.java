/*
 * Builds command 850, the request for daily task data, sending only the user id;
 * DailyTasksDataResp decodes the matching reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DailyTasksDataReq extends BaseReq {

	int userId;
	public DailyTasksDataReq(int userId){
		this.userId = userId;
	}
	
	@Override
	protected short cmd() {
		return 850;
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
