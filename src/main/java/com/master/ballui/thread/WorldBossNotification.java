/*
 * Posts the world boss start announcement, as a scrolling system message and a chat message, at
 * thirty, twenty and ten minutes before the boss opens. The constructor computes those three times
 * from DataUtil. NotificationTimer schedules a daily repeating Timer task at the first of those
 * times not yet passed. taskContent fills the shared Account caches, hands the UI refresh to
 * handler, then calls NotificationTimer again for the next time.
 */
package com.master.ballui.thread;

import android.os.Handler;

import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.MsgInfo;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.model.SyncData;
import com.master.ballui.model.Talk;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WorldBossNotification {
	private Date d1930;// 活动开始前半个小时
	private Date d1940;// 活动开始前20分钟
	private Date d1950;// 活动开始前10分钟
	private SyncDataSet syncDataSet;
	private Handler handler;
	private Timer timer;
	
	public WorldBossNotification(){
		Date beginTime =DataUtil.getBossOpenEndTime()[0];
		d1930 = new Date(beginTime.getTime() - 30 * 60 * 1000);
		d1940 = new Date(beginTime.getTime() - 20 * 60 * 1000);
		d1950 = new Date(beginTime.getTime() - 10 * 60 * 1000);
		syncDataSet = new SyncDataSet();
		// The no-argument Handler binds to the constructing thread's looper, so updateUI runs
		// there rather than on the Timer thread.
		handler = new Handler();
	}
	
	public void NotificationTimer() {
		Date now = new Date(Config.serverTime());
		if (timer == null) {
			timer = new Timer();
		}
		// Example: with the boss at 20:00 and server time 19:35, 19:30 has passed, so the task is
		// scheduled 5 minutes ahead for 19:40; after 19:50 nothing is scheduled.
		if(now.before(d1930)){
			timer.schedule(new TimerTask() {	
				@Override
				public void run() {
					taskContent();
				}
			},d1930.getTime()-now.getTime(),24*60*60*1000);
		}else if(now.before(d1940)){
			timer.schedule(new TimerTask() {	
				@Override
				public void run() {
					taskContent();
				}
			},d1940.getTime()-now.getTime(),24*60*60*1000);
		}else if(now.before(d1950)){
			timer.schedule(new TimerTask() {	
				@Override
				public void run() {
					taskContent();
				}
			},d1950.getTime()-now.getTime(),24*60*60*1000);
		}
		
		
	}

	public void taskContent() {
		MsgInfo msgInfo = new MsgInfo();//系统滚动公告
		msgInfo.setFromId(Account.msgInfoKey++);
		msgInfo.setCycleTimes(2);//系统播报
		String content = StringUtil.getResString(R.string.worldboss_begin_notice);
		msgInfo.setMsg(content);
		msgInfo.setType(0);
		Account.msgInfoCache.addMsg(msgInfo);

		/* 系统滚动公告 */
		Account.isGMNotice = true;
		/* 聊天系统公告 */
		Talk talk = new Talk();// 系统消息
		talk.setMsgContent(msgInfo.getMsg());
		talk.setNickName("");
		talk.setMsgType((short) 4);
		Account.talks.add(talk);
		syncDataSet.talks = new ArrayList<SyncData<Talk>>();
		handler.post(new Runnable() {
			@Override
			public void run() {
				Config.getController().updateUI(syncDataSet);
			}
		});
		// 开始下一轮公告
		NotificationTimer();

	
	}
	
	public Date getNotificationTime(int hour,int minite,int second){
		// Returns today's date at the given hour, minute and second in the default time zone,
		// keeping the current milliseconds.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY,hour);
		c.set(Calendar.MINUTE,minite);
		c.set(Calendar.SECOND,second);
		return c.getTime();
	}

}
