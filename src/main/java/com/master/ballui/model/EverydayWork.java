/*
 * Holds the state of the daily work feature: a status code, the current scene, the remaining work
 * count and an expiry time.
 */
package com.master.ballui.model;

/**
 * 每日打工 
 * 
 * 
 */
public class EverydayWork {
	public static final short WORK_STATUS_FREE = 0;//空闲
	public static final short WORK_STATUS_WORKING = 1;//打工中
	public static final short WORK_STATUS_FINISH = 2;//完成
	/**
	 * 状态ID，取值见WORK_STATUS_*
	 */
	private short statusId;
	/**
	 *当前场景ID 
	 */
	private short sceneId;
	/**
	 *打工剩余次数
	 */
	private short timesRemainNum;
	/**
	 * 超时时间
	 */
	private long expiresTime;
	public short getStatusId() {
		return statusId;
	}
	/**
	 * Values are meant to be the WORK_STATUS_* codes, but the setter stores any short unchecked.
	 */
	public void setStatusId(short statusId) {
		this.statusId = statusId;
	}
	public short getSceneId() {
		return sceneId;
	}
	public void setSceneId(short sceneId) {
		this.sceneId = sceneId;
	}
	public short getTimesRemainNum() {
		return timesRemainNum;
	}
	public void setTimesRemainNum(short timesRemainNum) {
		this.timesRemainNum = timesRemainNum;
	}
	public long getExpiresTime() {
		return expiresTime;
	}
	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
	
	
}
