/*
 * Request for command 1432 whose body is the item id as one 4-byte int.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class TakeTenCardReq extends BaseReq {
	private int itemId;

	public TakeTenCardReq(int itemId) {
		super();
		this.itemId = itemId;
	}

	@Override
	protected short cmd() {
		return (short) 1432;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, itemId);
	}

	@Override
	protected short size() {
		return  4;
	}

}
