/*
 * Request for command 731 that writes uid and serial as two 4-byte ints, matching the fixed size
 * of 8.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 升级技能
 */
public class StarUpgradeReq extends BaseReq {
	int uid;
	int serial;

	public StarUpgradeReq(int uid, int serial) {
		super();
		this.uid = uid;
		this.serial = serial;
	}

	@Override
	protected short cmd() {
		return (short) 731;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, uid);
		BytesUtil.putInt(os, serial);
	}

	@Override
	protected short size() {
		return 8;
	}

}
