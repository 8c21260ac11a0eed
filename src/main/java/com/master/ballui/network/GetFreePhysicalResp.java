/*
 * Response for command 0x0599 whose fromBytes reads nothing, so the object holds no decoded data
 * of its own.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class GetFreePhysicalResp extends BaseResp{


	public GetFreePhysicalResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public short getCMD() {		
		return 0x0599;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
