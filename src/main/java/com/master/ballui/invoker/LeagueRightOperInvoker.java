/*
 * Sends a league rights operation to the server, chosen by the operation code and type and aimed
 * at the given user id, then runs the optional callback once it succeeds. All four values are
 * fixed at construction and passed to the request unchanged.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;

public class LeagueRightOperInvoker extends BaseInvoker{

	private short rightOper;
	private short type;
	private int uid;
	private CallBack cb;
	public  LeagueRightOperInvoker(short rightOper,short type,int uid,CallBack cb){
		this.rightOper = rightOper;
		this.type = type;
		this.uid = uid;
		this.cb = cb;
	} 
	
	protected void fire() throws GameException {
		GameBiz.getInstance().leagueRightOper(rightOper,type,uid,this);
	}

	protected void onOK() {
		// A null callback is allowed and just skips the notification.
		if(cb!=null){
			cb.onCall();	
		}
	} 

	protected String failMsg() {
		return Config.getController().getUIContext().getString(R.string.load_data_failed);
	}

	protected String loadingMsg() {
		return Config.getController().getUIContext().getString(R.string.loading_data);
	}

}
