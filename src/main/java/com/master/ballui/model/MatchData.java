/*
 * Holds the figures for one match: the total goals, the upper and lower attack limits of the
 * attacking side and of the defending side, and an array of per-goal statistics. Each field has a
 * plain getter and setter, and nothing checks that a lower limit stays below its upper limit.
 */
package com.master.ballui.model;

/**
 * 比赛信息
 */
public class MatchData {
	
	/** 比赛结果总进球数 */
	private short score ;
	// 进攻方战术攻击力上限
	private int	attackUpperLimit;
	// 进攻方实际攻击力下限
	private int	attackLowerLimit;
	// 被动方攻击力上限
	private int	defendUpperLimit;
	// 被动方攻击力下限
	private int	defendLowerLimit;
	// 进球统计信息
	private Statistics[] statistics;

	public short getScore() {
		return score;
	}

	public void setScore(short score) {
		this.score = score;
	}

	public int getAttackUpperLimit() {
		return attackUpperLimit;
	}

	public void setAttackUpperLimit(int attackUpperLimit) {
		this.attackUpperLimit = attackUpperLimit;
	}

	public int getAttackLowerLimit() {
		return attackLowerLimit;
	}

	public void setAttackLowerLimit(int attackLowerLimit) {
		this.attackLowerLimit = attackLowerLimit;
	}

	public int getDefendUpperLimit() {
		return defendUpperLimit;
	}

	public void setDefendUpperLimit(int defendUpperLimit) {
		this.defendUpperLimit = defendUpperLimit;
	}

	public int getDefendLowerLimit() {
		return defendLowerLimit;
	}

	public void setDefendLowerLimit(int defendLowerLimit) {
		this.defendLowerLimit = defendLowerLimit;
	}

	public Statistics[] getStatistics() {
		return statistics;
	}

	/**
	 * The array reference itself is stored, so later changes made to the caller's array show
	 * through getStatistics.
	 */
	public void setStatistics(Statistics[] statistics) {
		this.statistics = statistics;
	}

}
