/*
 * Requests pay activity info under command 1444; the body is empty, so size() returns 0.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class ActivityPayInfoReq extends BaseReq {

	@Override
	protected short cmd() {
		return 1444;
	}

	@Override
	protected void toBytes(OutputStream os) {

	}

	@Override
	protected short size() {
		return 0;
	}

}
