/*
 * Holds one row of the challenge level table, an id with two short arrays, one for the challenger
 * and one for the challenged side.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 挑战赛等级关系表
 *
 */
public class ChallengeLevelLimit {
	/**
	 * db id
	 */
	private short id;
	/**
	 * 自己
	 */
	private short[] self;
	
	/**
	 * 被挑战
	 */
	private short[] beDefense;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public short[] getSelf() {
		return self;
	}

	public void setSelf(short[] self) {
		this.self = self;
	}

	public short[] getBeDefense() {
		return beDefense;
	}

	public void setBeDefense(short[] beDefense) {
		this.beDefense = beDefense;
	}
	
	/**
	 * Reads the id, then the challenger array, then the challenged array, in that order from one
	 * shared buffer.
	 */
	public static ChallengeLevelLimit fromString(String line){
		ChallengeLevelLimit cll = new ChallengeLevelLimit();
		StringBuilder buf = new StringBuilder(line);
		cll.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		cll.setSelf(StringUtil.removeCsvShortAry(buf));
		cll.setBeDefense(StringUtil.removeCsvShortAry(buf));
		return cll;
	}
}
