/*
 * Response for command 731 that reads a single int into skill and then hands that value to the
 * callback in place of the raw parameters.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;

public class StarUpgradeResp extends BaseResp {
	int skill;

	public StarUpgradeResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] _bytes, int off) {
		skill = BytesUtil.getInt(_bytes, off);
		off += 4;
	}

	@Override
	public short getCMD() {
		return 731;
	}

	/**
	 * An error passed as the first parameter goes to the base class unchanged; in every other case
	 * the callback gets the decoded skill.
	 */
	@Override
	public void recv(Object... params) {
		if (params.length > 0 && params[0] instanceof GameException) {
			super.recv(params);
		} else {
			super.recv(skill);
		}
	}
}
