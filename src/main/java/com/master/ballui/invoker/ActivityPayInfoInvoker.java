/*
 * Fetches pay-activity info and reports two integers, a claimed id and a pay total, to the
 * callback. GameBiz is given this invoker, whose onRecv stores the values that onOK later
 * forwards.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;

public class ActivityPayInfoInvoker extends BaseInvoker
{
	private CallBackParam call;
	private int getedId;
	private int paySum;
	
	public ActivityPayInfoInvoker (CallBackParam call)
	{
		this.call = call;
	}
	
	@Override
	protected void fire () throws GameException
	{
		GameBiz.getInstance().activityPayInfo(this);
	}
	
	@Override
	protected void onOK ()
	{
		if (call != null)
		{
			// If onRecv never ran, both values are still their default of 0.
			this.call.onCall(getedId, paySum);
		}
	}
	
	@Override
	protected void onRecv (Object... param)
	{
		// param[0] and param[1] must be non-null Integers; another type or fewer than two elements
		// throws here.
		this.getedId = (Integer)param[0];
		this.paySum = (Integer)param[1];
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
