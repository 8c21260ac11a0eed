/*
 * Holds one match's MVP record: the player item, their Statistics, team name, level, the match
 * attack/defense score and the team's score. Each value is read and written only through its
 * getter and setter, with no checks.
 */
package com.master.ballui.model;

public class FightMVPInfo {

	/** 球员 */
	private BackpackItem player;

	private Statistics mvpStatis;
	
	private String teamName;
	/**
	 * Kept as a short, so callers holding an int must cast it.
	 */
	private short level;
	
	/**本场进攻防守得分 */
	private AttackDefenseScope scope;
	/** 该team在本场得分 **/
	private int teamScore;

	public BackpackItem getPlayer() {
		return player;
	}

	public void setPlayer(BackpackItem player) {
		this.player = player;
	}

	public Statistics getMvpStatis() {
		return mvpStatis;
	}

	public void setMvpStatis(Statistics mvpStatis) {
		this.mvpStatis = mvpStatis;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public AttackDefenseScope getScope() {
		return scope;
	}

	public void setScope(AttackDefenseScope scope) {
		this.scope = scope;
	}

	public int getTeamScore() {
		return teamScore;
	}

	public void setTeamScore(int teamScore) {
		this.teamScore = teamScore;
	}

}
