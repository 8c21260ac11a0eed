/*
 * Sends command 0x590 with a single short type. toBytes writes it, and size() reports the matching
 * 2 bytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class VipBuyInfoReq extends BaseReq {

	private short type;
	
	public VipBuyInfoReq(short type) {
		this.type = type;
	}
	
	@Override
	protected short cmd() {
		return 0x590;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, type);
	}

	@Override
	protected short size() {
		return 2;
	}

}
