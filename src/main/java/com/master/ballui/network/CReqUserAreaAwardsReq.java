/*
 * Request for command 627 that sends an int area ID and a byte award ID.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class CReqUserAreaAwardsReq extends BaseReq {

	private int m_areaId;
	private byte m_awardId;
	
	public CReqUserAreaAwardsReq(int areaId, byte awardId) {
		m_areaId = areaId;
		m_awardId = awardId;
	}

	@Override
	protected short cmd() {
		return 627;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putInt(os, m_areaId);
		BytesUtil.putByte(os, m_awardId);
	}

	@Override
	protected short size() {
		// 4 bytes for the area ID plus 1 for the award ID; this must match what toBytes writes.
		return 5;
	}

}
