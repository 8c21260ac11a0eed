/*
 * Decodes the reply to login command 729, whose layout matches the other login replies: a server
 * time in seconds, then the user data read by Decoder, then a two-byte IMEI flag.
 */
package com.master.ballui.network;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Decoder;

public class LoginPipawResp extends BaseResp {
	private boolean isImeiFlag;

	public LoginPipawResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		int time = BytesUtil.getInt(buf, index);
		index += 4;
		
		//用户数据对象
		index = Decoder.decodeUserData(buf, index);
		
		// IMEI状态标识
		isImeiFlag = BytesUtil.getShort(buf, index) != 0;
		index = index + 2;
		
		// The offset is set only after the whole body has been read; a zero flag then triggers
		// activation, and any error from it is only printed.
		Config.timeOffset = ((long)time)*1000 - System.currentTimeMillis(); 
		
		if(!isImeiFlag){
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
		return 729;
	}

}
