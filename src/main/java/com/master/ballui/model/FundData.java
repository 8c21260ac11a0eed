/*
 * Parses one CSV line into extra-reward settings: a count, a cost item and a reward item.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class FundData {
	/** 额外奖励获得次数 */
	private int num;
	/** 消耗类型 */
	private ItemData cost;
	/** 额外奖励 */
	private ItemData get;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public ItemData getCost() {
		return cost;
	}

	public void setCost(ItemData cost) {
		this.cost = cost;
	}

	public ItemData getGet() {
		return get;
	}

	public void setGet(ItemData get) {
		this.get = get;
	}

	public static FundData fromString(String line) {
		FundData fd = new FundData();
		StringBuilder buf = new StringBuilder(line);
		// Fields are taken from the front of buf in order, and only the first ItemData of each
		// item field is kept. A count that is not a number throws NumberFormatException.
		fd.setNum(Integer.parseInt(StringUtil.removeCsv(buf)));
		fd.setCost(GlobalUtil.removeCsv(buf).get(0));
		fd.setGet(GlobalUtil.removeCsv(buf).get(0));
		return fd;
	}
}
