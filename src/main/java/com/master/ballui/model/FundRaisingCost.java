/*
 * Holds a times count and the ItemData it costs, both parsed by fromString from one CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class FundRaisingCost {
	/** 生产次数 */
	private int times;
	/** 消耗类型 */
	private ItemData cost;

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public ItemData getCost() {
		return cost;
	}

	public void setCost(ItemData cost) {
		this.cost = cost;
	}

	public static FundRaisingCost fromString(String line) {
		FundRaisingCost pc = new FundRaisingCost();
		StringBuilder buf = new StringBuilder(line);
		// The count must be the first field and parse as an int. Only element 0 of the next
		// field's item list is kept, so an empty list throws from get(0).
		pc.setTimes(Integer.parseInt(StringUtil.removeCsv(buf)));
		pc.setCost(GlobalUtil.removeCsv(buf).get(0));
		return pc;
	}
}
