/*
 * Maps a ranking id to a gift id, read from a two-column CSV row.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

public class RankingGift {

	// 排行id
	private int rankId;
	// 礼包id
	private int giftId;
	
	public int getRankId() {
		return rankId;
	}
	public void setRankId(int rankId) {
		this.rankId = rankId;
	}
	public int getGiftId() {
		return giftId;
	}
	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}
	
	/**
	 * Columns are read as rankId, then giftId; a non-integer column throws NumberFormatException.
	 */
	public static RankingGift fromString(String line){
		StringBuilder buf = new StringBuilder(line);
		RankingGift gift = new RankingGift();
		gift.setRankId(Integer.parseInt(StringUtil.removeCsv(buf)));
		gift.setGiftId(Integer.parseInt(StringUtil.removeCsv(buf)));
		return gift;
	}
}
