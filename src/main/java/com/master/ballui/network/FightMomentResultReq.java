/*
 * Builds command 628 carrying a single byte operation score, so size() is 1 and no user id is
 * sent.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class FightMomentResultReq  extends BaseReq {
	
	private byte operateScore;
	public FightMomentResultReq(byte operateScore){
		this.operateScore = operateScore;
	}

	@Override
	protected short cmd() {
		return 628;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putByte(out, operateScore);
	}

	@Override
	protected short size() {
		return 1;
	}

}
