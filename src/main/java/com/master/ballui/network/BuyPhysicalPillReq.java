package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class BuyPhysicalPillReq extends BaseReq {
	private int userId;
	private short subId;
	private int count;

	public BuyPhysicalPillReq(int userId, short subId, int count) {
		this.userId = userId;
		this.subId = subId;
		this.count = count;
	}

	@Override
	protected short cmd() {
		return 532;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, subId);
		BytesUtil.putInt(os, count);
	}

	/**
	 * Equals the bytes toBytes writes: 4 (int) + 2 (short) + 4 (int) = 10, so a change to either
	 * method needs the other changed too.
	 */
	@Override
	protected short size() {
		return 10;
	}

}
