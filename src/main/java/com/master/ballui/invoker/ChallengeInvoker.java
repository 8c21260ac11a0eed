/*
 * Challenges an opponent for the current user, filling a new MatchResult, and on success plays the
 * fight prelude between the user's team and the opponent's team. A win against index 29 may move
 * the user's last area to the chapter's follow-up, and the callback runs only when the result
 * holds two entries.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.MatchResult;
import com.master.ballui.ui.window.FightingPreludeAlert;

public class ChallengeInvoker extends BaseInvoker
{
	private Counterpart cp;
	private CallBack call;
	private MatchResult result;
	/**
	 * Passed through unchanged to challengeNPC.
	 */
	private byte isMomentable;
	
	public ChallengeInvoker (Counterpart counterpat, byte isMomentable, CallBack call)
	{
		this.cp = counterpat;
		this.call = call;
		this.isMomentable = isMomentable;
	}
	
	@Override
	protected String failMsg ()
	{
		return Config.getController().getResources().getString(R.string.load_data_failed);
	}
	
	@Override
	protected void fire () throws GameException
	{
		this.result = new MatchResult();
		GameBiz.getInstance().challengeNPC(Account.user.getId(), cp.getId(), result, isMomentable, this);
	}
	
	@Override
	protected String loadingMsg ()
	{
		return Config.getController().getResources().getString(R.string.loading_data);
	}
	
	@Override
	protected void onOK ()
	{
		// Any other length, including an empty result, skips the prelude, the area change and the
		// callback.
		if (result.getData().length == 2)
		{
			((FightingPreludeAlert)Config.getController().getFightingPreludeWindow()).open(Account.team, cp.getTeam(), this.result, (short)1);
			
			// 第29关获胜后进入后续区域
			if (cp.getIndex() == 29 && result.getData()[0].getScore() > result.getData()[1].getScore())
			{
				// Reached only when the score at index 0 is strictly greater than at index 1, so a
				// tie changes nothing.
				try
				{
					// A follow-up id of 0 leaves the last area as it is.
					if (Account.pveInfo.getCurChapter().getFollowUpId() != 0)
					{
						Account.user.setM_lastAreaId(Account.pveInfo.getCurChapter().getEvent(), Account.pveInfo.getCurChapter().getFollowUpId());
					}
				}
				catch (GameException e)
				{
					// A failure here is only printed, so the callback below still runs.
					e.printStackTrace();
				}
			}
			if (call != null)
			{
				call.onCall();
			}
		}
	}
	
}
