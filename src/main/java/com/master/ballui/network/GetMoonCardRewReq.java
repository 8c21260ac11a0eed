/*
 * Request for command 0x0595 with no body bytes, so toBytes writes nothing and size is zero.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 领取月卡管理
 *
 */
public class GetMoonCardRewReq extends BaseReq {

	@Override
	protected short cmd() {
		return 0x0595;
	}

	@Override
	protected void toBytes(OutputStream out) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

}
