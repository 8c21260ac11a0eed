/*
 * Turns one CSV row of work data into a level and a list of ItemData, one entry per scene, by
 * reading fields in order from a single shared buffer.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 各等级打工数据，每个场景一项：type2花费，type3薪水
 */
public class WorkData {
	private short level;
	private List<ItemData> data;

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public List<ItemData> getData() {
		return data;
	}

	public void setData(List<ItemData> data) {
		this.data = data;
	}

	// 等级,各场景数据
	public static WorkData fromString(String csv) {
		WorkData wd = new WorkData();
		// Both calls read from this one buffer, so the level has to be read before the remaining
		// fields go to GlobalUtil.removeCsv.
		StringBuilder buf = new StringBuilder(csv);
		// A first field that is not a number makes Short.parseShort throw NumberFormatException.
		wd.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		wd.setData(GlobalUtil.removeCsv(buf));
		return wd;
	}
}
