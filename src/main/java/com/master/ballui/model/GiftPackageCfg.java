/*
 * A gift package configuration with an id, a display name and a reward item list, read from one
 * CSV line. Instances sort by ascending id.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 礼包配置，按id排序
 */
public class GiftPackageCfg implements Comparable<GiftPackageCfg> {
	private int id;
	private String giftName;
	private List<ItemData> rewards;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public List<ItemData> getRewards() {
		return rewards;
	}

	public void setRewards(List<ItemData> rewards) {
		this.rewards = rewards;
	}

	@Override
	public int compareTo(GiftPackageCfg another) {
		// Subtraction gives ascending id order; for example, 3 versus 7 yields -4. This holds
		// while the difference fits in an int, as it does for non-negative ids.
		return id - another.id;
	}

	// id,礼包名称,奖励
	public static GiftPackageCfg fromString(String csv) {
		GiftPackageCfg cfg = new GiftPackageCfg();
		StringBuilder buf = new StringBuilder(csv);
		cfg.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		cfg.setGiftName(StringUtil.removeCsv(buf));
		cfg.setRewards(GlobalUtil.removeCsv(buf));
		return cfg;
	}
}
