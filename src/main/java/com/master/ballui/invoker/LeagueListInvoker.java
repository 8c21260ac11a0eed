/*
 * Fetches one page of league entries starting at the given position and gives the filled list to
 * an optional callback on success. fire creates a fresh list, the request fills it, and onOK
 * passes that same list on.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.LeagueInfo;

import java.util.ArrayList;
import java.util.List;

public class LeagueListInvoker extends BaseInvoker{

	private CallBackParam cb;
 private List<LeagueInfo>infoList;
 private int pos;
	public  LeagueListInvoker(CallBackParam cb,int pos){
		this.cb = cb;
		this.pos = pos;
	} 
	
	protected void fire() throws GameException {
		// A new list on every fire keeps entries from an earlier call out of this result.
		infoList = new ArrayList<LeagueInfo>();
		GameBiz.getInstance().leagueListReq(infoList,pos,this);
	}

	protected void onOK() {
		if(cb!=null){
			cb.onCall(infoList);	
		}
	} 

	protected String failMsg() {
		return Config.getController().getUIContext().getString(R.string.load_data_failed);
	}

	protected String loadingMsg() {
		return Config.getController().getUIContext().getString(R.string.loading_data);
	}

}
