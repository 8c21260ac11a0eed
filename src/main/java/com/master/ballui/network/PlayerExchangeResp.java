/*
 * Reply to exchange 719. Its body is not read, so this class sets up only the command code and the
 * callback.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class PlayerExchangeResp extends BaseResp {

	public PlayerExchangeResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		
	}

	@Override
	public short getCMD() {
		return 719;
	}

}
