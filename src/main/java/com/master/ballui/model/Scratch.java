/*
 * Scratch-card configuration built from one CSV row: a total price, a list of int arrays and a
 * drawable string.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 刮刮乐
 */
public class Scratch {
	// 总价
	private int money;
	private List<int[]> arrList;
	private String drawableStr;

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public List<int[]> getArrList() {
		return arrList;
	}

	public void setArrList(List<int[]> arrList) {
		this.arrList = arrList;
	}

	public String getDrawableStr() {
		return drawableStr;
	}

	public void setDrawableStr(String drawableStr) {
		this.drawableStr = drawableStr;
	}

	/**
	 * Columns are read in the order money, array list, drawable. The array column is parsed by
	 * GlobalUtil.decodeCsvStr from the same buffer, so it has to stay second.
	 */
	public static Scratch fromString(String line) {
		Scratch scratch = new Scratch();
		StringBuilder buf = new StringBuilder(line);
		scratch.setMoney(Integer.parseInt(StringUtil.removeCsv(buf)));
		scratch.setArrList(GlobalUtil.decodeCsvStr(buf));
		scratch.setDrawableStr(StringUtil.removeCsv(buf));
		return scratch;
	}
}
