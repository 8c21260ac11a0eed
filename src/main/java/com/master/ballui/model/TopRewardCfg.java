/*
 * A ranking reward band with an id, first and last rank and the id of the gift package awarded.
 * fromString reads these four ints from a CSV line in column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 排名奖励：名次区间及对应礼包
 */
public class TopRewardCfg {
	private int id;
	private int begin;
	private int end;
	// gift_package_conf的id
	private int giftId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getGiftId() {
		return giftId;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	// id,起始名次,结束名次,礼包id
	public static TopRewardCfg fromString(String csv) {
		TopRewardCfg t = new TopRewardCfg();
		StringBuilder buf = new StringBuilder(csv);
		t.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		// Begin and end are stored as given. Nothing here checks that begin does not exceed end or
		// resolves giftId to a package.
		t.setBegin(Integer.parseInt(StringUtil.removeCsv(buf)));
		t.setEnd(Integer.parseInt(StringUtil.removeCsv(buf)));
		t.setGiftId(Integer.parseInt(StringUtil.removeCsv(buf)));
		return t;
	}
}
