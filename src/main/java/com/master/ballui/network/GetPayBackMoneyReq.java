/*
 * Request for command 0x03D1 with an empty body; size returns 0 because toBytes writes nothing.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 提现协议
 *
 */
public class GetPayBackMoneyReq extends BaseReq {

	@Override
	protected short cmd() {
		 return 0x03D1;
	}

	@Override
	protected void toBytes(OutputStream out) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

}
