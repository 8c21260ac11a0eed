/*
 * Secretary entry filed under a large and a small category, each with an id and a title, plus an
 * icon, a description and a target. fromString fills all seven fields from one CSV row.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 类Secretar.java的实现描述：秘书
 * 
 */
public class Secretar {

	//大类组id
	private int largeId;
	//小类组id
	private int smallId;
	//大类组名称
	private String largeTitle;
	//小类组名称
	private String samllTitle;
	//秘书图标
	private String icon;
	//秘书描述
	private String desc;
	//任务目标
	private short target;



	public int getLargeId() {
		return largeId;
	}

	public void setLargeId(int largeId) {
		this.largeId = largeId;
	}

	public int getSmallId() {
		return smallId;
	}

	public void setSmallId(int smallId) {
		this.smallId = smallId;
	}

	public String getLargeTitle() {
		return largeTitle;
	}

	public void setLargeTitle(String largeTitle) {
		this.largeTitle = largeTitle;
	}

	public String getSamllTitle() {
		return samllTitle;
	}

	public void setSamllTitle(String samllTitle) {
		this.samllTitle = samllTitle;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public short getTarget() {
		return target;
	}

	public void setTarget(short target) {
		this.target = target;
	}

	/**
	 * Columns must come in the order largeId, smallId, largeTitle, samllTitle, icon, desc, target.
	 * target is parsed with Short.valueOf, so text that is not a number, or any value outside
	 * -32768 to 32767, throws NumberFormatException.
	 */
	public static Secretar fromString(String csv) {
		Secretar s = new Secretar();
		StringBuilder buf = new StringBuilder(csv);
		s.setLargeId(Integer.valueOf(StringUtil.removeCsv(buf)));
		s.setSmallId(Integer.valueOf(StringUtil.removeCsv(buf)));
		s.setLargeTitle(StringUtil.removeCsv(buf));
		s.setSamllTitle(StringUtil.removeCsv(buf));
		s.setIcon(StringUtil.removeCsv(buf));
		s.setDesc(StringUtil.removeCsv(buf));
		s.setTarget(Short.valueOf(StringUtil.removeCsv(buf)));
		return s;
	}

}
