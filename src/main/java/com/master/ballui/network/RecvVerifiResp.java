/*
 * Reply 721 carries no body fields that are read here. Only the callback parameter is passed on.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class RecvVerifiResp extends BaseResp {

	public RecvVerifiResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		
	}

	@Override
	public short getCMD() {
		return 721;
	}

}
