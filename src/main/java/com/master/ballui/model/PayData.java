/*
 * Holds a player's recharge totals: the total RMB paid, the game-currency cashback that can be
 * claimed now, the cashback already claimed, the first-recharge reward status and the last payment
 * time.
 */
package com.master.ballui.model;

public class PayData {
	/** 第一次充值奖励状态 -- 尚未领取*/
	public static final short EFPGRF_NO_RECEIVED = 0;
	/** 第一次充值奖励状态 -- 可以领取*/
	public static final short EFPGRF_CAN_RECEIVE = 1;
	/** 第一次充值奖励状态 -- 已经领取*/
	public static final short EFPGRF_HAVE_RECEIVED = 2;
	
	private int allPayMoneyNum; //充值总金额（人民币）
	private int nowGetPayBackMoneyNum;//当前可领取的返现（游戏币）
	private int allGetPayMoneyNum;//已领取的返现（游戏币）
	private short firstPayStatus;//首次充值状态
	private long lastPayTime ;//上次充值时间
	
	
	/**
	 * firstPayStatus takes one of the EFPGRF values: 0 not yet received, 1 can receive, 2 already
	 * received. The setter stores any short without checking it.
	 */
	public short getFirstPayStatus() {
		return firstPayStatus;
	}
	public void setFirstPayStatus(short firstPayStatus) {
		this.firstPayStatus = firstPayStatus;
	}
	public int getAllPayMoneyNum() {
		return allPayMoneyNum;
	}
	public void setAllPayMoneyNum(int allPayMoneyNum) {
		this.allPayMoneyNum = allPayMoneyNum;
	}
	public int getNowGetPayBackMoneyNum() {
		return nowGetPayBackMoneyNum;
	}
	public void setNowGetPayBackMoneyNum(int nowGetPayBackMoneyNum) {
		this.nowGetPayBackMoneyNum = nowGetPayBackMoneyNum;
	}
	public int getAllGetPayMoneyNum() {
		return allGetPayMoneyNum;
	}
	public void setAllGetPayMoneyNum(int allGetPayMoneyNum) {
		this.allGetPayMoneyNum = allGetPayMoneyNum;
	}
	public long getLastPayTime() {
		return lastPayTime;
	}
	public void setLastPayTime(long lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	
	
}
