/*
 * Sends a donation amount under command 0x64D as a single int, which is why size() reports the 4
 * bytes that toBytes writes.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class LeagueDonationReq extends BaseReq{
	private int donations;
	
	public LeagueDonationReq(int donations){
		this.donations = donations;
	}
	
	@Override
	protected short cmd() {
		return 0x64D;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, donations);
	}

	@Override
	protected short size() {
		return 4;
	}

}
