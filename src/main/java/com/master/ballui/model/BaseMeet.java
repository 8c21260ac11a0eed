/*
 * Carries only a list of award items, which stays null until setAward is called.
 */
package com.master.ballui.model;

import java.util.List;

public class BaseMeet {
	/**
	 * 奖励
	 */
	private List<ItemData> award;

	public List<ItemData> getAward() {
		return award;
	}

	public void setAward(List<ItemData> award) {
		this.award = award;
	}

}
