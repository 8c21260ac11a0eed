/*
 * Builds command 820 for equipment strengthening: user id, player slot, the target serial, then a
 * count and the serials listed with it.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;
import java.util.List;

public class EquipStrenthenReq extends BaseReq {

	private int userId;
	private short playerSlot;
	private int serial;
	private List<Integer> serialList;

	public EquipStrenthenReq(int userId, short playerSlot, int serial,
			List<Integer> serialList) {
		this.userId = userId;
		this.playerSlot = playerSlot;
		this.serial = serial;
		this.serialList = serialList;
	}

	@Override
	protected short cmd() {
		return 820;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putShort(out, playerSlot);
		BytesUtil.putInt(out, serial);
		// The count is written before the list so the receiver knows how many ints follow.
		BytesUtil.putInt(out, serialList.size());
		for (int i = 0; i < serialList.size(); i++) {
			BytesUtil.putInt(out, serialList.get(i));
		}
	}

	@Override
	protected short size() {
		// The fixed 14 bytes are userId, playerSlot, serial and the count; each listed serial adds
		// 4, so three serials give 26.
		return (short) (serialList.size() * 4 + 14);
	}

}
