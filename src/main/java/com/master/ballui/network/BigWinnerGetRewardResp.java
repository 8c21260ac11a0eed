/*
 * Decodes the reward reply for command 1441 as an award list, filling the list passed to the
 * constructor.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

/*
 * 获取中奖奖励返回
 */
public class BigWinnerGetRewardResp extends BaseResp {

	private List<ItemData> reward;
	
	public BigWinnerGetRewardResp(List<ItemData> reward,CallBackParam callback) {
		super(callback);
		this.reward = reward;
	}

	@Override
	public void fromBytes(byte[] raw, int off) {
		// Decoding starts at off, and the whole body is read as the award list.
		Decoder.decodeAwardList(reward,raw, off);
	}

	@Override
	public short getCMD() {
		return 1441;
	}

}
