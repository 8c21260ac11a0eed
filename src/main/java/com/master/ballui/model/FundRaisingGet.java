/*
 * Holds a level, a times count and the item gained, parsed from one CSV line in that field order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class FundRaisingGet {
	/** 等级 */
	private int lv;
	/** 生产次数 */
	private int times;
	/** 资金获取 */
	private ItemData get;

	public int getLv() {
		return lv;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public ItemData getGet() {
		return get;
	}

	public void setGet(ItemData get) {
		this.get = get;
	}

	public static FundRaisingGet fromString(String line) {
		FundRaisingGet frg = new FundRaisingGet();
		StringBuilder buf = new StringBuilder(line);
		// lv and times are read in that order before the item field. Both are plain ints, so
		// swapped CSV columns would swap the values without any error.
		frg.setLv(Integer.parseInt(StringUtil.removeCsv(buf)));
		frg.setTimes(Integer.parseInt(StringUtil.removeCsv(buf)));
		frg.setGet(GlobalUtil.removeCsv(buf).get(0));
		return frg;
	}
}
