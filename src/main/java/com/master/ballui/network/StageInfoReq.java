/*
 * Request for command 625 whose body is the area id as a single 4-byte int, so size() returns 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class StageInfoReq extends BaseReq {
	private int m_areaId;

	public StageInfoReq(int m_areaId) {
		this.m_areaId = m_areaId;
	}

	@Override
	protected short cmd() {
		// C->S 625 id:I 场景信息
		return (short) 625;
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
