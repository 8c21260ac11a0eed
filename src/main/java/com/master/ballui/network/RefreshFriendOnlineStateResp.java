/*
 * Applies reply 684 to a Friend list that the caller already holds. The list is updated in place,
 * and nothing is returned.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Friend;

import java.util.List;

public class RefreshFriendOnlineStateResp extends BaseResp {
	
	private List<Friend> list;

	public RefreshFriendOnlineStateResp(CallBackParam param, List<Friend> list) {
		super(param);
		this.list = list;
	}

	@Override
	public void fromBytes(byte[] input, int pos) {
		// The decoder works directly on the stored list, so the caller sees the changes through
		// its own reference.
		Decoder.decodeFriendUserOnlineStateChanged(list, input, pos);
	}

	@Override
	public short getCMD() {
		return 684;
	}

}
