/*
 * Decodes the reply to command 1444 into two ints and hands them to the callback through recv.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class ActivityPayInfoResp extends BaseResp {
	int getedId;
	int paySum;

	public ActivityPayInfoResp(CallBackParam callback) {
		super(callback);
	}

	@Override
	public void fromBytes(byte[] data, int off) {
		// getedId sits in bytes 0–3 and paySum in bytes 4–7, counted from off.
		getedId = BytesUtil.getInt(data, off);
		off += 4;

		paySum = BytesUtil.getInt(data, off);
		off += 4;
	}

	@Override
	public short getCMD() {
		return 1444;
	}

	/** param(getedId:int, paySum:int) */
	@Override
	public void recv(Object... param) {
		// A GameException in the first argument is passed on unchanged; otherwise the callback
		// gets (getedId, paySum) in place of whatever was passed.
		if (param.length > 0 && param[0] instanceof GameException) {
			super.recv(param);
		} else {
			super.recv(getedId, paySum);
		}
	}
}
