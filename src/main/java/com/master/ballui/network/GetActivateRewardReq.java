/*
 * Request for command 0x059C whose one-byte body is the flag, which matches the size of 1.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class GetActivateRewardReq extends BaseReq {

	private byte flag;
	
	public GetActivateRewardReq(byte flag) {
		this.flag = flag;
	}
	
	@Override
	protected short cmd() {
		return 0x059C;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putByte(out, flag);
	}

	@Override
	protected short size() {
		return 1;
	}

}
