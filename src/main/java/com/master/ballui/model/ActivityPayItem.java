/*
 * Describes one pay activity entry: an id, a pay count and grouped reward goods, built from a
 * delimited line by fromString.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

public class ActivityPayItem {
   private int id;
   private int payCount;
   private List<List<ItemData>> goodsList;
   
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getPayCount() {
	return payCount;
}
public void setPayCount(int payCount) {
	this.payCount = payCount;
}
public List<List<ItemData>> getGoodsList() {
	return goodsList;
}
public void setGoodsList(List<List<ItemData>> goodsList) {
	this.goodsList = goodsList;
}
   
public static ActivityPayItem fromString(String source) {
	StringBuilder buf = new StringBuilder(source);
	ActivityPayItem item = new ActivityPayItem();
	// Reads the id, then the pay count, then the reward groups from one buffer, so the field order
	// in the source must match; a non-numeric field throws NumberFormatException.
	item.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
	item.setPayCount(Integer.parseInt(StringUtil.removeCsv(buf)));
	item.setGoodsList(GlobalUtil.removeCsvByAnd(buf));
	return item;
}
}
