/*
 * Decodes the reply to login command 736: it sets the clock offset from the server's time, lets
 * Decoder read the user data, then reads a two-byte IMEI flag and calls GameBiz.active when that
 * flag is zero.
 */
package com.master.ballui.network;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Decoder;

public class LoginPingCooResp extends BaseResp {
	private boolean isImeiFlag;

	public LoginPingCooResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		int time = BytesUtil.getInt(buf, index);
		// Server time is in seconds, so it is multiplied by 1000 and the local millisecond clock
		// is subtracted; the value is widened to long first so the multiplication cannot overflow
		// an int.
		Config.timeOffset = ((long) time) * 1000 - System.currentTimeMillis();
		index += 4;
		
		//用户数据对象
		index = Decoder.decodeUserData(buf, index);
		
		// IMEI状态标识
		isImeiFlag = BytesUtil.getShort(buf, index) != 0;
		index = index + 2;
		
		if (!isImeiFlag) {
			// 激活IMEI
			try {
				GameBiz.getInstance().active();
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public short getCMD() {
		return 736;
	}

}
