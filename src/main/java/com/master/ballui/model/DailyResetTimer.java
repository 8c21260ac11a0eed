/*
 * Drives the client's daily reset. A Timer task runs once a day from the next day start. When
 * server time has passed the last reset plus one day, it starts a server reset request on the UI
 * thread. The reply clears the daily buy counts and per-day data, then moves the deadline one day
 * past the server's reset time. resetTime is shared by the timer thread and the reply handler.
 */
package com.master.ballui.model;

import android.app.Activity;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.DateUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.network.DailyResetResp;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DailyResetTimer {
	/**
	 * 一天的秒总和
	 */
	private static final int ONE_DAY=24*60*60;
	/**
	 * 一分钟的秒总和
	 */
	private static final int ONE_MINUTE=60;
	/**
	 * 重置的秒总和
	 */
	private int resetTime;
	
	private TimerTask timetask;
	// 定时器对象
	private Timer timer;
	
	public DailyResetTimer() {
		// resetTime is in seconds, like curTime below; a last reset of 1000 gives a deadline of
		// 87400.
		resetTime=Account.user.getLastResetTime()+ONE_DAY;
		timetask=new TimerTask() {
			
			@Override
			public void run() {
				
				int curTime=(int) (Config.serverTime()/1000);
				// The comparison is strict, so a tick at exactly the deadline second does not
				// trigger a reset.
				if(curTime-resetTime>0){
					   ((Activity) Config.getController().getUIContext()).runOnUiThread(new Runnable() {  
					         @Override  
					         public void run() { 
					        	 (new resetInvoke()).start();
					         }
					   });
				}
				
			}
		};
		timer=new Timer();
	}
	/**
	 *启动定时器
	 */
	public void startTimer(){
		if(timer!=null){
			Date date=new Date();
			// A TimerTask can be scheduled only once, and a cancelled Timer rejects new tasks, so
			// calling this twice or after stopTimer throws IllegalStateException.
			timer.scheduleAtFixedRate(timetask, DateUtil.nextDayStart(date), ONE_DAY*1000L);
		}
	}
	/**
	 *关闭定时器
	 */
	public void stopTimer(){
		if(timer!=null){
			timer.cancel();
		}
	}
	/**
	 * 每日重置数据
	 */
	public void resetDailyData(){
		/*
		 * 角色每日购买物品数
		 */
		Account.user.getDailyBuyTimes().clear();
		/*
		 * 每日数据
		 */
		Account.everydayData.dailyReset();
    }
	
	public class resetInvoke extends BaseInvoker{
		DailyResetResp resp = null;
		@Override
		protected void fire() throws GameException {
			resp = GameBiz.getInstance().dailyReset(Account.user.getId(),this);
		}

		@Override
		protected void onOK() {
			int respResetTime=resp.getLastResetTime();
			// Local data is reset only when the server reports result 1 or a reset time newer than
			// the local deadline.
			if(resp.getResult()==1||respResetTime>resetTime){
				resetDailyData();
			    Account.user.setLastResetTime(respResetTime);
			    resetTime=respResetTime+ONE_DAY;
			}
		}

		@Override
		protected String failMsg() {
			return null;
		}

		@Override
		protected String loadingMsg() {
			return null;
		}
		
	}



}
