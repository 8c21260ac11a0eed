/*
 * Response for command 0x03A5 whose fromBytes ignores the payload, so no fields are decoded.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class GetWorkSalaryResp extends BaseResp {
	
	public GetWorkSalaryResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public short getCMD() {
		return 0x03A5;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
