/*
 * Identifies one live match-text entry by type and index, both shorts parsed from the first two
 * CSV columns. The 0–9 index range is not enforced here.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 比赛文字直播条目，按类型和序号查找
 */
public class MatchTextLive {
	private short type;
	// 序号 0-9
	private short index;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getIndex() {
		return index;
	}

	public void setIndex(short index) {
		this.index = index;
	}

	// 类型,序号
	public static MatchTextLive fromString(String csv) {
		MatchTextLive live = new MatchTextLive();
		StringBuilder buf = new StringBuilder(csv);
		live.setType(Short.parseShort(StringUtil.removeCsv(buf)));
		live.setIndex(Short.parseShort(StringUtil.removeCsv(buf)));
		return live;
	}
}
