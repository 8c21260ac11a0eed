/*
 * Claims an accumulated login reward for the 51 activity by type; GameBiz fills a new item list,
 * and if the first item's type3 is non-zero the items are shown in a reward alert and the callback
 * runs. Failures alert the exception's own error message.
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

public class Get51ActivityInvoker extends BaseInvoker
{
	private byte type;
	private List<ItemData> itemList;
	private CallBack call;
	
	public Get51ActivityInvoker (byte type, CallBack call)
	{
		this.type = type;
		this.call = call;
	}
	
	@Override
	protected void fire () throws GameException
	{
		itemList = new ArrayList<ItemData>();
		GameBiz.getInstance().getAccumlate51LoginRew(this, type, itemList);
	}
	
	@Override
	protected void onOK ()
	{
		// An empty list throws IndexOutOfBoundsException here; a type3 of 0 on the first item
		// means nothing is shown and the callback is skipped.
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
		// Shows the error text carried by the exception rather than failMsg.
		Config.getController().alert(exception.getErrorMsg());
		
	}
	
	@Override
	protected String loadingMsg ()
	{
		return "拼命加载中";
	}
	
}
