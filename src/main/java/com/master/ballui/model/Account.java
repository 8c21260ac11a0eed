/*
 * Holds the player's client-side state in static fields shared across the app and applies server
 * sync data to it. setSyncDataAll rebuilds quests, mails, login rewards and similar collections
 * after login. updateSyncData applies incremental changes to those same collections, so it depends
 * on questContent, backpack, mails and, for finished task counts, dailyTasks having been set
 * first. The remaining helpers answer queries on friends, mails, GM entries and backpack size.
 */
package com.master.ballui.model;

import android.annotation.SuppressLint;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.cache.MsgInfoCache;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户账号
 */
@SuppressLint("UseSparseArrays")
public class Account {


	public static Map<String, UrlAddress> urls;//所有地址信息
	
	// 玩家信息
	public static User user;
	// 球队信息
	public static Team team;
	// pve信息
	public static PVEInfo pveInfo = new PVEInfo();
	// 背包
	public static Backpack backpack;
	// 任务信息
	public static QuestContent questContent;
	// 消息列表
	public static List<Talk> talks;
	// 好友列表
	public static List<Friend> friends;
	// PK排行榜信息
	public static ArenaData arenaData;
	// 服务器列表
	public static List<Server> serverList;
	// 系统消息存储
	public static List<Mail> mails;
	// 充值数据
	public static PayData payData = new PayData();
	// 消息数据
	public static MsgInfoCache msgInfoCache;
	public static List<GM> gmList;

	/**
	 * Counter for MsgInfo ids; each GM talk or system notice takes the current value and advances
	 * it by one, so ids start at 123.
	 */
	public static int msgInfoKey = 123;
	// 每日签到
	public static EverydayData everydayData;
	// VIP数据
	public static VipInfo vipInfo;
	// 连续登陆
	public static AccumlateLogin accumlateLogin;
	public static List<AccumlateLogin> accLoginList;

	public static int activityLoginStatus;

	/**
	 * 比赛开始前领奖信息
	 */
	public static NoticeAwardInfo matchReward;

	public static LeagueVO leagueVO;
	
	static {
		// Creates the collections and objects other code reads before any sync arrives, so
		// friends, talks and gmList start empty rather than null.
		user = new User();
		msgInfoCache = new MsgInfoCache();
		talks = new ArrayList<Talk>();
		friends = new ArrayList<Friend>();
		payData.setFirstPayStatus((short) 0);
		gmList = new ArrayList<GM>();
		msgInfoKey = 123;
		vipInfo = new VipInfo();
		accumlateLogin = new AccumlateLogin();
		urls = new HashMap<String, UrlAddress>();

		leagueVO = new LeagueVO();

	}

	/**
	 * 登录之后数据存储
	 */
	public static void setSyncDataAll(SyncDataSet data) {
		try {
			// A failure while filling the data set is shown as an alert, and the rest of the sync
			// still runs.
			CacheMgr.fillSyncDataSet(data);
		} catch (GameException e) {
			Config.getController().alert(e.getErrorMsg(), false);
		}

		questContent = new QuestContent();
		if (data.questInfos != null) {
			int size = data.questInfos.size();
			for (int i = 0; i < size; i++) {
				questContent.add(data.questInfos.get(i).getData());
			}
		}
		msgInfoCache.setUserId(Account.user.getId());
		if (data.team != null)
			Account.team = data.team.getData();
		if (data.pveInfo != null)
			Account.pveInfo = data.pveInfo.getData();
		if (data.backpack != null)
			Account.backpack = data.backpack.getData();
		// The friend list is replaced only when the sync carries friends; otherwise the previous
		// entries stay.
		if (data.friends != null) {
			Account.friends.clear();
			int size = data.friends.size();
			for (int i = 0; i < size; i++) {
				// The existing list is cleared first, then the friends are added.
				Account.friends.add(data.friends.get(i).getData());
			}
		}
		mails = new ArrayList<Mail>();
		if (data.mails != null) {
			int size = data.mails.size();
			for (int i = 0; i < size; i++) {
				// Each mail is inserted at the front and the list is then sorted newest first by
				// creation time; for times 100 and 250 the comparator gives 250 - 100 = 150 > 0,
				// so the mail created at 250 comes first.
				mails.add(0, data.mails.get(i).getData());
			}
			Collections.sort(mails, new Comparator<Mail>() {
				@Override
				public int compare(Mail src, Mail dst) {
					return (int) (dst.getCreateTime() - src.getCreateTime());
				}
			});
		}

		if (data.everydayData != null) {
			everydayData = data.everydayData.getData();
		}

		accLoginList = new ArrayList<AccumlateLogin>();
		if (data.accumlateLogin != null) {
			int size = data.accumlateLogin.size();
			for (int i = 0; i < size; i++) {
				accLoginList.add(data.accumlateLogin.get(i).getData());
			}
		}

		if (data.dailyTasks != null) {
			dailyTasks = data.dailyTasks.getData();
		}

	}

	public static void updateSyncData(SyncDataSet data) throws GameException {
		// Locks on the current User object, so concurrent calls of this method run one at a time
		// while Account.user stays the same object.
		synchronized (Account.user) {
			try {
				CacheMgr.fillSyncDataSet(data);
			} catch (GameException e) {
				Config.getController().alert(e.getErrorMsg(), false);
			}

			SyncData<User> user = data.user;
			if (data.questInfos != null) {
				int size = data.questInfos.size();
				for (int i = 0; i < size; i++) {
					data.questInfos.get(i).updateList(questContent.getQuestInfo());
				}
			}

			if (data.noticeWarInfo != null) {
				Account.matchReward = data.noticeWarInfo.getData();
			}

			if (data.updateBackpack != null) {
				int size = data.updateBackpack.size();
				for (int i = 0; i < size; i++) {
					data.updateBackpack.get(i).updateList(Account.backpack.getBackpackData());
				}
			}

			if (data.deleteBackpack != null) {
				int size = data.deleteBackpack.size();
				for (int i = 0; i < size; i++) {
					data.deleteBackpack.get(i).updateList(Account.backpack.getBackpackData());
				}
			}

			if (data.talks != null) {
				for (int j = 0; j < data.talks.size(); j++) {
					Talk talk = data.talks.get(j).getData();
					// With 50 talks stored, index 0 (the oldest appended) is removed before
					// appending, so this path keeps the list at 50 entries.
					if (talks.size() >= 50) {
						talks.remove(0);
					}
					talks.add(talk);

					// 鉴定是否有管理员发布公告
					if (isGM(talk.getMsgUserId())) {
						MsgInfo msgInfo = new MsgInfo();
						msgInfo.setFromId(msgInfoKey++);
						msgInfo.setCycleTimes(2);
						String content = talk.getMsgContent();
						content = DataUtil.chatReceMatch(content);
						msgInfo.setMsg(content);
						msgInfo.setType(3);
						msgInfoCache.addMsg(msgInfo);
						isGMNotice = true;
					}
				}
			}

			if (data.personalTalk != null) {
				Talk talk = data.personalTalk.getData();
				if (talks.size() >= 50) {
					talks.remove(0);
				}
				talks.add(talk);
			}

			if (data.newMail != null) {
				Mail mail = data.newMail.getData();
				mails.add(0, mail);
			}

			if (data.delMailID != null) {
				int id = data.delMailID.getData().intValue();
				// After the mail with this id is removed, a type 4 talk with the up_max_mail text
				// is appended to the chat list.
				deleteMail(id);
				Talk talk = new Talk();
				talk.setMsgContent(Config.getController().getResources().getString(R.string.up_max_mail));
				talk.setNickName("");
				talk.setMsgType((short) 4);
				talks.add(talk);
			}

			if (data.newFriend != null) {
				Account.friends.add(data.newFriend.getData());
			}

			if (data.systemNotice != null) {
				MsgInfo msgInfo = data.systemNotice.getData();
				// The notice takes the next msgInfoKey, is filled through CacheMgr, added to
				// msgInfoCache and copied into the chat list as a type 4 talk.
				msgInfo.setFromId(msgInfoKey++);
				CacheMgr.fillNoticeMsg(msgInfo);
				msgInfoCache.addMsg(msgInfo);
				Talk talk = new Talk();
				talk.setMsgContent(msgInfo.getMsg());
				talk.setNickName("");
				talk.setMsgType((short) 4);
				talks.add(talk);
			}

			if (data.dailyTaskFinishTimes != null) {
				// Requires dailyTasks to have been set by setSyncDataAll; it is null until then.
				dailyTasks.setCurTaskFinishTimes(data.dailyTaskFinishTimes.getData().intValue());
			}
		}
	}

	/**
	 * 存储账号信息到本地
	 */
	public static void saveAccount() {
		PrefAccess.save();
	}

	/**
	 * 判断好友中是否有此玩家Id
	 * 
	 * @param UserId
	 * @return
	 */
	public static boolean isFriendByUserId(int UserId) {
		int size = friends.size();
		for (int i = 0; i < size; i++) {
			if (friends.get(i).getId() == UserId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除好友列表中的id
	 * 
	 * @param ID
	 */
	public static void removeFriendById(int ID) {
		int size = friends.size();
		for (int i = 0; i < size; i++) {
			// Only the first friend with this id is removed.
			if (friends.get(i).getId() == ID) {
				friends.remove(i);
				break;
			}
		}
	}

	/** 判断是否有未读邮件 */
	public static boolean isNewMail() {
		if (mails != null) {
			for (Mail mail : mails) {
				// A mail state of 0 counts as unread; a null mail list also yields false.
				if (mail.getMailState() == 0)
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 删除一封邮件
	 * 
	 * @param mailId
	 */
	public static void deleteMail(int mailId) {
		if (mails != null) {
			for (int i = 0; i < mails.size(); i++) {
				Mail m = mails.get(i);
				if (m.getId() == mailId) {
					mails.remove(i);
				}
			}
			return;
		}
	}

	/** 判断是否是管理员 */
	public static boolean isGM(int uid) {
		for (GM gm : gmList) {
			// Matches only type 1 entries for the current server, whereas getGmType accepts any
			// type.
			if (gm.getUid() == uid && gm.getType() == 1 && gm.getSid() == GlobalUtil.getCurServer().getId()) {
				return true;
			}
		}
		return false;
	}

	/** 获取管理员类型，不是管理员时返回-1 */
	public static int getGmType(int uid) {
		for (GM gm : gmList) {
			if (gm.getUid() == uid && gm.getSid() == GlobalUtil.getCurServer().getId()) {
				return gm.getType();
			}
		}
		return -1;
	}

	/**
	 * 背包卡片是否已达到450个
	 * 
	 * @return
	 */
	public static boolean isBackpackFull() {
		return backpack.getBackpackData().size() >= 450;
	}

	/**
	 * Set by updateSyncData when a GM talk arrives; nothing shown here clears it.
	 */
	public static boolean isGMNotice = false;
	public static DailyTasks dailyTasks = null;
	// 游戏界面是否在显示中
	public static boolean isShow = false;

	public static boolean isHideMoment = false;
}
