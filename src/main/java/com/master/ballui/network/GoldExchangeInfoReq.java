/*
 * Request for command 0x03D2 whose body is the exchange type as one short, which matches the two
 * bytes from size.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 兑换次数信息
 *
 */
public class GoldExchangeInfoReq extends BaseReq {
	
	short type;
	
	public GoldExchangeInfoReq(short type){
		this.type = type;
	}

	@Override
	protected short cmd() {
		return 0x03D2;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, type);
	}

	@Override
	protected short size() {
		return 2;
	}

}
