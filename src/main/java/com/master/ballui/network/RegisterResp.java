/*
 * Reply 711 has no body fields that this class decodes. fromBytes is empty.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class RegisterResp extends BaseResp{

	public RegisterResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		
	}

	@Override
	public short getCMD() {
		return 711;
	}

}
