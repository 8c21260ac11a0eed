/*
 * Read-only view of one challenge result: the host flag, a nickname and both sides' scores,
 * exposed through getters only.
 */
package com.master.ballui.model;

/**
 * 挑战记录
 */
public class ChallengeRecord {
	// 0 我是主队
	private byte isHost;
	private String nickName;
	private int myScore;
	private int oppScore;

	public byte getIsHost() {
		return isHost;
	}

	public String getNickName() {
		return nickName;
	}

	public int getMyScore() {
		return myScore;
	}

	public int getOppScore() {
		return oppScore;
	}
}
