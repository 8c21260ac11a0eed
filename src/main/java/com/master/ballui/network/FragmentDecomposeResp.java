/*
 * Response for command 0x03DE whose fromBytes reads nothing from the payload, so no fields are
 * decoded and only BaseResp handles the outcome.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class FragmentDecomposeResp extends BaseResp {

	public FragmentDecomposeResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public short getCMD() {
		return 0x03DE;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		
	}

}
