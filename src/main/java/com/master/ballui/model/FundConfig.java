/*
 * Maps a team level to how many fund investments it allows. fromString reads the level as a short
 * and the count as an int from the first two CSV columns.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 各等级可投资基金的次数
 */
public class FundConfig {
	private short level;
	private int count;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	// 等级,次数
	public static FundConfig fromString(String csv) {
		FundConfig fc = new FundConfig();
		StringBuilder buf = new StringBuilder(csv);
		fc.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		fc.setCount(Integer.parseInt(StringUtil.removeCsv(buf)));
		return fc;
	}
}
