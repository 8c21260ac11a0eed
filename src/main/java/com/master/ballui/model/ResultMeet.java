/*
 * Extends BaseMeet with a position and an NPC-challenge flag.
 */
package com.master.ballui.model;

public class ResultMeet extends BaseMeet {

	/**
	 * Starts at -1 until setPosition is called.
	 */
	private short position = -1;
	private short challengeNPCFlag;

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public short getChallengeNPCFlag() {
		return challengeNPCFlag;
	}

	public void setChallengeNPCFlag(short challengeNPCFlag) {
		this.challengeNPCFlag = challengeNPCFlag;
	}
}
