/*
 * Asks GameBiz for the login-activity info and, on success, opens a new ActivityLoginAlert; the
 * invoker keeps no response data of its own.
 */
package com.master.ballui.invoker;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.ui.window.tabwindow.ActivityLoginAlert;

public class ActivityLoginInfoInvoker extends BaseInvoker
{
	
	@Override
	protected void fire () throws GameException
	{
		GameBiz.getInstance().activityLoginInfo(this);
	}
	
	@Override
	protected void onOK ()
	{
		// A fresh alert is built on every success.
		new ActivityLoginAlert().show();
	}
	
	@Override
	protected String failMsg ()
	{
		return "加载数据失败";
	}
	
	@Override
	protected String loadingMsg ()
	{
		return "拼命加载中";
	}
}
