/*
 * Request for command 932 that writes userId as a 4-byte int and sceneId as a 2-byte short, which
 * adds up to the size of 6.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class StartWorkReq extends BaseReq {
	private int userId;
	private short sceneId;

	public StartWorkReq(int userId, short sceneId) {
		super();
		this.userId = userId;
		this.sceneId = sceneId;
	}

	@Override
	protected short cmd() {
		return (short) 932;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, userId);
		BytesUtil.putShort(os, sceneId);
	}

	@Override
	protected short size() {
		return 6;
	}

}
