/*
 * Builds the request for command 0x3cd: toBytes writes the level as a single int, and size()
 * reports the matching 4 bytes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class UpgradeReceiveReq extends BaseReq {

	int level;
	
	public UpgradeReceiveReq(int level) {
		this.level = level;
	}

	@Override
	protected short cmd() {
		return 0x3cd;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, level);
	}

	@Override
	protected short size() {
		return 0x4;
	}

}
