/*
 * Request for command 941 carrying userId and itemId as two 4-byte ints, which gives the fixed
 * size of 8.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ShopBuyReq extends BaseReq {
	private int userId;
	private int itemId;

	public ShopBuyReq(int userId, int itemId) {
		this.userId = userId;
		this.itemId = itemId;
	}

	@Override
	protected short cmd() {
		return (short) 941;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putInt(os, itemId);
	}

	@Override
	protected short size() {
		return 8;
	}

}
