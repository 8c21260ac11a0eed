/*
 * Exchange request 719, which sends a user id, a serial and a slot number.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class PlayerExchangeReq extends BaseReq {
	private int userId;
	private int serial;
	private short playerSlot;

	public PlayerExchangeReq(int userId, int serial, short playerSlot) {
		this.userId = userId;
		this.serial = serial;
		this.playerSlot = playerSlot;
	}

	@Override
	protected short cmd() {
		return 719;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putInt(out, serial);
		BytesUtil.putShort(out, playerSlot);
	}

	@Override
	protected short size() {
		// Two ints of 4 bytes each plus one short of 2 bytes give 10; if a field's type changes,
		// this value must change too.
		return 10;
	}

}
