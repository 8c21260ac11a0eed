/*
 * Builds command 718 for an equipment exchange, packing the user id, player slot, equipment type,
 * item serial and operation type.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class EquipExchangeReq extends BaseReq {

	private int userId;
	private short playerSlot;
	private short equipType;
	private int serial;
	private short operateType;

	public EquipExchangeReq(int userId, short playerSlot, short equipType,
			int serial, short operateType) {
		this.userId = userId;
		this.playerSlot = playerSlot;
		this.equipType = equipType;
		this.serial = serial;
		this.operateType = operateType;
	}

	@Override
	protected short cmd() {
		return 718;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putShort(out, playerSlot);
		BytesUtil.putShort(out, equipType);
		BytesUtil.putInt(out, serial);
		BytesUtil.putShort(out, operateType);
	}

	@Override
	protected short size() {
		// 14 bytes: two ints (userId, serial) at 4 each plus three shorts at 2 each, written in
		// the order int, short, short, int, short.
		return 14;
	}

}
