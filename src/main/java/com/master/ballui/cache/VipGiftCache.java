/*
 * Holds VIP gift rows from vip_gift.csv keyed by id, with getVipGift as the single-row lookup.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.VipGift;

/**
 * VIP礼包缓存管理
 */
public class VipGiftCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return VipGift.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((VipGift)object).getId();
    }

    @Override
    public String getName() {
        return "vip_gift.csv";
    }

    public VipGift getVipGift(int id){
        // A GameException from get is printed and swallowed, so callers only ever see null on
        // failure.
        try {
            return (VipGift)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }

}
