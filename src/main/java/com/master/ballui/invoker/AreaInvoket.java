/*
 * Syncs stage data for the user's last area, then opens the PVE window in the mode given by type,
 * except that type 1 is refused below level 40.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.ui.window.PVEWindow;

public class AreaInvoket extends BaseInvoker
{
	/**
	 * Left at 0 by the no-argument constructor.
	 */
	int type;
	
	public AreaInvoket ()
	{
	}
	
	public AreaInvoket (int type)
	{
		this.type = type;
	}
	
	@Override
	protected void fire () throws GameException
	{
		GameBiz.getInstance().syncDataStageData(Account.user.getM_lastAreaId(), this);
	}
	
	@Override
	protected void onOK ()
	{
		// With type 1 and level 39 an alert is shown and no window opens; level 40 passes.
		if (type == 1 && Account.user.getLevel() < 40)
		{
			Config.getController().alert("明星赛40级开放");
		}
		else
		{
			new PVEWindow().open(type);
		}
	}
	
	@Override
	protected String failMsg ()
	{
		return "加载失败";
	}
	
	@Override
	protected String loadingMsg ()
	{
		return "拼命加载中...";
	}
	
}
