/*
 * Request for command 972 with an empty body, so size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class UpgradeReceiveRecordReq extends BaseReq {

	@Override
	protected short cmd() {
		return 972;
	}

	@Override
	protected void toBytes(OutputStream os) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
