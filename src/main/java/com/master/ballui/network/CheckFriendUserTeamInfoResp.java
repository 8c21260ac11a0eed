/*
 * Response for command 714 that decodes team data into a Team it creates itself, which is read
 * afterward through getFriendUserTeam.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Team;

public class CheckFriendUserTeamInfoResp extends BaseResp {
	private Team team;

	public CheckFriendUserTeamInfoResp(CallBackParam call) {
		super(call);
		team = new Team();
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		Decoder.decodeFriendUserTeamInfo(team, data, offset);
	}

	/**
	 * Returns the Team made in the constructor, which holds decoded data only after fromBytes has
	 * run.
	 */
	public Team getFriendUserTeam() {
		return team;
	}

	@Override
	public short getCMD() {
		return 714;
	}
}
