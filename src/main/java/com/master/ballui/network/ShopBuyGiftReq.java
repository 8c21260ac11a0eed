/*
 * Request that reports command 0 and has an empty body of size 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class ShopBuyGiftReq extends BaseReq {

	@Override
	protected short cmd() {
		return 0;
	}

	@Override
	protected void toBytes(OutputStream os) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
