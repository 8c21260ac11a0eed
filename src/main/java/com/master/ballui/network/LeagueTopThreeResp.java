/*
 * Handles command 0x64F by passing the body to Decoder.decodeLeagueTopThree, which decides where
 * the results go. This class keeps no state of its own.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;

public class LeagueTopThreeResp extends BaseResp {
	
	public LeagueTopThreeResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		Decoder.decodeLeagueTopThree(bytes, offset);
	}

	@Override
	public short getCMD() {
		return 0x64F;
	}

}
