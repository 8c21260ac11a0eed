/*
 * Request for command 726 whose whole body is the phone string; its size is computed with the same
 * string-size helper that matches putString.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RetrieveVerifiReq extends BaseReq {
	private String phone;

	public RetrieveVerifiReq(String _phone) {
		phone = _phone;
	}

	@Override
	protected short cmd() {
		return (short) 726;
	}

	@Override
	protected void toBytes(OutputStream os) {
		BytesUtil.putString(os, phone);
	}

	@Override
	protected short size() {
		return (short) BytesUtil.sizeof2INT(phone);
	}

}
