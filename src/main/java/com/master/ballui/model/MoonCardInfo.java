/*
 * Holds per-player state for one monthly card id: the isGet flag and an int purchase time, with
 * plain accessors.
 */
package com.master.ballui.model;

public class MoonCardInfo {
	private short id;
	private boolean isGet;
	private int buyTime;
	
	public int getBuyTime() {
		return buyTime;
	}
	public void setBuyTime(int buyTime) {
		this.buyTime = buyTime;
	}
	public short getId() {
		return id;
	}
	public void setId(short id) {
		this.id = id;
	}
	public boolean isGet() {
		return isGet;
	}
	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}

}
