/*
 * Body-less request whose command code the caller chooses, so one class can send any command that
 * needs no payload.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

public class GlobalReq extends BaseReq {
	
	short cmd;

	public GlobalReq(short cmd) {
		this.cmd = cmd;
	}

	@Override
	protected short cmd() {
		return cmd;
	}

	@Override
	protected void toBytes(OutputStream out) {
		
	}

	@Override
	protected short size() {
		return 0;
	}

}
