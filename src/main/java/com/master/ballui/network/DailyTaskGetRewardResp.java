/*
 * Reads the reply to command 854 as one short reward index and hands it on through recv, unless
 * recv is given a GameException, which is passed to BaseResp unchanged.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class DailyTaskGetRewardResp extends BaseResp {
	
	short rewardIndex;
	
	public DailyTaskGetRewardResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buff, int off) {
		rewardIndex = BytesUtil.getShort(buff, off);
	}

	public int getRewardIndex() {
		return rewardIndex;
	}

	@Override
	public short getCMD() {
		return 854;
	}

	@Override
	public void recv(Object... objs) {
		// A null first argument fails the instanceof test, so it takes the success branch and the
		// decoded index is sent.
		if(objs.length>0&&objs[0] instanceof GameException){
			super.recv(objs);
		}else{
			super.recv(rewardIndex);
		}
	}

}
