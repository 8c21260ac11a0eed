/*
 * Loads gold exchange records for one of two kinds, stores the received map in
 * Account.everydayData, then runs the callback. Type 1 fills the exchanged map; any other value
 * fills the senior exchanged map.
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

public class ExchangeDataInvoke extends BaseInvoker {
	
	int type;
	CallBack cb;
	
	public ExchangeDataInvoke(int type,CallBack cb){
		this.type=type;
		this.cb=cb;
	}

	@Override
	protected void fire() throws GameException {
		// type is narrowed to short, so values outside the short range wrap.
		GameBiz.getInstance().goldExchangedInfo((short)type, this);
	}

	@Override
	protected void onOK() {
		if(cb!=null){
			cb.onCall();
		}
	}
	
	@Override
	protected void onRecv(Object... param) {
		if(type==1){
			// The raw HashMap cast means key and value types are not checked here.
			Account.everydayData.setExchangedMap((HashMap) param[0]);
		}else{
			Account.everydayData.setSeniorExchangedMap((HashMap) param[0]);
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
