/*
 * A daily task type and its display data: a short type code, name, description template and image
 * name. fromString fills these from one CSV line in column order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 每日任务类型
 */
public class DailyTaskType {
	private short type;
	private String name;
	// 描述，XXX处填入次数
	private String desc;
	private String img;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	// 类型,名称,描述,图片
	public static DailyTaskType fromString(String csv) {
		DailyTaskType t = new DailyTaskType();
		StringBuilder buf = new StringBuilder(csv);
		// Only the type is parsed as a number. Name, description and image keep the raw column
		// text.
		t.setType(Short.parseShort(StringUtil.removeCsv(buf)));
		t.setName(StringUtil.removeCsv(buf));
		t.setDesc(StringUtil.removeCsv(buf));
		t.setImg(StringUtil.removeCsv(buf));
		return t;
	}
}
