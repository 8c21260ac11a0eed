/*
 * Decodes the 0x2DE login reply by reading the server time, then the user data, then a short flag,
 * in that order.
 */
package com.master.ballui.network;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Decoder;

public class Login91Resp extends BaseResp {
	private boolean isImeiFlag;

	public Login91Resp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] bytes, int offset) {
		int time = BytesUtil.getInt(bytes, offset);
		// Server time arrives in seconds. Multiplying by 1000L makes the product a long before
		// local milliseconds are subtracted, so 1000 s against a local clock of 999500 ms gives an
		// offset of 500.
		Config.timeOffset = (time*1000L)-System.currentTimeMillis();
		offset += 4;

		offset = Decoder.decodeUserData(bytes, offset);

		isImeiFlag = BytesUtil.getShort(bytes, offset) != 0;
		offset += 2;

		// A zero flag triggers GameBiz.active(). If that call fails, the error is printed and not
		// passed on.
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
		return 0x2DE;
	}

}
