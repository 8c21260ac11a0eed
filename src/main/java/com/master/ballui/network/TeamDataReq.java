/*
 * Request for command 714 whose body is userID written into both of its two 4-byte int slots,
 * which gives the fixed size of 8.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class TeamDataReq extends BaseReq {
	private int userID;

	public TeamDataReq(int userID) {
		super();
		this.userID = userID;
	}

	@Override
	protected short cmd() {
		return 714;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userID);
		BytesUtil.putInt(os, userID);
	}

	@Override
	protected short size() {
		return 8;
	}

}
