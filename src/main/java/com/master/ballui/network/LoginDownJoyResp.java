/*
 * Decodes the 0x2DD login reply in a fixed order: server time in seconds, then user data, then a
 * short flag.
 */
package com.master.ballui.network;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Decoder;

public class LoginDownJoyResp extends BaseResp {
	private boolean isImeiFlag;

	public LoginDownJoyResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		int time = BytesUtil.getInt(bytes, offset);
		// Converting to milliseconds with 1000L avoids int overflow. The offset is server time
		// minus local time, so a server 500 ms ahead gives 500.
		Config.timeOffset = (time*1000L)-System.currentTimeMillis();
		offset += 4;

		offset = Decoder.decodeUserData(bytes, offset);

		isImeiFlag = BytesUtil.getShort(bytes, offset) != 0;
		offset += 2;

		// Only a zero flag calls GameBiz.active(). A GameException from that call is printed and
		// swallowed.
		if(!isImeiFlag) {
			try {
				GameBiz.getInstance().active();
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public short getCMD() {
		return 0x2DD;
	}

}
