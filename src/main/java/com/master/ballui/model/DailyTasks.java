package com.master.ballui.model;

import java.util.List;

/**
 * 日常任务
 */
public class DailyTasks {

	/**
	 * 正在接受的任务数据列表
	 */
	List<Integer> acceptTaskList;
	
	/**
	 * 当前的任务id
	 */
	short curTaskIndex;
	
	/**
	 * 当前任务完成的次数
	 */
	int curTaskFinishTimes;
	
	/**
	 * 剩余的免费刷新次数
	 */
	short freeRefreshTimes;

	/**
	 * 积分
	 */
	short score;
	
	/**
	 * 明星任务所在轮次
	 */
	short starTaskRound;
	
	/**
	 * 明星任务是否完成
	 */
	short starTaskFinish;
	
	/**
	 * 奖励是否领取
	 */
	short rewardReceived;
	
	/**
	 * 完成任务的的次数
	 */
	short taskFinishCount;
	
	/**
	 * 奖励区间(领取第几个奖励)
	 */
	short rewardSection;
	
	/**
	 * This list and acceptTaskList stay null until their setters are called.
	 */
	List<Short> starTaskList;
	
	/**
	 * 获取starTaskList
	 * @return the starTaskList
	 */
	public List<Short> getStarTaskList() {
		return starTaskList;
	}

	/**
	 * 设置starTaskList
	 * @param starTaskList the starTaskList to set
	 */
	public void setStarTaskList(List<Short> starTaskList) {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.starTaskList = starTaskList;
	}

	/**
	 * 获取acceptTaskList
	 * @return the acceptTaskList
	 */
	public List<Integer> getAcceptTaskList() {
		return acceptTaskList;
	}

	/**
	 * 设置acceptTaskList
	 * @param acceptTaskList the acceptTaskList to set
	 */
	public void setAcceptTaskList(List<Integer> acceptTaskList) {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.acceptTaskList = acceptTaskList;
	}

	/**
	 * 获取curTaskIndex
	 * @return the curTaskIndex
	 */
	public short getCurTaskIndex() {
		return curTaskIndex;
	}

	/**
	 * 设置curTaskIndex
	 * @param curTaskIndex the curTaskIndex to set
	 */
	public void setCurTaskIndex(short curTaskIndex) {
		this.curTaskIndex = curTaskIndex;
	}

	/**
	 * 获取curTaskFinishTimes
	 * @return the curTaskFinishTimes
	 */
	public int getCurTaskFinishTimes() {
		return curTaskFinishTimes;
	}

	/**
	 * 设置curTaskFinishTimes
	 * @param curTaskFinishTimes the curTaskFinishTimes to set
	 */
	public void setCurTaskFinishTimes(int curTaskFinishTimes) {
		this.curTaskFinishTimes = curTaskFinishTimes;
	}

	/**
	 * 获取freeRefreshTimes
	 * @return the freeRefreshTimes
	 */
	public short getFreeRefreshTimes() {
		return freeRefreshTimes;
	}

	/**
	 * 设置freeRefreshTimes
	 * @param freeRefreshTimes the freeRefreshTimes to set
	 */
	public void setFreeRefreshTimes(short freeRefreshTimes) {
		this.freeRefreshTimes = freeRefreshTimes;
	}
	
	/**
	 * Stops at zero, so the count never goes negative however often this is called.
	 */
	public void decreaseFreeRefreshTimes(){
		if (freeRefreshTimes > 0) {
			freeRefreshTimes--;
		}
	}

	/**
	 * 获取score
	 * @return the score
	 */
	public short getScore() {
		return score;
	}

	/**
	 * 设置score
	 * @param score the score to set
	 */
	public void setScore(short score) {
		this.score = score;
	}

	/**
	 * 获取starTaskRound
	 * @return the starTaskRound
	 */
	public short getStarTaskRound() {
		return starTaskRound;
	}

	/**
	 * 设置starTaskRound
	 * @param starTaskRound the starTaskRound to set
	 */
	public void setStarTaskRound(short starTaskRound) {
		this.starTaskRound = starTaskRound;
	}

	/**
	 * 获取starTaskFinish
	 * @return the starTaskFinish
	 */
	public short getStarTaskFinish() {
		return starTaskFinish;
	}

	/**
	 * 设置starTaskFinish
	 * @param starTaskFinish the starTaskFinish to set
	 */
	public void setStarTaskFinish(short starTaskFinish) {
		this.starTaskFinish = starTaskFinish;
	}

	/**
	 * 获取rewardReceived
	 * @return the rewardReceived
	 */
	public short getRewardReceived() {
		return rewardReceived;
	}

	/**
	 * 设置rewardReceived
	 * @param rewardReceived the rewardReceived to set
	 */
	public void setRewardReceived(short rewardReceived) {
		this.rewardReceived = rewardReceived;
	}

	/**
	 * 获取taskFinishCount
	 * @return the taskFinishCount
	 */
	public short getTaskFinishCount() {
		return taskFinishCount;
	}

	/**
	 * 设置taskFinishCount
	 * @param taskFinishCount the taskFinishCount to set
	 */
	public void setTaskFinishCount(short taskFinishCount) {
		this.taskFinishCount = taskFinishCount;
	}
	
	/**
	 * There is no upper bound. As a short, the count wraps to negative after 32767.
	 */
	public void increaseTaskFinishCount(){
		taskFinishCount++;
	}

	/**
	 * 获取rewardSection
	 * @return the rewardSection
	 */
	public short getRewardSection() {
		return rewardSection;
	}

	/**
	 * 设置rewardSection
	 * @param rewardSection the rewardSection to set
	 */
	public void setRewardSection(short rewardSection) {
		this.rewardSection = rewardSection;
	}
	
	/**
	 * There is no upper bound. As a short, the section wraps to negative after 32767.
	 */
	public void increaseRewardSection() {
		this.rewardSection++;
	}
	
	
}
