/*
 * Handles the reply to command 725. It decodes the body into the UserData given at construction,
 * then has CacheMgr fill the team's player items and each equipment list.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.cache.CacheMgr;

/**
 * 获取阵容的返回消息
 * 
 */
public class GetOtherUserDataResp extends BaseResp {
	private UserData userData;

	public GetOtherUserDataResp(UserData userData, CallBackParam call) {
		super(call);
		this.userData = userData;
	}

	@Override
	public void fromBytes(byte[] data, int pos) {
		Decoder.decodeOtherUserData(userData, data, pos);
		// A GameException is only printed, so the decoded data stays in userData even when filling
		// stops partway.
		try {
			CacheMgr.fillBackpack(userData.getTeam().getBackItem());
			int size = userData.getTeam().getEquipment().size();
			for (int i = 0; i < size; i++)
				CacheMgr.fillBackpack(userData.getTeam().getEquipment().get(i));
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	@Override
	public short getCMD() {
		return 725;
	}
}
