/*
 * Response for command 0x03D3 whose fromBytes reads nothing, so no fields come from the payload.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class GoldExchangeResp extends BaseResp {

	public GoldExchangeResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public short getCMD() {
		return 0x03D3;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
