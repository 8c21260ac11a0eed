package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 表情
 */
public class Expression {
	
	private String iconName;
	
	private String buf;
	
	private String desc;

	/**
	 * 获取iconName
	 * @return the iconName
	 */
	public String getIconName() {
		return iconName;
	}

	/**
	 * 设置iconName
	 * @param iconName the iconName to set
	 */
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	/**
	 * 获取buf
	 * @return the buf
	 */
	public String getBuf() {
		return buf;
	}

	/**
	 * 设置buf
	 * @param buf the buf to set
	 */
	public void setBuf(String buf) {
		this.buf = buf;
	}

	/**
	 * 获取desc
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 设置desc
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * Columns are consumed left to right as icon name, buf, then desc. Reordering these calls
	 * changes which column lands in each field.
	 */
	public static Expression fromString(String line){
		StringBuilder buf = new StringBuilder(line);
		Expression ex = new Expression();
		ex.setIconName(StringUtil.removeCsv(buf));
		ex.setBuf(StringUtil.removeCsv(buf));
		ex.setDesc(StringUtil.removeCsv(buf));
		return ex;
	}
	
}
