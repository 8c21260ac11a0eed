/*
 * Loads another user's team by user and target ids and opens the other-user info view with it.
 * Both message methods return null instead of text.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Team;

public class CheckFriendUserTeamInfoInvoker extends BaseInvoker
{
	private int userId;
	private Team team;
	private int targetId;
	
	public CheckFriendUserTeamInfoInvoker (int userId, int targetId)
	{
		this.userId = userId;
		this.targetId = targetId;
	}
	
	@Override
	protected void fire () throws GameException
	{
		// Here the team comes back as the call's return value, and onOK uses that team.
		team = GameBiz.getInstance().checkFriendUserTeamInfo(userId, targetId, this);
	}
	
	@Override
	protected void onOK ()
	{
		Config.getController().openOtherUserInfo(team);
	}
	
	@Override
	protected String failMsg ()
	{
		return null;
	}
	
	@Override
	protected String loadingMsg ()
	{
		return null;
	}
	
}
