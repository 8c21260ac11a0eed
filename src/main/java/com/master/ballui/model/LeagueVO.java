/*
 * Holds a league's leader uid, funds, flags, ranking position, and its member, pending and
 * top-three lists, with uid lookups over the member list. The right queries and the GuildMemberTop
 * accessors all go through getMenber, so m_members must be set before any of them is used.
 */
package com.master.ballui.model;

import java.util.Iterator;
import java.util.List;

public class LeagueVO extends LeagueBase {
	
	private int m_uid;//会长uid
	private int m_bankroll;//资金
	private short m_flags;//标志
	private int m_createtime;//创建时间
	public int pos = 1;//排位
	List<LeagueMember> m_members;/*		公会队员		*/
	List<PendingMember> pendingList;/*		公会待审核队员		*/

	List<GuildMemberTop> m_topthree;//前三名玩家

	/**
	 * Removes through an explicit Iterator, which avoids the ConcurrentModificationException that
	 * removing inside a loop would cause. Every member with this uid is removed, not just the
	 * first. m_members must not be null.
	 */
	public void removeMenber(int id){
		Iterator<LeagueMember> it = m_members.iterator();
		while(it.hasNext()){
			if(it.next().getM_uid() == id){
				it.remove();
			}
		}
	}
	/**
	 * Linear search that returns the first member whose uid matches, or null when none does.
	 */
	public LeagueMember getMenber(int id){
		LeagueMember lm = null;
		for(LeagueMember l:m_members){
			if(l.getM_uid() == id){
				lm = l;
				break;
			}
		}
		return lm;
	}

	/**
	 * Same removal pattern as removeMenber, keyed on PendingMember.getId(), but a null pendingList
	 * is skipped instead of failing.
	 */
	public void removePendingList(int id){
		if(pendingList!=null){
			Iterator<PendingMember> it = pendingList.iterator();
			while(it.hasNext()){
				if(it.next().getId() == id){
					it.remove();
				}
			}
		}
	}
	
	/**
	 * Returns the right of the member whose uid is Account.user.getId(); if that user is not in
	 * m_members, getMenber returns null and this call throws NullPointerException.
	 */
	public short getRight(){
		return getMenber(Account.user.getId()).getM_right();
	}
	/**
	 * Looks up the member whose uid equals this league's m_uid rather than the current user.
	 */
	public short getLeagueRigth(){
		return getMenber(m_uid).getM_right();
	}

	public int getM_uid() {
		return m_uid;
	}
	public void setM_uid(int m_uid) {
		this.m_uid = m_uid;
	}
	public int getM_bankroll() {
		return m_bankroll;
	}
	public void setM_bankroll(int m_bankroll) {
		this.m_bankroll = m_bankroll;
	}
	public short getM_flags() {
		return m_flags;
	}
	public void setM_flags(short m_flags) {
		this.m_flags = m_flags;
	}
	public int getM_createtime() {
		return m_createtime;
	}
	public void setM_createtime(int m_createtime) {
		this.m_createtime = m_createtime;
	}
	public List<LeagueMember> getM_members() {
		return m_members;
	}
	public void setM_members(List<LeagueMember> m_members) {
		this.m_members = m_members;
	}
	
	public List<PendingMember> getPendingList() {
		return pendingList;
	}
	public void setPendingList(List<PendingMember> pendingList) {
		this.pendingList = pendingList;
	}
	
	/**
	 * A non-static inner class, so each instance belongs to an enclosing LeagueVO and is created
	 * as league.new GuildMemberTop(). Its name, VIP level, level and card id are read live from
	 * that league's m_members by m_uid, so an entry whose uid is missing from the list throws
	 * NullPointerException.
	 */
	public class GuildMemberTop {
		private int m_uid;/*		队员uid		*/
		private int m_minattack;/*	排行前三队员队伍进攻力	*/	
		private int m_maxattack;/*	排行前三队员队伍最大进攻力	*/	
		private int m_mindefend;/*	排行前三队员队伍防守力	*/	
		private int m_maxdefend;/*	排行前三队员队伍最大防守力	*/	
		
		public String getM_name() {
			return getMenber(m_uid).getM_name();
		}
		public short getM_viplvl() {
			return getMenber(m_uid).getM_viplvl();
		}
		public short getM_level() {
			return getMenber(m_uid).getM_level();
		}
		public int getM_mainid() {
			return getMenber(m_uid).getM_mainid();
		}
		public int getM_uid() {
			return m_uid;
		}
		public void setM_uid(int m_uid) {
			this.m_uid = m_uid;
		}
		public int getM_minattack() {
			return m_minattack;
		}
		public void setM_minattack(int m_minattack) {
			this.m_minattack = m_minattack;
		}
		public int getM_maxattack() {
			return m_maxattack;
		}
		public void setM_maxattack(int m_maxattack) {
			this.m_maxattack = m_maxattack;
		}
		public int getM_mindefend() {
			return m_mindefend;
		}
		public void setM_mindefend(int m_mindefend) {
			this.m_mindefend = m_mindefend;
		}
		public int getM_maxdefend() {
			return m_maxdefend;
		}
		public void setM_maxdefend(int m_maxdefend) {
			this.m_maxdefend = m_maxdefend;
		}
	}

	public List<GuildMemberTop> getM_topthree() {
		return m_topthree;
	}
	public void setM_topthree(List<GuildMemberTop> m_topthree) {
		this.m_topthree = m_topthree;
	}
	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
	
	
}
