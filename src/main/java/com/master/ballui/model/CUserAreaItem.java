/*
 * Holds the reply for one area of a player's best-progress query: area id, status code, per-scene
 * scores and challenge counts, a backpack status and a total score. All values are set through the
 * setters.
 */
package com.master.ballui.model;

/**
 * 玩家当前最高波数据查询响应结构
 */
public class CUserAreaItem {

	private int m_areaId;//区域ID

	private int m_zonestatus;//状态码
	
	private byte[] m_zonescore;//区域场景分数
	
	private short[] m_zonetimes;//已挑战次数
	
	private byte m_packstatus;//背包状态
	
	private int m_totalscore;//总计积分

	public int getM_areaId() {
		return m_areaId;
	}

	public void setM_areaId(int mAreaId) {
		m_areaId = mAreaId;
	}

	public int getM_zonestatus() {
		return m_zonestatus;
	}

	public void setM_zonestatus(int mZonestatus) {
		m_zonestatus = mZonestatus;
	}

	public byte[] getM_zonescore() {
		return m_zonescore;
	}

	/**
	 * Stores the array itself rather than a copy, so later writes by the caller show through the
	 * getter.
	 */
	public void setM_zonescore(byte[] mZonescore) {
		m_zonescore = mZonescore;
	}

	public short[] getM_zonetimes() {
		return m_zonetimes;
	}

	public void setM_zonetimes(short[] mZonetimes) {
		m_zonetimes = mZonetimes;
	}

	public byte getM_packstatus() {
		return m_packstatus;
	}

	public void setM_packstatus(byte mPackstatus) {
		m_packstatus = mPackstatus;
	}

	public int getM_totalscore() {
		return m_totalscore;
	}

	public void setM_totalscore(int mTotalscore) {
		m_totalscore = mTotalscore;
	}

}
