/*
 * Holds the header fields of one mail (id, theme, state, type, sender and creation time), plus the
 * constants for mail types, states and limits.
 */
package com.master.ballui.model;

public class MailHeader {

	/**
	 * The mailType codes run from 1 to 15 and are declared here from highest to lowest.
	 */
	public static final byte MAIL_MONEY_BUY = 15;  // 金钱购买
	public static final byte MAIL_KILL_BOSS_RANK = 14;  // 获取杀Boss排名
	public static final byte MAIL_KILL_BOSS = 13;// 世界BOSS战邮件类型 13

	public static final byte TYPE_PAY_MAIL = 12; // 充值邮件

	public static final byte TYPE_BEPOACHING_RESULT_FAIL_2 = 11;//挑战失败 

	public static final byte TYPE_BEPOACHING_RESULT_FAIL_1 = 10;//被挖角挑战失败

	public static final byte TYPE_BEPOACHING_RESULT_WIN = 9;// 被挖角挑战胜利

	public static final byte TYPE_BECHALLENGE_RESULT_WIN = 8;// 被挑战胜利

	public static final byte TYPE_BECHALLENGE_RESULT_FAIL = 7;// 被挑战失败
	
	public static final byte TYPE_REFUSE_ADD_FRIEND = 6;//为邮件客户端服
	
	public static final byte TYPE_PREMIT_ADD_FRIEND = 5;//为邮件客户端服
	
	public static final byte TYPE_ADD_FRIEND_MAIL = 4;//请求加为好友
	
	public static final int MAIL_THEME_LENGTH = 128;// 题目长度
	
	/**
	 * The mailState codes are 0, 1 and 2. They reuse numbers that also appear among the type codes
	 * (TYPE_NORMAL_MAIL and STATE_MAIL_HAVEREAD are both 1), so a value is meaningful only against
	 * the field it came from.
	 */
	public static final byte STATE_MAIL_RECEIVED = 2;//附件物品已领取
	
	public static final byte STATE_MAIL_HAVEREAD = 1;//邮件已读
	
	public static final byte STATE_MAIL_UNREAD = 0;//邮件未读
	
	public static final int SYSTEM_MAIL_ID = 10000;//系统邮件id
	
	// 系统邮件
	public static final byte TYPE_SYS_ATTA_MAIL = 3; // 含有附件的系统邮件

	// 系统邮件
	public static final byte TYPE_SYS_MAIL = 2; // 无附件系统邮件
	
	public static final byte TYPE_NORMAL_MAIL = 1;//正常邮件
	
	public static final int MAX_MAILS = 100;//最大邮件数目
	
	private int id;// ID
	
	private String mailTheme;// 题目
	
	private byte mailState;// 邮件状态    0--未读， 1-- 已读，    2--领取
	
	private byte mailType;// 邮件类型
	
	private int sendMailUserId;// 发送邮件 玩家ID

	private String sendMailUserNickname;// 发送邮件 玩家名称
	
	/**
	 * Stored as a long, while receiveTime and the other time fields in these models are ints, so
	 * copying between them needs a cast.
	 */
	private long createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMailTheme() {
		return mailTheme;
	}

	public void setMailTheme(String mailTheme) {
		this.mailTheme = mailTheme;
	}

	public byte getMailState() {
		return mailState;
	}

	public void setMailState(byte mailState) {
		this.mailState = mailState;
	}

	public byte getMailType() {
		return mailType;
	}

	public void setMailType(byte mailType) {
		this.mailType = mailType;
	}

	public int getSendMailUserId() {
		return sendMailUserId;
	}

	public void setSendMailUserId(int sendMailUserId) {
		this.sendMailUserId = sendMailUserId;
	}


	public String getSendMailUserNickname() {
		return sendMailUserNickname;
	}

	public void setSendMailUserNickname(String sendMailUserNickname) {
		this.sendMailUserNickname = sendMailUserNickname;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
}
