/*
 * Holds one collect-and-reward entry: an id, the items to collect, the items given as reward and a
 * times limit.
 */
package com.master.ballui.model;

import java.util.ArrayList;
import java.util.List;

public class CollectRewardItem {

	private int id;
	
	private List<ItemData> collectItemList;
	
	private List<ItemData> rewardItemList;
	
	private int timesLimite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Creates the list on the first add, so the list getters return null until an item is added or
	 * a list is set.
	 */
	public void addCollectItem(ItemData item){
		if(collectItemList == null){
			collectItemList = new ArrayList<ItemData>();
		}
		collectItemList.add(item);
	}

	public List<ItemData> getCollectItemList() {
		return collectItemList;
	}

	/**
	 * Replacing the list drops any items added earlier. Passing null makes the next add start a
	 * fresh list.
	 */
	public void setCollectItemList(List<ItemData> collectItemList) {
		this.collectItemList = collectItemList;
	}
	
	public void addRewardItem(ItemData item){
		if(rewardItemList == null){
			rewardItemList = new ArrayList<ItemData>();
		}
		rewardItemList.add(item);
	}
	
	public List<ItemData> getRewardItemList() {
		return rewardItemList;
	}

	public void setRewardItemList(List<ItemData> rewardItemList) {
		this.rewardItemList = rewardItemList;
	}

	public int getTimesLimite() {
		return timesLimite;
	}

	public void setTimesLimite(int timesLimite) {
		this.timesLimite = timesLimite;
	}
}
