/*
 * One chat message: sender and receiver ids and names, the sender's main card image id, type, VIP
 * level and a read flag. The static constants give the message type codes and message limits.
 */
package com.master.ballui.model;

/**
 * 喊话
 */
public class Talk {
	/**
	 * These limits (message count, time span, content length) are only declared here; nothing in
	 * this class enforces them.
	 */
	public static final int TALK_MAX_NUM = 50;
	public static final int TALK_TIME_SPAN = 5;
	public static final int TALK_CONTENT_MAX_LENGTH = 220;
	/**
	 * Type codes are world 1, private 2, league 3 and system 4; setMsgType stores any short
	 * without checking it against them.
	 */
	public static final short MSG_TYPE_PRIVATE = 2;
	public static final short MSG_TYPE_WORLD = 1;
	public static final short MSG_TYPE_LEAGUE = 3;
	public static final short MSG_TYPE_SYSTEM = 4;

	private String msgContent;// 消息内容
	private int msgUserId;// 角色ID
	private int receUserId;// 对方角色ID
	private int mainRoleId;// 主力卡图片ID
	private String nickName;// 发布消息者名称
	private String receNickName;// 接收者名称
	private short msgType;
	private short vipLv;// VIP等级

	/**
	 * Defaults to false until setRead is called; the accessor pair is named isRead and setRead
	 * rather than following the field name.
	 */
	private boolean isRead;

	public short getMsgType() {
		return msgType;
	}

	public void setMsgType(short msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getMsgUserId() {
		return msgUserId;
	}

	public void setMsgUserId(int msgUserId) {
		this.msgUserId = msgUserId;
	}

	public void setReceUserId(int id) {
		receUserId = id;
	}

	public int getReceUserId() {
		return receUserId;
	}

	public String getReceNickName() {
		return receNickName;
	}

	public void setReceNickName(String receNickName) {
		this.receNickName = receNickName;
	}

	public int getMainRoleId() {
		return mainRoleId;
	}

	public void setMainRoleId(int mainRoleId) {
		this.mainRoleId = mainRoleId;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public short getVipLv() {
		return vipLv;
	}

	public void setVipLv(short vipLv) {
		this.vipLv = vipLv;
	}
}
