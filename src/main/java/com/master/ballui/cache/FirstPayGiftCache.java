/*
 * Loads FirstPayGift rows from first_pay_gift.csv keyed by id and merges the reward items of all
 * rows into one flat list.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.FirstPayGift;
import com.master.ballui.model.ItemData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FirstPayGiftCache extends FileCache {

	@Override
	public Object fromString(String line) {
		return FirstPayGift.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((FirstPayGift)obj).getId();
	}

	@Override
	public String getName() {
		return "first_pay_gift.csv";
	}
	
	/**
	 * Appends each row's rewards in content's iteration order. Repeated items across rows are
	 * kept, and with no rows the list is empty.
	 */
	public List<ItemData> getFirstPayGift(){
		List<ItemData> itemList = new ArrayList<ItemData>();
		Collection<FirstPayGift> conn = this.content.values();
		for(FirstPayGift fpg : conn){
			itemList.addAll(fpg.getRewards());
		}
		return itemList;
	}

}
