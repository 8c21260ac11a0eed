/*
 * Decodes a reply to command 1421 into the caller's ScratchJoy. It fills in the award list,
 * whether anything was won, and a trailing short count.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ScratchJoy;

import java.util.ArrayList;
import java.util.List;

public class QueryUserTicketResp extends BaseResp{
	
	private ScratchJoy joy;
	
	public QueryUserTicketResp(ScratchJoy joy, CallBackParam param) {
		super(param);
		this.joy = joy;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		List<ItemData> rewards = new ArrayList<ItemData>();
		// decodeAwardList appends into rewards and returns the offset just past the list. The
		// short is read from that offset.
		int newPos = Decoder.decodeAwardList(rewards, input, pos);
		joy.setRewards(rewards);
		// The won flag follows the list size, so an empty list marks the result as a loss.
		if(rewards.size() == 0){
			//没有得奖
			joy.setGet(false);
		}else{
			joy.setGet(true);
		}
		short number = BytesUtil.getShort(input, newPos);
		joy.setNumber(number);
		newPos += 2;
	}

	@Override
	public short getCMD() {
		return 1421;
	}
}
