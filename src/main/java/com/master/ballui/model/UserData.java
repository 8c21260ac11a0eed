/*
 * Plain holder for another player's id, nickname, team and arena rank, filled through setters and
 * read through getters; unset fields keep Java's zero or null.
 */
package com.master.ballui.model;

/**
 * 其他玩家的信息
 */
public class UserData {
	private int userId;
	private String nickName;
	private Team team;
	// 竞技场排名
	private int rank;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Team getTeam() {
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
