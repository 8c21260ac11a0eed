/*
 * Sends command 0x587 with one int, isCDClear, as its 4-byte body. WorldBossChallengeResp decodes
 * the answer.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class WorldBossChallengeReq extends BaseReq {
	
	int isCDClear;
	
	public WorldBossChallengeReq(int isCDClear) {
		this.isCDClear = isCDClear;
	}

	@Override
	protected short cmd() {
		return 0x587;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, isCDClear);
	}

	@Override
	protected short size() {
		return 0x4;
	}

}
