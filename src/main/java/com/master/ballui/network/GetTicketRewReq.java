/*
 * Request for command 0x058F whose body is the ticket type as one short.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 领取门票奖励
 */
public class GetTicketRewReq extends BaseReq {

	private short type;//类型id
	
	public GetTicketRewReq(short type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#cmd()
	 */
	@Override
	protected short cmd() {
		return 0x058F;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#toBytes(java.io.OutputStream)
	 */
	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, type);
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#size()
	 */
	@Override
	protected short size() {
		// Two bytes for the single short. GetTicketRewResp reads the same type back from the first
		// two bytes of its payload and compares it.
		return 2;
	}

}
