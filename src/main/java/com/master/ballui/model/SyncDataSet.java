/*
 * A container of public fields with no behaviour, one per kind of data, each wrapped in SyncData
 * or a list of them. Unassigned fields stay null, and version stays 0, so a reader must null-check
 * each kind before use.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;

import java.util.List;

public class SyncDataSet {
	public short version;
	/**
	 * Carries a GameException as data alongside the other fields rather than throwing it.
	 */
	public GameException exception;

	public SyncData<User> user;
	public SyncData<PVEInfo> pveInfo;
	public List<SyncData<AccumlateLogin>> accumlateLogin;
	public List<SyncData<Mail>> mails;
	public List<SyncData<Talk>> talks;
	public List<SyncData<Friend>> friends;
	public List<SyncData<QuestInfo>> questInfos;

	public SyncData<Mail> newMail;
	public SyncData<Integer> delMailID;
	public SyncData<Talk> personalTalk;
	public SyncData<Friend> newFriend;
	public List<SyncData<BackpackItem>> updateBackpack;
	public List<SyncData<BackpackItem>> deleteBackpack;
	public SyncData<MsgInfo> systemNotice;
	public SyncData<Backpack> backpack;

	public SyncData<List<ItemData>> buyPlayerResult;

	// 每日任务完成次数
	public SyncData<Integer> dailyTaskFinishTimes;
	// 队伍
	public SyncData<Team> team;
	// 通告奖励信息
	public SyncData<NoticeAwardInfo> noticeWarInfo;
	
	//每日任务
	public SyncData<DailyTasks> dailyTasks;
	
	public SyncData<EverydayData> everydayData;
	
	public SyncData<ActivityScheduleData> activityScheduleData;
}
