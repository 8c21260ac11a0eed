/*
 * Decodes the reply to command 1445 as an award list and fills the list the caller passed in.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

public class ActivityPayGetRewardResp extends BaseResp {
	List<ItemData> rewards;

	public ActivityPayGetRewardResp(List<ItemData> aRewards, CallBackParam callback) {
		super(callback);
		rewards = aRewards;
	}

	@Override
	public short getCMD() {
		return 1445;
	}

	@Override
	public void fromBytes(byte[] data, int off) {
		// Decoding starts right at off, unlike ActivityLoginGetResp, which skips a 4-byte status
		// first.
		Decoder.decodeAwardList(rewards, data, off);
	}
}
