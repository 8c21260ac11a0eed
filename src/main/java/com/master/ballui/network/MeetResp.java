/*
 * Decodes the reply to meet 760 into the caller's ResultMeet, then reads an Energy block and
 * replaces the energy on the global Account.user.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Energy;
import com.master.ballui.model.ResultMeet;

public class MeetResp extends BaseResp {
	private ResultMeet resultMeet;

	public MeetResp(ResultMeet resultMeet, CallBackParam callBack) {
		super(callBack);

		this.resultMeet = resultMeet;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		index = Decoder.decodeMeetAwardInfo(resultMeet, buf, index);
		
		Energy ey = new Energy();
		// The Energy block starts at the index Decoder returned after the award info, so the two
		// must be decoded in this order.
		Decoder.decodeEnergy(ey, buf, index);
		Account.user.setEnergy(ey);
	}

	@Override
	public short getCMD() {
		return 760;
	}

}
