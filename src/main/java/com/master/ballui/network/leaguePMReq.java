/*
 * Sends command 0x64b with the page number as one short. size() reports 2 to match.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class leaguePMReq extends BaseReq {
	private short page;// 页数
	public leaguePMReq(short page)
	{
		this.page=page;
	}
	@Override
	protected short cmd() {
		return 0x64b;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, page);
	}

	@Override
	protected short size() {
		return 2;
	}
}
