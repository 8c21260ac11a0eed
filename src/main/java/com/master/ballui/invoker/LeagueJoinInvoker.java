/*
 * Sends a request to join the league with the given id and, once it succeeds, runs the optional
 * callback; the loading and failure texts come from string resources.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;

public class LeagueJoinInvoker extends BaseInvoker{

	private long  id;
 
	private CallBack cb;
	public  LeagueJoinInvoker(long id,CallBack cb){
		this.cb = cb;
   	 this.id = id;
   }
	
	protected void fire() throws GameException {
		GameBiz.getInstance().leagueJoinReq(id,this);
	}

	protected void onOK() {
		// A null callback is allowed, and success then does nothing further here.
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
