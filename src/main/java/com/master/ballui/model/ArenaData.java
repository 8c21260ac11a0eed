/*
 * Plain holder for the player's arena state: ranks, reward timing and status, win and loss counts,
 * challengers, displayed ranks and challenge count. Values come in through setters, and each of
 * the three counter methods adds one to winCount, loseCount or challengeCount.
 */
package com.master.ballui.model;

import java.util.List;

public class ArenaData {
	//用户id
	private int userId;
	//当前排名
	private int curRank;
	//历史最高排名
	private int maxRank;
	//已经领取的奖励排名
	private int rewardRank;
	//领取奖励的时间
	private int rewardTime;
	//挑战对手的剩余CD
	private int coolDown;
	// 领取就位奖励的时间
	private int toRewardTime;
	// 奖励领取的状态
	private short isRewarded;
	// 胜利场数
	private int winCount;
	// 失败场数
	private int loseCount;
	// 我的挑战对手
	private List<Challenger> challengerList;
	// 排行榜会显示的排名
	private List<Integer> challengeRankList;
	// 挑战次数
	private int challengeCount;
	// 上次挑战时间
	private int lastTime;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getCurRank() {
		return curRank;
	}

	public void setCurRank(int curRank) {
		this.curRank = curRank;
	}

	public int getMaxRank() {
		return maxRank;
	}

	public void setMaxRank(int maxRank) {
		this.maxRank = maxRank;
	}

	public int getRewardRank() {
		return rewardRank;
	}

	public void setRewardRank(int rewardRank) {
		this.rewardRank = rewardRank;
	}

	public int getRewardTime() {
		return rewardTime;
	}

	public void setRewardTime(int rewardTime) {
		this.rewardTime = rewardTime;
	}

	public int getCoolDown() {
		return coolDown;
	}

	public void setCoolDown(int coolDown) {
		this.coolDown = coolDown;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this object's list.
	 */
	public List<Challenger> getChallengerList() {
		return challengerList;
	}

	public void setChallengerList(List<Challenger> challengerList) {
		this.challengerList = challengerList;
	}

	public int getToRewardTime() {
		return toRewardTime;
	}

	public void setToRewardTime(int toRewardTime) {
		this.toRewardTime = toRewardTime;
	}

	/**
	 * isRewarded is kept as a short status code whose values are not interpreted in this class.
	 */
	public short getIsRewarded() {
		return isRewarded;
	}

	public void setIsRewarded(short isRewarded) {
		this.isRewarded = isRewarded;
	}

	public void addWinCount() {
		this.winCount++;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	/**
	 * Adds one to loseCount, as addWinCount does for winCount.
	 */
	public void reduceLoseCount() {
		this.loseCount++;
	}

	public int getLoseCount() {
		return loseCount;
	}

	public void setLoseCount(int loseCount) {
		this.loseCount = loseCount;
	}

	public List<Integer> getChallengeRankList() {
		return challengeRankList;
	}

	public void setChallengeRankList(List<Integer> challengeRankList) {
		this.challengeRankList = challengeRankList;
	}

	/**
	 * challengeCount is replaced by setChallengeCount and raised by increaseChellangeCount;
	 * nothing in this class resets it.
	 */
	public int getChallengeCount() {
		return challengeCount;
	}

	public void setChallengeCount(int challengeCount) {
		this.challengeCount = challengeCount;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * 挑战后增加挑战次数
	 */
	public void increaseChellangeCount() {
		challengeCount++;
	}
}
