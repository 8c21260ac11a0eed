/*
 * Request for command 0x395 that carries the user id as an int followed by the fund type as a
 * short.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

public class FundRaisingReq extends BaseReq {
       private int userId;
       private short fundType;
       public FundRaisingReq(int userId, short fundType) {
    	   this.userId = userId;
    	   this.fundType = fundType;
       }

	@Override
	protected short cmd() {
		return 0x395;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putShort(out, fundType);
		
	}

	@Override
	protected short size() {
		// Four bytes for the int plus two for the short; this must stay equal to what toBytes
		// writes.
		return 6;
	}

}
