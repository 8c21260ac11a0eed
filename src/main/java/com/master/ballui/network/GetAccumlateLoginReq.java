/*
 * Request for command 0x0597 whose body is the item id as a single short.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 累计登录礼包领取请求
 *
 */
public class GetAccumlateLoginReq extends BaseReq {
	private short itemId;
	
	public GetAccumlateLoginReq(short itemId) {
		this.itemId = itemId;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#cmd()
	 */
	@Override
	protected short cmd() {
		return 0x0597;
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#toBytes(java.io.OutputStream)
	 */
	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putShort(out, itemId);
	}

	/*
	 * (non-Javadoc)
	 * @see com.master.ball.network.message.BaseReq#size()
	 */
	@Override
	protected short size() {
		// Two bytes, the width of the one short that toBytes writes; changing the type of itemId
		// means changing both methods together.
		return 2;
	}

}
