/*
 * Reply 512 has no body fields that this class reads. fromBytes is left empty.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class ReconnectionResp extends BaseResp{

	public ReconnectionResp(CallBackParam param) {
		super(param);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {

	}

	@Override
	public short getCMD() {
		return 512;
	}

}
