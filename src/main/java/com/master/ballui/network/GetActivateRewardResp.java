/*
 * Response for command 0x059C that decodes the reward items into the list given at construction.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class GetActivateRewardResp extends BaseResp {
	
	/**
	 * Package-private, and the decoder fills it in place, so the caller reads the rewards through
	 * its own reference to the list.
	 */
	List<ItemData> rewards;

	public GetActivateRewardResp(List<ItemData> rewards, CallBackParam callBackParam) {
		super(callBackParam);
		this.rewards = rewards;
	}

	@Override
	public short getCMD() {
		return 0x059C;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		Decoder.decodeAwardList(rewards, src, position);	
	}
}
