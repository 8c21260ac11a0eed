package com.master.ballui.model;

import java.io.Serializable;

/**
 * 滚动公告消息。随MsgInfoCache一起保存到文件
 */
public class MsgInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int fromId;
	private int type;
	private String msg;
	// 滚动次数
	private int cycleTimes;

	/**
	 * A message with a cycle count is dropped after that many cycles; one without (0 or less)
	 * keeps scrolling.
	 */
	public boolean isExpired() {
		return cycleTimes > 0;
	}

	public int getFromId() {
		return fromId;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCycleTimes() {
		return cycleTimes;
	}

	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}
}
