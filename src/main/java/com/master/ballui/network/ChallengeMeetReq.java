/*
 * Request for command 761 whose body is only the user ID as one 4-byte int, so size() stays 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ChallengeMeetReq extends BaseReq {
	int userID;

	public ChallengeMeetReq(int userID) {
		this.userID = userID;
	}

	@Override
	protected short cmd() {
		return 761;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userID);
	}

	@Override
	protected short size() {
		return 4;
	}

}
