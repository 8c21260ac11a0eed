/*
 * Holds one filter word, which fromString takes as plain text from the first CSV column of a line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 过滤词
 */
public class FilterWord {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// 过滤词
	public static FilterWord fromString(String csv) {
		FilterWord w = new FilterWord();
		w.setName(StringUtil.removeCsv(new StringBuilder(csv)));
		return w;
	}
}
