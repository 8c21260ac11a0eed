/*
 * Request for command 0x03D3 that writes the item id as an int and then the type as a short.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 兑换次数
 *
 */
public class GoldExchangeReq extends BaseReq {

	private int id;
	
	private short type;
	
	public GoldExchangeReq( int id, short type){
		this.id = id;
		this.type = type;
	}

	@Override
	protected short cmd() {
		return 0x03D3;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, id);
		BytesUtil.putShort(out, type);
	}

	@Override
	protected short size() {
		// Four bytes plus two, in the order that toBytes writes them.
		return 6;
	}

}
