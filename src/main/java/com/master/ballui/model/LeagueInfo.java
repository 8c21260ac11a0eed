/*
 * Adds the member count to the shared league fields.
 */
package com.master.ballui.model;

/**
 * 联盟列表中的一项
 */
public class LeagueInfo extends LeagueBase {
	// 成员人数
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
