/*
 * Holds a progress pair of current and total as shorts; nothing keeps current within total.
 */
package com.master.ballui.model;

/**
 * 任务目标进度：当前/总数
 */
public class Amount {
	private short current;
	private short total;

	public short getCurrent() {
		return current;
	}

	public void setCurrent(short current) {
		this.current = current;
	}

	public short getTotal() {
		return total;
	}

	public void setTotal(short total) {
		this.total = total;
	}
}
