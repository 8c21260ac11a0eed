/*
 * Collects the login-activity reward into a new list via GameBiz; onOK shows the items in a reward
 * alert and then runs the callback, but only when the first item's type3 is non-zero. Failures
 * alert the exception's error message.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.alert.ItemDataAlert;

import java.util.ArrayList;
import java.util.List;

public class GetActivityLoginInvoker extends BaseInvoker
{
	private List<ItemData> itemList;
	private CallBack call;
	
	public GetActivityLoginInvoker (CallBack call)
	{
		this.call = call;
	}
	
	@Override
	protected void fire () throws GameException
	{
		itemList = new ArrayList<ItemData>();
		GameBiz.getInstance().activityLoginGet(itemList, this);
	}
	
	@Override
	protected void onOK ()
	{
		// The list must hold at least one item; when that item's type3 is 0 the call ends
		// silently.
		if (itemList.get(0).getType3() != 0)
		{
			new ItemDataAlert().show(itemList, "获得奖励", null);
			if (call != null)
			{
				call.onCall();
			}
		}
	}
	
	@Override
	protected String failMsg ()
	{
		return "";
		
	}
	
	@Override
	protected void onFail (GameException exception)
	{
		// The user sees the message carried by the exception instead of a fixed text.
		Config.getController().alert(exception.getErrorMsg());
		
	}
	
	@Override
	protected String loadingMsg ()
	{
		return "拼命加载中";
	}
	
}
