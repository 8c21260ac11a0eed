/*
 * Plain holder for one schedule entry: an id plus start, end and close times in seconds. Nothing
 * checks the order of the three times.
 */
package com.master.ballui.model;

/**
 * 活动时间表中的一项，时间都是秒
 */
public class ActivityScheduleItem {
	private int id;
	private int startTime;
	private int endTime;
	private int closeTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(int closeTime) {
		this.closeTime = closeTime;
	}
}
