/*
 * Requests world boss fight info into a caller-supplied WorldBossFightInfo, sorts its rank list,
 * and hands the same object back to the callback. The caller's object is changed in place.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.RankComparator;
import com.master.ballui.model.WorldBossFightInfo;

import java.util.Collections;

public class BossFightInfoInvoke extends BaseInvoker
{
	private WorldBossFightInfo fightInfo;
	private CallBackParam cb;
	
	public BossFightInfoInvoke (WorldBossFightInfo fightInfo, CallBackParam cb)
	{
		this.fightInfo = fightInfo;
		this.cb = cb;
	}
	
	@Override
	protected void fire () throws GameException
	{
		GameBiz.getInstance().worldBossFightInfoReq(fightInfo, this);
	}
	
	@Override
	protected void onOK ()
	{
		// Lists of 0 or 1 entries need no sort; getWorldBossRankList must not return null or this
		// throws.
		if (fightInfo.getWorldBossRankList().size() > 1)
		{
			// Sorting happens in onOK, after the request finished, so the callback sees the list
			// in RankComparator order.
			Collections.sort(fightInfo.getWorldBossRankList(), new RankComparator());
		}
		if (cb != null)
		{
			cb.onCall(fightInfo);
		}
	}
	
	@Override
	protected String failMsg ()
	{
		return Config.getController().getUIContext().getString(R.string.load_data_failed);
	}
	
	@Override
	protected String loadingMsg ()
	{
		return Config.getController().getUIContext().getString(R.string.loading_data);
	}
	
}
