/*
 * A level-up reward package parsed from one CSV line: fromString reads the level as the first
 * field, then reads the nested reward groups from the rest of the line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 
 * 升级礼包
 * 
 */
public class UpgradePackageItem  {
	private int level;// 等级
	private List<List<ItemData>> rewardList;// 奖励

	public List<List<ItemData>> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<List<ItemData>> rewardList) {
		this.rewardList = rewardList;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public static UpgradePackageItem fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		UpgradePackageItem upi = new UpgradePackageItem();
		// Both helpers read from the same builder, so the level must be read before the rewards.
		upi.setLevel(Integer.parseInt(StringUtil.removeCsv(buf)));
		upi.setRewardList(GlobalUtil.removeCsvByAnd(buf));
		return upi;
	}
}
