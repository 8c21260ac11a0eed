/*
 * Holds the player's per-day state: login streak and reward flag, lottery, fund count, exchange
 * and star collection records keyed by integer id, activity schedule, month card and work data.
 * dailyReset is the only method with logic. It touches only the physical pill usage on
 * Account.user, setting the used count to 0 and stamping the server time. Every other field keeps
 * its value through a reset.
 */
package com.master.ballui.model;

import com.master.ball.config.Config;

import java.util.HashMap;
import java.util.List;

/**
 * 每日重置数据
 * 
 * 
 */
public class EverydayData {
	
	private LotteryData lotteryData;
	
	private int fundTimes;

	/**
	 * 登陆天数
	 */
	private int loginDays;

	/**
	 * 上次登录时间
	 */
	private long lastLoginTime;

	/**
	 * 登录奖励是否已领取
	 */
	private boolean isLoginRewardGet;
	/**
	 * 已兑换的等级列表
	 */
	private List<Integer> receivedUpgradeList;
	/**
	 * 已兑换的物品列表
	 */
	private HashMap<Integer, RewardReceivedItem> exchangedMap;
	
	private ActivityScheduleData scheduleData;
	
	/**
	 * 已领取的星级列表
	 */
	private HashMap<Integer, RewardReceivedItem> starCollecteGetMap;
	/**
	 * 已高级兑换的物品列表
	 */
	private HashMap<Integer, RewardReceivedItem> seniorExchangedMap;
	
	/***
	 * 月卡信息
	 */
	private MoonCardInfo moonCardInfo;
	
	/**
	 * 打工数据
	 */
	private EverydayWork workData;

	/**
	 * Called from DailyResetTimer.resetDailyData after the daily buy counts are cleared;
	 * Account.user and its UsePhysicalPill must be set, or this throws NullPointerException.
	 */
	public void dailyReset(){
		UsePhysicalPill usePP=Account.user.getUsePhysicalPill();
		usePP.setAlreadyUseNum(0);
		// Config.serverTime() is in milliseconds, since DailyResetTimer divides it by 1000 to get
		// seconds.
		usePP.setUseTime(Config.serverTime());
    }

	public int getFundTimes() {
		return fundTimes;
	}

	public void setFundTimes(int fundTimes) {
		this.fundTimes = fundTimes;
	}
	public int getLoginDays() {
		return loginDays;
	}

	public void setLoginDays(int loginDays) {
		this.loginDays = loginDays;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public boolean isLoginRewardGet() {
		return isLoginRewardGet;
	}
	public void setLoginRewardGet(boolean isLoginRewardGet) {
		this.isLoginRewardGet = isLoginRewardGet;
	}

	public LotteryData getLotteryData() {
		return lotteryData;
	}

	public void setLotteryData(LotteryData lotteryData) {
		this.lotteryData = lotteryData;
	}

	public List<Integer> getReceivedUpgradeList() {
		return receivedUpgradeList;
	}

	public void setReceivedUpgradeList(List<Integer> receivedUpgradeList) {
		this.receivedUpgradeList = receivedUpgradeList;
	}

	/**
	 * The stored map itself is returned, so callers that change it change this object's records.
	 */
	public HashMap<Integer, RewardReceivedItem> getExchangedMap() {
		return exchangedMap;
	}

	public void setExchangedMap(HashMap<Integer, RewardReceivedItem> exchangedMap) {
		this.exchangedMap = exchangedMap;
	}

	public ActivityScheduleData getScheduleData() {
		return scheduleData;
	}

	public void setScheduleData(ActivityScheduleData scheduleData) {
		this.scheduleData = scheduleData;
	}

	public HashMap<Integer, RewardReceivedItem> getStarCollecteGetMap() {
		return starCollecteGetMap;
	}

	public void setStarCollecteGetMap(
			HashMap<Integer, RewardReceivedItem> starCollecteGetMap) {
		this.starCollecteGetMap = starCollecteGetMap;
	}

	public HashMap<Integer, RewardReceivedItem> getSeniorExchangedMap() {
		return seniorExchangedMap;
	}

	public void setSeniorExchangedMap(
			HashMap<Integer, RewardReceivedItem> seniorExchangedMap) {
		this.seniorExchangedMap = seniorExchangedMap;
	}

	public MoonCardInfo getMoonCardInfo() {
		return moonCardInfo;
	}

	public void setMoonCardInfo(MoonCardInfo moonCardInfo) {
		this.moonCardInfo = moonCardInfo;
	}

	public EverydayWork getWorkData() {
		return workData;
	}

	public void setWorkData(EverydayWork workData) {
		this.workData = workData;
	}

}
