/*
 * Pairs an integer id with grouped reward items parsed from a delimited line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

public class ActivateGift {
	
	private int id;
	private List<List<ItemData>> rewards;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public List<List<ItemData>> getRewards() {
		return rewards;
	}
	
	public void setRewards(List<List<ItemData>> rewards) {
		this.rewards = rewards;
	}
	
	public static ActivateGift fromString(String line) {
		ActivateGift gpc = new ActivateGift();
		StringBuilder buf = new StringBuilder(line);
		// The id is read first from the buffer, and GlobalUtil.removeCsvByAnd then parses the
		// reward groups from what remains.
		gpc.setId(Integer.valueOf(StringUtil.removeCsv(buf)));
		gpc.setRewards(GlobalUtil.removeCsvByAnd(buf));
		return gpc;
	}

}
