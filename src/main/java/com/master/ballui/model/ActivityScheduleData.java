/*
 * Defines integer codes for activity types and holds a map from Integer keys to
 * ActivityScheduleItem entries.
 */
package com.master.ballui.model;

import java.util.HashMap;

public class ActivityScheduleData {
	
	/** 星星兑换 */
	public static final int EIT_ACTIVITY_TYPE_EXCHANGE = 1;
	/** 星星收集 */
	public static final int EIT_ACTIVITY_TYPE_STAR_COLLECT = 2;
	/** 充值返利 */
	public static final int EIT_ACTIVITY_TYPE_PAY_BACK = 3;
	/** 高级兑换 */
	public static final int EIT_ACTIVITY_TYPE_SENIOR_EXCHANGE = 4;
	
	/**
	 * Codes 5 and 10 carry no description here; the codes run from 1 to 11 without gaps.
	 */
	public static final int EIT_ACTIVITY_TYPE_51 = 5;
	/** 测试版本反馈活动 */
	public static final int EIT_ACTIVITY_TYPE_BETA_FEEDBACK = 6;
	/** 充值即送好礼活动 */
	public static final int	EIT_ACTIVITY_TYPE_REBATE_ACTIVITY = 7;
	/** 竞技场对战双倍活动 */
	public static final int EIT_ACTIVITY_TYPE_QUALIFYING_DOUBLE_ACTIVITY = 8;
	/** 购买精灵送好礼 */
	public static final int EIT_ACTIVITY_TYPE_BUY_PLAYER = 9;
	public static final int EIT_ACTIVITY_TYPE_LOGIN = 10;
	/** 充值奖励 */
	public static final int EIT_ACTIVITY_TYPE_PAY = 11;

	/**
	 * Stays null until setData is called; getData returns this same map.
	 */
	private HashMap<Integer, ActivityScheduleItem> data;

	public HashMap<Integer, ActivityScheduleItem> getData() {
		return data;
	}

	public void setData(HashMap<Integer, ActivityScheduleItem> data) {
		this.data = data;
	}
}
