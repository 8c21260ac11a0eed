/*
 * Reads the phone number from the reply to 728 and stores it on Account.user.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;

public class PhoneResp extends BaseResp {

	public PhoneResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		// The string is length-prefixed: a four-byte byte count comes first, then that many bytes,
		// which BytesUtil.getString decodes.
		int length = BytesUtil.getInt(buf, index);
		index += 4;
		String phone = BytesUtil.getString(buf, index, length);
		index = index + length;
		Account.user.setPhone(phone);
	}

	@Override
	public short getCMD() {
		return 728;
	}

}
