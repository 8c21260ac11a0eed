/*
 * Response for command 540 that reads a 2-byte result code and then a 4-byte last reset time from
 * the start of the body.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class DailyResetResp extends BaseResp{
	private short result;
	private int lastResetTime;

	public DailyResetResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		result = BytesUtil.getShort(data, offset);
		offset += 2;
		lastResetTime = BytesUtil.getInt(data, offset);
		offset += 4;
	}

	/**
	 * Returns the short decoded by fromBytes in place of the base result; it is 0 before decoding.
	 */
	@Override
	public short getResult() {
		return result;
	}

	public int getLastResetTime() {
		return lastResetTime;
	}

	@Override
	public short getCMD() {
		return 540;
	}
}
