/*
 * Extends LeagueBase with the int time of a pending join request or membership.
 */
package com.master.ballui.model;

/**
 * 
 * 待批入盟申请[及联盟成员 ]
 */
public class PendingMember extends LeagueBase{

	private int m_reqtime;// 时间

	public int getM_reqtime() {
		return m_reqtime;
	}

	public void setM_reqtime(int m_reqtime) {
		this.m_reqtime = m_reqtime;
	}
	
	
}
