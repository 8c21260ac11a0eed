/*
 * Pairs with command 845; the reply body is ignored, so this class holds no decoded data.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

/*
 * 发邮件
 */
public class AddFriendMailResp extends BaseResp {
	public AddFriendMailResp(CallBackParam callBackParam) {
		super(callBackParam);
	}

	@Override
	public void fromBytes(byte[] data, int off) {
	}

	@Override
	public short getCMD() {
		return 845;
	}
}
