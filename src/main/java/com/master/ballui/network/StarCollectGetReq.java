/*
 * Request for command 1412 whose body is the id as one 4-byte int, so size() is 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class StarCollectGetReq extends BaseReq {
	int id;

	public StarCollectGetReq(int id) {
		super();
		this.id = id;
	}

	@Override
	protected short cmd() {
		return (short) 1412;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, id);
	}

	@Override
	protected short size() {
		return 4;
	}

}
