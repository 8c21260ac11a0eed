/*
 * Describes one league member, together with the permission and request codes used for members.
 * Rights are bit flags held in a short: the five single-right constants are written in octal, and
 * the combined constants OR them together. getRightNameCn maps a member's stored right value to a
 * display label.
 */
package com.master.ballui.model;

public class LeagueMember {
	/**
	 * The leading zeros make these octal literals: 01, 02, 04, 010 and 020 are the bits 1, 2, 4, 8
	 * and 16, so 010 is eight, not ten.
	 */
	public static final short GUILD_RIGHT_MEMBERS = 01;	/*		成员权限		*/
	public static final short GUILD_RIGHT_KICK_MEMBER = 02;	/*		踢人权限		*/
	public static final short GUILD_RIGHT_JOIN_MEMBER = 04;	/*		招人权限		*/
	public static final short GUILD_RIGHT_OFFICIAL = 010;	/*		官员权限		*/
	public static final short GUILD_RIGHT_PRESIDENT = 020;	/*		盟主权限		*/

	public static final short GUILD_RIGHT_MEMBERS_RIGHT = GUILD_RIGHT_MEMBERS;	/*		成员权限		*/
	/**
	 * 1|2|4|8 = 15 (0x0f), which is every right except the president bit.
	 */
	public static final short GUILD_RIGHT_OFFICAL_RIGHT	= GUILD_RIGHT_MEMBERS|GUILD_RIGHT_KICK_MEMBER
									|GUILD_RIGHT_JOIN_MEMBER|GUILD_RIGHT_OFFICIAL;	/*		官员权限		*/
	/**
	 * 0x1f = 31 with all five bits set, the same as the OR of every single right above.
	 */
	public static final short GUILD_RIGHT_PRESIDENT_RIGHT = 0x1f;	/*		会主权限		*/
	
	/**
	 * These request codes are plain decimal values 1 to 7, unlike the octal bit flags above.
	 */
	public static final short MOD_REQUEST_JOIN  = 1;//申请加入
	public static final short MOD_REQUEST_JOIN_PASS = 2;	/*		同意加入		*/
	public static final short MOD_REQUEST_KICK = 3;	/* 	踢人		*/
	public static final short MOD_REQUEST_LEAVE = 4;	/* 	离开		*/
	public static final short MOD_REQUEST_SWAP_PRESIDENT = 5;	/* 	换会长		*/
	public static final short MOD_REQUEST_MOD_RIGHT = 6;	/* 	换权限		*/
	public static final short MOD_REQUEST_JOIN_REFUSE = 7;	/*		拒绝加入		*/
	
	private long m_gid;//联盟id
	private int m_uid;/*		成员id		*/
	private String m_name;	/*		成员名字		*/
	private short m_level;	/*				等级		*/
	private short m_right;	/*		权限		*/
	private int m_contribute;	/*		贡献		*/
	private int m_lasttime;	/*		上线时间		*/
	private int m_jointime;	/*		加入时间		*/
	private short m_viplvl;	/*		VIP等级		*/
	private int m_mainid;	/*		卡牌id		*/
	private int m_worships;	/*		膜拜次数	*/		
	private int m_worshiptime;	/*		膜拜时间	*/	
	private int donations;				//本周捐献元宝数

	public long getM_gid() {
		return m_gid;
	}

	public void setM_gid(long m_gid) {
		this.m_gid = m_gid;
	}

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

	public short getM_level() {
		return m_level;
	}

	public void setM_level(short m_level) {
		this.m_level = m_level;
	}

	public short getM_right() {
		return m_right;
	}

	public void setM_right(short m_right) {
		this.m_right = m_right;
	}

	public int getM_contribute() {
		return m_contribute;
	}

	public void setM_contribute(int m_contribute) {
		this.m_contribute = m_contribute;
	}

	public int getM_lasttime() {
		return m_lasttime;
	}

	public void setM_lasttime(int m_lasttime) {
		this.m_lasttime = m_lasttime;
	}

	public int getM_jointime() {
		return m_jointime;
	}

	public void setM_jointime(int m_jointime) {
		this.m_jointime = m_jointime;
	}

	public short getM_viplvl() {
		return m_viplvl;
	}

	public void setM_viplvl(short m_viplvl) {
		this.m_viplvl = m_viplvl;
	}

	public int getM_mainid() {
		return m_mainid;
	}

	public void setM_mainid(int m_mainid) {
		this.m_mainid = m_mainid;
	}

	public int getM_worships() {
		return m_worships;
	}

	public void setM_worships(int m_worships) {
		this.m_worships = m_worships;
	}

	public int getM_worshiptime() {
		return m_worshiptime;
	}

	public void setM_worshiptime(int m_worshiptime) {
		this.m_worshiptime = m_worshiptime;
	}
	
	public int getDonations() {
		return donations;
	}

	public void setDonations(int donations) {
		this.donations = donations;
	}

	/**
	 * Compares m_right by exact equality against the three combined sets rather than testing bits.
	 * 31 gives the president label, 15 the officer label and 1 the member label. Any other value,
	 * such as 3 (member plus kick), returns the empty string.
	 */
	public String getRightNameCn(){
		String rightNameCn = "";
		if(m_right == GUILD_RIGHT_PRESIDENT_RIGHT){
			rightNameCn = "盟主";
		}else if(m_right == GUILD_RIGHT_OFFICAL_RIGHT){
			rightNameCn = "管理员";
		}else if(m_right == GUILD_RIGHT_MEMBERS_RIGHT){
			rightNameCn = "成员";
		}
		return rightNameCn;
	}

}
