/*
 * Keeps a player's backpack as two lists, one of BackpackItem entries and one of fragment
 * ItemData, plus a current serial number. Entries are appended by add or addItem and their
 * fragment counterparts, and removed one at a time by equality.
 */
package com.master.ballui.model;

import java.util.ArrayList;
import java.util.List;

// 用于存储玩家的背包数据 包括物品基本信息
public class Backpack {
    // 实体背包
    private List<BackpackItem> backpackData = new ArrayList<BackpackItem>();
    
    private int curSerial;

    // 装备碎片数据
	private List<ItemData> fragmentData = new ArrayList<ItemData>();

	/**
     * 添加背包数据
     */
	public void addItem(List<BackpackItem> backpackItem) {
	    // Appends each entry in the given order; duplicates are kept and a null list throws
	    // NullPointerException.
	    for(BackpackItem backItem : backpackItem) {
	        backpackData.add(backItem);
	    }
	    
	}
    
	public int getCurSerial() {
        return curSerial;
    }

    public void setCurSerial(int curSerial) {
        this.curSerial = curSerial;
    }

    /**
     * Returns the live list, so changes made through it act on the backpack itself.
     */
    public List<BackpackItem> getBackpackData() {
		return backpackData;
	}

	public void setBackpackData(List<BackpackItem> data) {
		this.backpackData = data;
	}

	public List<ItemData> getFragmentData() {
		return fragmentData;
	}

	public void setFragmentData(List<ItemData> fragmentData) {
		this.fragmentData = fragmentData;
	}
	
	/**
	 * 添加背包数据
	 * @param data
	 */
	public void add(BackpackItem data){
	    backpackData.add(data);
	}
	
	/**
	 * 添加碎片数据
	 * @param data
	 */
	public void addFragment(ItemData data){
		fragmentData.add(data);
	}
	
	/**
	 * 移除背包数据
	 * @param item
	 */
	public void remove(BackpackItem item){
		// The lookup uses equals, so the first BackpackItem with the same id, serial and type is
		// removed, even if it is another instance. An empty list or an absent item leaves the list
		// unchanged.
		if(!backpackData.isEmpty()){
			if(backpackData.contains(item)){
				int index = backpackData.indexOf(item);
				backpackData.remove(backpackData.get(index));
			}
		}
	}
	
	/**
	 * 移除碎片数据
	 * @param itemData
	 */
	public void removeFragment(ItemData itemData){
		if(!fragmentData.isEmpty()){
			if(fragmentData.contains(itemData)){
				int index = fragmentData.indexOf(itemData);
				fragmentData.remove(fragmentData.get(index));
			}
		}
	}
}
