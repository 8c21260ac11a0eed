/*
 * Parses one VIP row: the first CSV field becomes the level, and the second is split on "--" into
 * the description lines.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class VIPFuncList {
	private int level;
	private String [] descAry;
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String[] getDescription() {
		return descAry;
	}
	public void setDescription(String description) {
		// For example, "a--b" gives the array {"a", "b"}.
		this.descAry = description.split("--");
	}
	public static VIPFuncList fromString(String source){
		StringBuilder buf = new StringBuilder(source);
		VIPFuncList funcList = new VIPFuncList();
		funcList.setLevel(Integer.parseInt(StringUtil.removeCsv(buf)));
		funcList.setDescription(StringUtil.removeCsv(buf));
		return funcList;
	}
}
