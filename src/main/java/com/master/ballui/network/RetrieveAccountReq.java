/*
 * Builds request 727 from a phone number, a new password, and a short verification code.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class RetrieveAccountReq extends BaseReq {

	private String phone;
	private String newPwd;
	private short verifi;

	public RetrieveAccountReq(String phone, String newPwd, short verifi) {
		super();
		this.phone = phone;
		this.newPwd = newPwd;
		this.verifi = verifi;
	}

	@Override
	protected short cmd() {
		return 727;
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putString(output, phone);
		BytesUtil.putString(output, newPwd);
		BytesUtil.putShort(output, verifi);
	}

	@Override
	protected short size() {
		// The two strings' encoded sizes plus 2 for the short, following the order of writes in
		// toBytes.
		return (short) (BytesUtil.sizeof2INT(phone)+BytesUtil.sizeof2INT(newPwd)+2);
	}

}
