/*
 * Request for command 626 that carries one int area ID as a 4-byte body, the request that
 * CBillboardResp answers.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class CBillboardReq extends BaseReq {

	private int m_areaId;

	public CBillboardReq(int areaId) {
		m_areaId = areaId;
	}

	@Override
	protected short cmd() {
		return 626;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, m_areaId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
