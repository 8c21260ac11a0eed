/*
 * Builds request 985 for the given item id. ReselectCardResp handles the reply.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class ReselectCardReq extends BaseReq {
	
	private int itemId;

	public ReselectCardReq(int itemId) {
		super();
		this.itemId = itemId;
	}

	@Override
	protected short cmd() {
		return 985;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putInt(output, itemId);
	}

	@Override
	protected short size() {
		// Four bytes, for the single int written in toBytes.
		return 4;
	}

}
