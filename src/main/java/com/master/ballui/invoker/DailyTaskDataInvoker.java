/*
 * Loads the daily tasks for the current user; onRecv stores the received DailyTasks in
 * Account.dailyTasks, and onOK then runs the callback, which gets no value and must read that
 * shared field.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.DailyTasks;

public class DailyTaskDataInvoker extends BaseInvoker
{
	CallBack cb;

	public DailyTaskDataInvoker(CallBack cb){
		this.cb=cb;
	}
	
	@Override
	protected void fire() throws GameException {
		GameBiz.getInstance().getDailyTasksDate(Account.user.getId(), this);
	}

	@Override
	protected void onOK() {
		if(cb!=null){
			cb.onCall();
		}
	}
	
	@Override
	protected void onRecv(Object... param) {
		// param[0] must be a DailyTasks or this cast throws ClassCastException.
		Account.dailyTasks=(DailyTasks) param[0];
	}

	@Override
	protected String failMsg() {
		return Config.getController().getUIContext().getString(R.string.load_data_failed);
	}

	@Override
	protected String loadingMsg() {
		return Config.getController().getUIContext().getString(R.string.loading_data);
	}

}
