/*
 * Handles the reply to command 1442, which carries one int that is written into the static
 * Account.activityLoginStatus; nothing is kept on this object.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;

/*
 * 签到领取 响应
 */
public class ActivityLoginResp extends BaseResp {
	
	public ActivityLoginResp(CallBackParam callback) {
		super(callback);
	}
	
	@Override
	public void fromBytes(byte[] data, int off) {
		Account.activityLoginStatus = BytesUtil.getInt(data, off);
		off += 4;
	}

	@Override
	public short getCMD() {
		return 1442;
	}

}
