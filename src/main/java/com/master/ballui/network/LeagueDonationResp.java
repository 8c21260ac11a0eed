/*
 * Acknowledges command 0x64D but ignores the reply body, so only the callback given to the
 * constructor reacts to it.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class LeagueDonationResp extends BaseResp {

	public LeagueDonationResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {

	}

	@Override
	public short getCMD() {
		return 0x64D;
	}

}
