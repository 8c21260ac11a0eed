/*
 * Decodes the reply to 1428 into a new MoonCardInfo and delivers it to BaseResp.recv, unless a
 * GameException arrives as the first param.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.MoonCardInfo;

public class QueryMoonCardResp extends BaseResp {
	private MoonCardInfo info ;
	public QueryMoonCardResp(CallBackParam call){
		super(call);
	}
	@Override
	public void fromBytes(byte[] buff, int startIndex) {
		info = new MoonCardInfo();
		info.setId(BytesUtil.getShort(buff, startIndex));
		startIndex+=2;
		// The layout is a two-byte id, then one byte that counts as got only when it is exactly 1,
		// then a four-byte buy time, 7 bytes in all.
		info.setGet( buff[startIndex]==(byte)1);
		startIndex+=1;
		info.setBuyTime(BytesUtil.getInt(buff, startIndex));
		startIndex+=4;
	}

	@Override
	public short getCMD() {
		return 1428;
	}

	@Override
	public void recv(Object... param) {
		if (param.length > 0) {
			if (param[0] instanceof GameException) {
				super.recv(param);
				return;
			}
		}
		super.recv(info);
	}

}
