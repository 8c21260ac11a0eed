/*
 * One leaderboard row (user id, name and score) held as a plain bean with getters and setters and
 * no behavior of its own.
 */
package com.master.ballui.model;

/**
 * 章节排行榜中的一项
 */
public class CBillboardItem {
	private int m_uid;
	private String m_name;
	private int m_score;

	public int getM_uid() {
		return m_uid;
	}

	public void setM_uid(int m_uid) {
		this.m_uid = m_uid;
	}

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public int getM_score() {
		return m_score;
	}

	public void setM_score(int m_score) {
		this.m_score = m_score;
	}
}
