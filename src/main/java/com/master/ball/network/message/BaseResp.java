/*
 * Base for server replies: send stores the reply header and its cmd as the result, then calls
 * fromBytes on the body only when isOK holds; recv forwards its parameters to an optional
 * callback.
 */
package com.master.ball.network.message;

import com.master.ball.thread.CallBackParam;

public abstract class BaseResp {
	protected CallBackParam call = null;

	private MsgHeader header;
	private short result = -1;

	public BaseResp() {
	}

	public BaseResp(CallBackParam call) {
		this.call = call;
	}

	public short getCMD() {
		return 0;
	}

	/**
	 * result starts at -1, so only a result of exactly 999 counts as failure.
	 */
	public boolean isOK() {
		return result == 999 ? false : true;
	}

	public MsgHeader getHeader() {
		return header;
	}

	public void setHeader(MsgHeader header) {
		this.header = header;
	}

	public short getResult() {
		return result;
	}

	public void setResult(short result) {
		this.result = result;
	}

	public abstract void fromBytes(byte[] bytes, int pos);

	public void recv(Object... param) {
		if (this.call != null)
			this.call.onCall(param);
	}
}
