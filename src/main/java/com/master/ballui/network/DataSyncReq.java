/*
 * Builds command 511, the data sync request, writing the user id followed by a short version.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class DataSyncReq extends BaseReq {

	private int userId;
	private short version;

	public DataSyncReq(int userId,short version) {
		this.userId = userId;
		this.version = version;
	}

	@Override
	protected short cmd() {
		return 511;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putShort(out, version);
	}

	@Override
	protected short size() {
		// 6 bytes: the 4-byte int plus the 2-byte short, in the order toBytes writes them.
		return 6;
	}

}
