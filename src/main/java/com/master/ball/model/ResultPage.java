/*
 * Tracks paging: how many rows have been consumed so far, out of a reported total, plus the rows
 * of the current page.
 */
package com.master.ball.model;

import java.util.List;

/**
 * 分页数据：每次取回的一页结果及总数
 */
public class ResultPage {
	private static final int PAGE_SIZE = 20;

	private int curIndex;
	private int total;
	private List result;

	public int getPageSize() {
		return PAGE_SIZE;
	}

	public List getResult() {
		return result;
	}

	public void setResult(List result) {
		this.result = result;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}

	public void addIndex(int count) {
		curIndex += count;
	}

	/**
	 * 已取到最后一页
	 */
	public boolean isReachEnd() {
		// With total 45, three addIndex(20) calls bring curIndex to 60, which counts as the end. A
		// total of 0 is at the end from the start.
		return curIndex >= total;
	}

	/**
	 * 放掉本页结果，列表本身不动（它可能是缓存里的列表）
	 */
	public void clear() {
		result = null;
	}
}
