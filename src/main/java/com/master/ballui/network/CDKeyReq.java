/*
 * Request for command 1420 that sends a single key string.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class CDKeyReq extends BaseReq {

	private String cdkey;

	public CDKeyReq(String cdkey){
		this.cdkey=cdkey;
	}

	@Override
	protected short cmd() {
		return 1420;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putString(os, cdkey);
	}

	@Override
	protected short size() {
		// The body length comes from BytesUtil.sizeof2INT on the same string that putString
		// writes, narrowed to a short.
		return (short) BytesUtil.sizeof2INT(cdkey);
	}

}
