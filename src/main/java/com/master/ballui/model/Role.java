/*
 * Holds parallel arrays of ids and names from one CSV row, where each column lists several values
 * separated by '|'.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 创建角色时随机取名用的一行名字，每列一个名字
 */
public class Role {
	private int[] id;
	private String[] name;

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	// id(|分隔),名字(|分隔)
	public static Role fromString(String csv) {
		Role r = new Role();
		StringBuilder buf = new StringBuilder(csv);
		r.setId(StringUtil.removeCsvIntAry(buf));
		// The pipe is escaped because split takes a regex, and a bare '|' would match the empty
		// string between every character.
		r.setName(StringUtil.removeCsv(buf).split("\\|"));
		return r;
	}
}
