/*
 * Response for command 0x03D1 that decodes nothing from its payload and leaves result handling to
 * BaseResp.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class GetPayBackMoneyResp extends BaseResp{

	public GetPayBackMoneyResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public short getCMD() {
		return 0x03D1;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
