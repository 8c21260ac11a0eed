/*
 * Builds command 930 with just the user id; EverydayWorkResp decodes the reply into a shared
 * SyncDataSet.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EverydayWorkReq extends BaseReq {

	private int userId;

	public EverydayWorkReq(int userId) {
		this.userId = userId;
	}

	@Override
	protected short cmd() {
		return 930;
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
