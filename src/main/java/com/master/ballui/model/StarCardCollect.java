/*
 * Pairs an id with one consumed item and one reward item, parsed from a CSV row in that order.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/*{	
  编号,消耗道具,奖励道具
}*/
public class StarCardCollect {
	private int id;
	private ItemData collectItem;
	private ItemData rewardItem;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ItemData getCollectItem() {
		return collectItem;
	}

	public void setCollectItem(ItemData collectItem) {
		this.collectItem = collectItem;
	}

	public ItemData getRewardItem() {
		return rewardItem;
	}

	public void setRewardItem(ItemData rewardItem) {
		this.rewardItem = rewardItem;
	}

	public static StarCardCollect fromString(String csv) {
		StringBuilder buf = new StringBuilder(csv);
		StarCardCollect item = new StarCardCollect();
		item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		// Each item field is read as a list and only its first entry is kept; any further entries
		// are dropped, and an empty list makes get(0) throw.
		item.setCollectItem(GlobalUtil.removeCsv(buf).get(0));
		item.setRewardItem(GlobalUtil.removeCsv(buf).get(0));
		return item;
	}
}
