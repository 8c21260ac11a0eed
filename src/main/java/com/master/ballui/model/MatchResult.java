/*
 * Carries a match outcome: one MatchData per entry in data, the byte moment at which play stopped,
 * the reward items and the challenge dynamic entries, each exposed through plain accessors.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 比赛结果数据
 */
public class MatchResult {
	private MatchData[] data;
	/** 比赛中断时刻 */
	private byte moment;
	private List<ItemData> rewardList;
	// 挑战动态信息
	private List<ChallengeDynamicInfo> cdInfoList = null;

	public MatchData[] getData() {
		return data;
	}

	public void setData(MatchData[] data) {
		this.data = data;
	}

	public List<ItemData> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<ItemData> reward) {
		this.rewardList = reward;
	}

	/**
	 * Returns null until setCdInfoList is called, because the field starts as null.
	 */
	public List<ChallengeDynamicInfo> getCdInfoList() {
		return cdInfoList;
	}

	public void setCdInfoList(List<ChallengeDynamicInfo> cdInfoList) {
		this.cdInfoList = cdInfoList;
	}

	public byte getMoment() {
		return moment;
	}

	public void setMoment(byte moment) {
		this.moment = moment;
	}

}
