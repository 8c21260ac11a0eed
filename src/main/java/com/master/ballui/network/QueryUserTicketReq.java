/*
 * User ticket query, command 1421, with an empty body and size 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class QueryUserTicketReq extends BaseReq {

	@Override
	protected short cmd() {
		return 1421;
	}

	@Override
	protected void toBytes(OutputStream out) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
