/*
 * Answers command 0x58b. fromBytes decodes nothing, so only the constructor's callback is kept.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

public class WorldBossRewardGetResp extends BaseResp {

	public WorldBossRewardGetResp(CallBackParam callback) {
		super(callback);
	}

	@Override
	public short getCMD() {
		return 0x58b;
	}

	@Override
	public void fromBytes(byte[] bytes, int position) {
		
	}

}
