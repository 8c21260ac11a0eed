/*
 * Fetches star-collection data. The reply arrives in onRecv, which stores its map on the day's
 * account data, and onOK then runs the optional callback.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

import java.util.HashMap;

public class StarCollectDataInvoke extends BaseInvoker{

	private CallBack cb;
	public StarCollectDataInvoke(CallBack cb){
		this.cb = cb;	
   }
	
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onRecv(Object... param) {
		// param[0] is cast to a raw HashMap without any check, so a reply of another type throws
		// ClassCastException here.
		Account.everydayData.setStarCollecteGetMap(
				(HashMap)param[0]);
	}



	@Override
	protected void fire() throws GameException {
		GameBiz.getInstance().starCollectData(this);
	}

	@Override
	protected void onOK() {
			if(cb != null){
				cb.onCall();
			}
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
