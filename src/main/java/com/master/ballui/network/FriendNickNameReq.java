/*
 * Request for command 0x02A9 that sends a user id, then a count, then that many user ids.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;
import java.util.List;

public class FriendNickNameReq extends BaseReq {
	
	private int userId;
	
	private List<Integer> list;
	
	public FriendNickNameReq(int userId, List<Integer> list) {
		this.userId = userId;
		this.list = list;
	}
	
	@Override
	protected short cmd() {
		return 0x02A9;
	}

	@Override
	protected void toBytes(OutputStream out) {
		BytesUtil.putInt(out, userId);
		BytesUtil.putInt(out, list.size());
		// The loop variable shadows the userId field, so each write in the loop uses the list
		// entry and not the requester's id.
		for (Integer userId : list) {
			BytesUtil.putInt(out, userId);	
		}
	}

	@Override
	protected short size() {
		// One int each for the user id and the count, plus one per entry: three ids give 4 * (2 +
		// 3) = 20 bytes. The short cast holds at most 8189 entries.
		return (short) (4 * (2 + list.size()));
	}

}
