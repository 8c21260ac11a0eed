/*
 * Records, for each id, how many times a reward has been received; both fields are
 * package-private.
 */
package com.master.ballui.model;

public class RewardReceivedItem {

	int id;
	int receiveTimes;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getReceiveTimes() {
		return receiveTimes;
	}
	public void setReceiveTimes(int receiveTimes) {
		this.receiveTimes = receiveTimes;
	}
}
