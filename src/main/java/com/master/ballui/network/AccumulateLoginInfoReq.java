/*
 * Sends the accumulated-login request under command 1430 with an empty body, so size() returns 0
 * to match toBytes writing nothing.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/*
 *累计登录
 */
public class AccumulateLoginInfoReq extends BaseReq  {

	@Override
	protected short cmd() {
		return 1430;
	}

	@Override
	protected void toBytes(OutputStream os) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

}
