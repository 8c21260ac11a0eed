/*
 * Request for command 0x059E that is sent with an empty body.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 请求5一1天累计登录
 *
 */
public class GetAccumlate51LoginReq extends BaseReq {

	private byte itemId;
	
	public GetAccumlate51LoginReq(byte itemId){
		this.itemId = itemId;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#cmd()
	 */
	@Override
	protected short cmd() {
		return 0x059E;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#toBytes(java.io.OutputStream)
	 */
	@Override
	protected void toBytes(OutputStream out) {
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#size()
	 */
	@Override
	protected short size() {
		// Must equal the number of bytes toBytes writes, which is none, so the message carries
		// only its command.
		return 0;
	}

}
