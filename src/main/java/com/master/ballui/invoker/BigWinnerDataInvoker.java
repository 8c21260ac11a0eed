/*
 * Loads big-winner data into a new BigWinnerData that GameBiz fills, then passes that object to
 * the callback. Messages come from the controller's resources rather than from the UI context.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.BigWinnerData;

public class BigWinnerDataInvoker extends BaseInvoker
{
	private BigWinnerData data;
	private CallBackParam cb;
	
	public BigWinnerDataInvoker (CallBackParam cb)
	{
		this.cb = cb;
	}
	
	@Override
	protected String failMsg ()
	{
		return Config.getController().getResources().getString(R.string.load_data_failed);
	}
	
	@Override
	protected void fire () throws GameException
	{
		// A new object per fire, so cb never receives values mixed from two requests.
		this.data = new BigWinnerData();
		GameBiz.getInstance().getBigWinnerData(data, this);
	}
	
	@Override
	protected String loadingMsg ()
	{
		return Config.getController().getResources().getString(R.string.loading_data);
	}
	
	@Override
	protected void onOK ()
	{
		if (cb != null)
		{
			cb.onCall(data);
		}
	}
	
}
