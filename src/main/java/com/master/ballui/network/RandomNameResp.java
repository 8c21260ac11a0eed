/*
 * Reads a length-prefixed nickname from reply 720 and stores it on the shared Account.user.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;

public class RandomNameResp extends BaseResp {

	public RandomNameResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The int prefix gives the string's byte count. For example, size 6 reads the bytes from
		// pos+4 to pos+10.
		int size = BytesUtil.getInt(input, pos);
		pos += 4;
		String nickName = BytesUtil.getString(input, pos, size);
		// Account.user must already be set before this reply arrives, or this line throws.
		Account.user.setNickname(nickName);
		pos += size;
	}

	@Override
	public short getCMD() {
		return 720;
	}

}
