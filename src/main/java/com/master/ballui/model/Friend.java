package com.master.ballui.model;

import com.master.ballui.cache.CacheMgr;

/**
 * 好友
 */
public class Friend {
	private int id;
	private String nickName;
	private boolean online;
	// 队长球员id，0表示尚未取得
	private int mainRoleId;

	/**
	 * The head image of the team leader, or null when mainRoleId is not in the player cache.
	 */
	public String getTeamLeaderPic() {
		Player p = CacheMgr.playerCache.getProperty(mainRoleId);
		return p == null ? null : p.getHead();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public int getMainRoleId() {
		return mainRoleId;
	}

	public void setMainRoleId(int mainRoleId) {
		this.mainRoleId = mainRoleId;
	}
}
