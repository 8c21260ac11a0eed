/*
 * Request for command 0x03CF with an empty body; toBytes writes nothing and size returns 0 to
 * match.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;

import java.io.OutputStream;

/**
 * 领取首冲礼包
 *
 */
public class GetFirstPayGiftReq extends BaseReq {
			
			public GetFirstPayGiftReq(){
			       
			}

	@Override
	protected short cmd() {
		return 0x03CF;
	}

	@Override
	protected void toBytes(OutputStream out) {
	 
	}

	@Override
	protected short size() {
		return 0;
	}

}
