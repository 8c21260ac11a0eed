/*
 * Decodes the claim-reward reply for command 1443: an int status that goes into the static
 * Account.activityLoginStatus, then an award list.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Account;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.ItemData;

import java.util.List;

/*
 * 领取奖励 响应
 */
public class ActivityLoginGetResp extends BaseResp {
	
	private List<ItemData> reward;
	
	public ActivityLoginGetResp(List<ItemData> rewards,CallBackParam callback) {
		super(callback);
		reward = rewards;
	}
	
	@Override
	public void fromBytes(byte[] data, int off) {
		Account.activityLoginStatus = BytesUtil.getInt(data, off);
		// The status takes the first 4 bytes, so the awards start after it, at offset 4 when off
		// begins at 0. They are decoded into the list given to the constructor.
		off+=4;
		Decoder.decodeAwardList(reward,data, off);
	}

	@Override
	public short getCMD() {
		return 1443;
	}

}
