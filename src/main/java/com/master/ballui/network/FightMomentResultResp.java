/*
 * Decodes the command 628 reply as a one-byte result followed by an int count of rewards, each
 * read by Decoder.decodeAward. recv passes the result and the reward list to BaseResp unless it is
 * given a GameException.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.ArrayList;
import java.util.List;

public class FightMomentResultResp extends BaseResp {

	private byte result;
	private List<ItemData> reward;

	public FightMomentResultResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		int offset = off;
		// The result is read straight from the array because it is a single byte, so the offset
		// then moves by 1.
		result = buff[offset];
		offset+=1;
		reward = new ArrayList<ItemData>();
		reward = new ArrayList<ItemData>();
		// 获得奖励
		int rewardsLen = BytesUtil.getInt(buff, offset);
		offset+=4;
		for(int j=0;j<rewardsLen;j++){
			ItemData item = new ItemData();
			// decodeAward returns the offset past each reward, so each reward starts where the
			// previous one ended.
			offset = Decoder.decodeAward(item, buff, offset);
			reward.add(item);
		}
	}

	@Override
	public short getCMD() {
		return 628;
	}
	
	@Override
	public void recv(Object... objs) {
		if(objs.length>0&&objs[0] instanceof GameException){
			super.recv(objs);
		}else{
			super.recv(result,reward);
		}
	}

}
