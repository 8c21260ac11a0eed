/*
 * Links a big winner record to the grid slot it is placed in. The slot holds -1 until setPosition
 * is called.
 */
package com.master.ballui.model;

/**
 * jackpot顺序信息
 */
public class BigWinnerLottery {
	/**
	 * 放在哪个格子
	 */
	private short position = -1;
	
	/**
	 * 大富翁的所有数据
	 */
	private BigWinnerData bigWinnerData;

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public BigWinnerData getBigWinnerData() {
		return bigWinnerData;
	}

	public void setBigWinnerData(BigWinnerData bigWinnerData) {
		this.bigWinnerData = bigWinnerData;
	}
}
