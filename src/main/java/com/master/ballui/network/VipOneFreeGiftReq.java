/*
 * Sends command 0x591 with two shorts, level and type, for a 4-byte body that VipOneFreeGiftResp
 * answers.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class VipOneFreeGiftReq extends BaseReq {

	short level;
	short type;
	
	public VipOneFreeGiftReq(short level, short type) {
		this.level = level;
		this.type = type;
	}
	
	@Override
	protected short cmd() {
		return 0x591;
	}

	@Override
	protected void toBytes(OutputStream out) {
		// Type goes on the wire before level, the reverse of the constructor's argument order.
		BytesUtil.putShort(out, type);
		BytesUtil.putShort(out, level);
	}

	@Override
	protected short size() {
		return 4;
	}

}
