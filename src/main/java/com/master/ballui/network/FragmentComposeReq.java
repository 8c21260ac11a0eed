/*
 * Builds command 991, whose payload is one int item id, so size() is 4.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class FragmentComposeReq extends BaseReq{
	
	int itemId;
	public FragmentComposeReq(int itemId){
		this.itemId = itemId;
	}

	@Override
	protected short cmd() {
		return 991;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, itemId);
	}

	@Override
	protected short size() {
		return 4;
	}

}
