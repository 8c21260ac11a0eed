/*
 * Response for command 0x02A9 that decodes friends into the caller's list and then publishes that
 * same list through the caller's ResultPage.
 */
package com.master.ballui.network;

import com.master.ball.model.ResultPage;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Friend;

import java.util.List;

public class FriendNickNameResp extends BaseResp {
	
	private List<Friend> friends;
	
	private ResultPage resultPage;

	public FriendNickNameResp(List<Friend> friends, ResultPage resultPage, CallBackParam callBackParam) {
		super(callBackParam);
		this.friends = friends;
		this.resultPage = resultPage;
	}

	@Override
	public short getCMD() {
		return 0x02A9;
	}

	@Override
	public void fromBytes(byte[] src, int position) {
		Decoder.decodeFriendNickname(friends, src, position);
		// The total is read after decoding and result is the same list object, so both describe
		// the friends the decoder produced.
		this.resultPage.setTotal(friends.size());
		this.resultPage.setResult(friends);
	}

}
