/*
 * Request for command 1422 with an empty body, so toBytes writes nothing and size() is 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 福利彩票请求
 */
public class BuyTicketReq extends BaseReq {
	@Override
	protected short cmd() {
		return 1422;
	}

	@Override
	protected void toBytes(OutputStream os) {

	}

	@Override
	protected short size() {
		return 0;
	}
}
