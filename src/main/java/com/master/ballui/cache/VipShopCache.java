/*
 * Holds VIP shop rows from vip_shop.csv keyed by VIP level; getVipShopItem looks one up.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.VipShop;

/**
 * VIP商店缓存管理类
 */
public class VipShopCache extends FileCache {

	@Override
	public Object fromString(String s) {
		return VipShop.fromString(s);
	}

	@Override
	public Object getKey(Object object) {
		return ((VipShop)object).getLevel();
	}

	@Override
	public String getName() {
		return "vip_shop.csv";
	}
	
	public VipShop getVipShopItem(int id){
		// The id argument is used as the level key; a GameException yields a printed trace and
		// null.
		try {
			return (VipShop)get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		return null;
	}
}
