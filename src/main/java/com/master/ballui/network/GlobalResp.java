/*
 * Response whose command code is set at construction and whose payload is ignored, for use with
 * GlobalReq when no reply fields need decoding.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class GlobalResp extends BaseResp {
	
	short cmd;

	public GlobalResp(CallBackParam callBackParam, short cmd) {
		super(callBackParam);
		this.cmd = cmd;
	}

	@Override
	public short getCMD() {
		return cmd;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
