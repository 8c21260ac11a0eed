/*
 * Requests the pay-activity reward with the given id under command 1445.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ActivityPayGetRewardReq extends BaseReq {
	int id;

	public ActivityPayGetRewardReq(int ID) {
		id = ID;
	}

	@Override
	protected short cmd() {
		return 1445;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, id);
	}

	@Override
	protected short size() {
		// The body is only the one int that toBytes writes, hence 4 bytes.
		return 4;
	}

}
