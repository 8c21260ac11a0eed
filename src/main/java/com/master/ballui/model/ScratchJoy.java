/*
 * Holds the current scratch-card result (reward items and whether it won) plus the remaining free
 * tries.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 刮刮乐：本次奖励及剩余免费次数
 */
public class ScratchJoy {
	private List<ItemData> rewards;
	// 是否中奖
	private boolean get;
	// 剩余免费次数
	private short number;

	public void decNumber() {
		// No floor is applied, so calling this at 0 leaves -1.
		number--;
	}

	public List<ItemData> getRewards() {
		return rewards;
	}

	public void setRewards(List<ItemData> rewards) {
		this.rewards = rewards;
	}

	public boolean isGet() {
		return get;
	}

	public void setGet(boolean get) {
		this.get = get;
	}

	public short getNumber() {
		return number;
	}

	public void setNumber(short number) {
		this.number = number;
	}
}
