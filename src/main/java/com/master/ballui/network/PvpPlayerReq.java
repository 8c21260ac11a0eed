/*
 * PvP challenge request 981, which sends a short type and the id of the challenged object.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class PvpPlayerReq extends BaseReq {
	private short type;
	private int beChallengeObjectId;

	public PvpPlayerReq(short type, int beChallengeObjectId) {
		this.type = type;
		this.beChallengeObjectId = beChallengeObjectId;
	}

	@Override
	protected short cmd() {
		return 981;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, type);
		BytesUtil.putInt(out, beChallengeObjectId);
	}

	@Override
	protected short size() {
		// Two bytes for the short type plus four for the int id.
		return 6;
	}

}
