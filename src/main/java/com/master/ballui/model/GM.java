/*
 * Plain holder for an admin entry, with int user id, type and server id and getters and setters
 * only.
 */
package com.master.ballui.model;

/**
 * 管理员：用户id、类型、所在服务器
 */
public class GM {
	private int uid;
	private int type;
	private int sid;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}
}
