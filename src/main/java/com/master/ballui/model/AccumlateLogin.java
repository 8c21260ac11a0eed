/*
 * Holds one accumulated-login reward entry (id, reward list, flag) and, separately, gold and ingot
 * arrays from which a per-index reward list is built. fromString parses the first three fields
 * from a delimited line; the consume, rebate and pack-status fields are only set through their
 * setters.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class AccumlateLogin {
	
	public static final byte TYPE_NOGET = 0;
	public static final byte TYPE_UNGET = 1;
	public static final byte TYPE_ALGET = 2;
	
	private short id;
	private byte type;
	private byte flag;
	private int m_consumIngots;
	private int m_rebateIngots;
	private int[] m_golds;
	private int[] m_ingots;
	private int m_consumGolds;
	private int m_rebateGolds;
	private int m_packstatus;

	private List<List<ItemData>> rewList;

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public List<List<ItemData>> getRewList() {
		return rewList;
	}

	public void setRewList(List<List<ItemData>> rewList) {
		this.rewList = rewList;
	}

	public byte getFlag() {
		return flag;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public int getM_packstatus() {
		return m_packstatus;
	}

	public void setM_packstatus(int m_packstatus) {
		this.m_packstatus = m_packstatus;
	}

	public int[] getM_golds() {
		return m_golds;
	}

	public void setM_golds(int[] m_golds) {
		this.m_golds = m_golds;
	}

	public int[] getM_ingots() {
		return m_ingots;
	}

	public void setM_ingots(int[] m_ingots) {
		this.m_ingots = m_ingots;
	}

	public int getM_rebateGolds() {
		return m_rebateGolds;
	}

	public void setM_rebateGolds(int m_rebateGolds) {
		this.m_rebateGolds = m_rebateGolds;
	}

	public int getM_rebateIngots() {
		return m_rebateIngots;
	}

	public void setM_rebateIngots(int m_rebateIngots) {
		this.m_rebateIngots = m_rebateIngots;
	}

	public int getM_consumGolds() {
		return m_consumGolds;
	}

	public void setM_consumGolds(int m_consumGolds) {
		this.m_consumGolds = m_consumGolds;
	}

	public int getM_consumIngots() {
		return m_consumIngots;
	}

	public void setM_consumIngots(int m_consumIngots) {
		this.m_consumIngots = m_consumIngots;
	}
	
	/**
	 * For each index of m_ingots this builds a two-item reward string and parses it with
	 * GlobalUtil.removeCsvByAnd, so m_golds must be at least as long as m_ingots. For example,
	 * m_golds[0] = 500 and m_ingots[0] = 20 give "1001|0|500|100000;&1003|0|20|100000;" as the
	 * first entry.
	 */
	public List<List<List<ItemData>>> get51RewList() {
		List<List<List<ItemData>>> data = new ArrayList<List<List<ItemData>>>();
		for (int i = 0; i < m_ingots.length; i++) {
			String line = "1001|0|" + m_golds[i] + "|100000;&1003|0|" + m_ingots[i] + "|100000;";
			StringBuilder buf = new StringBuilder(line);
			data.add(GlobalUtil.removeCsvByAnd(buf));
		}
		return data;
	}

	public static AccumlateLogin fromString(String line) {
		AccumlateLogin al = new AccumlateLogin();
		StringBuilder buf = new StringBuilder(line);
		// Fields are consumed in order from one buffer: the id, then the reward groups, then the
		// flag, so the line must follow that layout.
		al.setId(Short.parseShort(StringUtil.removeCsv(buf)));
		al.setRewList(GlobalUtil.removeCsvByAnd(buf));
		al.setFlag(Byte.valueOf(StringUtil.removeCsv(buf)));
		return al;
	}


}
