package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * Request 990, answered by FragmentDecomposeResp. The body is the serial of the card to decompose,
 * as 4 bytes.
 */
public class FragmentDecomposeReq extends BaseReq {

	int serial;
	public FragmentDecomposeReq(int serial) {
		this.serial = serial;
	}

	@Override
	protected short cmd() {
		return 990;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, serial);
	}

	@Override
	protected short size() {
		return 4;
	}

}
