/*
 * Request for command 0x0599 that sends only its command, with an empty body of size zero.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class GetFreePhysicalReq extends BaseReq {

	@Override
	protected short cmd() {
		return 0x0599;
	}

	@Override
	protected void toBytes(OutputStream out) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
