/*
 * One arena opponent or level-ranking entry: user id, nickname, level, rank, position in the
 * challenge list, VIP level and experience. Its featured player is resolved on demand from the
 * shared player cache by playerId. Every other member is a plain getter or setter.
 */
package com.master.ballui.model;

import com.master.ballui.cache.CacheMgr;

/**
 * 竞技场挑战者及等级排行中的玩家
 */
public class Challenger {
	private int userId;
	private String nickName;
	// 主力球员id
	private int playerId;
	private short level;
	private int rank;
	// 在挑战列表中的位置
	private short index;
	private short vipLv;
	private int exp;

	/**
	 * Null when playerId is not in the player cache.
	 */
	public Player getPlayer() {
		// Looked up on every call rather than stored, so the result follows the cache's current
		// contents for this id.
		return CacheMgr.playerCache.getProperty(playerId);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public short getIndex() {
		return index;
	}

	public void setIndex(short index) {
		this.index = index;
	}

	public short getVipLv() {
		return vipLv;
	}

	public void setVipLv(short vipLv) {
		this.vipLv = vipLv;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
