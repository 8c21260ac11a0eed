/*
 * Requests the activation reward chosen by flag and hands the collected items to the callback.
 * fire creates a fresh list that GameBiz fills, and onOK passes that same list to cb, so cb
 * receives the list from the most recent fire.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.ItemData;

import java.util.LinkedList;
import java.util.List;

public class ActivateGetRewardInvoker extends BaseInvoker
{
	private CallBackParam cb;
	private byte flag;
	private List<ItemData> rewardList;
	
	public ActivateGetRewardInvoker (byte flag, CallBackParam cb)
	{
		this.cb = cb;
		this.flag = flag;
	}
	
	@Override
	protected void fire () throws GameException
	{
		// A new list on each fire keeps rewards from an earlier run from being reported again.
		rewardList = new LinkedList<ItemData>();
		GameBiz.getInstance().getActivateReward(flag, rewardList, this);
	}
	
	@Override
	protected void onOK ()
	{
		if (cb != null)
		{
			cb.onCall(rewardList);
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
