/*
 * Holds the VIP function descriptions from vip_func_list.csv keyed by VIP level; getVIPFuncList
 * looks one up.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.VIPFuncList;

/**
 * VIP功能描述缓存类
 */
public class VIPFuncListCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return VIPFuncList.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((VIPFuncList)object).getLevel();
    }

    @Override
    public String getName() {
        return "vip_func_list.csv";
    }

    /**
     * 通过ID获得配置值
     * @param id
     * @return
     */
    public VIPFuncList getVIPFuncList(int id){
        // The id passed in is used as the level key; if get throws GameException the trace is
        // printed and null is returned.
        try {
            return (VIPFuncList)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }

}
