/*
 * One row of the error code table: a short id and its message text.
 */
package com.master.ball.model;

import com.master.ball.utils.StringUtil;

/**
 * 错误码
 */
public class ErrorCode {
	private short id;
	private String msg;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	// 错误码,错误信息
	public static ErrorCode fromString(String csv) {
		ErrorCode ec = new ErrorCode();
		StringBuilder buf = new StringBuilder(csv);
		// The first field must parse as a short. "101,Not enough" gives id 101 and msg "Not
		// enough".
		ec.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		ec.setMsg(StringUtil.removeCsv(buf));
		return ec;
	}
}
