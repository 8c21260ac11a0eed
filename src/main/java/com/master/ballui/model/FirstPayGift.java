/*
 * First-top-up gift entry. fromString parses the id from the first column, then hands the rest of
 * the buffer to GlobalUtil.removeCsv to build the reward item list.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 首充礼包
 */
public class FirstPayGift {
	private int id;
	private List<ItemData> rewards;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<ItemData> getRewards() {
		return rewards;
	}

	public void setRewards(List<ItemData> rewards) {
		this.rewards = rewards;
	}

	// id,奖励
	public static FirstPayGift fromString(String csv) {
		FirstPayGift g = new FirstPayGift();
		StringBuilder buf = new StringBuilder(csv);
		g.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		g.setRewards(GlobalUtil.removeCsv(buf));
		return g;
	}
}
