/*
 * Holds the award items and the field id for one notice entry, and defines the shared result codes
 * 0 to 3 for invalid, home win, home loss and draw; no field of the class stores a result.
 */
package com.master.ballui.model;

import java.util.List;

/**
 * 公告奖励数据
 */
public class NoticeAwardInfo {
	/** 公告结果：无效 */
	public static final int RESULT_INVALID = 0;
	/** 公告结果：主胜 */
	public static final int RESULT_WIN = 1;
	/** 公告结果：主负 */
	public static final int RESULT_FAILURE = 2;
	/** 公告结果：和局  */
	public static final int RESULT_DOGFALL = 3;
	
	private int id;
	private int filedId;//球场ID
	private List<ItemData> award;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public List<ItemData> getAward() {
		return award;
	}
	public void setAward(List<ItemData> award) {
		this.award = award;
	}
	public int getFiledId() {
		return filedId;
	}
	public void setFiledId(int filedId) {
		this.filedId = filedId;
	}
	
}
