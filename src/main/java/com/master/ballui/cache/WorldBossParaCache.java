/*
 * Holds world boss parameters from world_boss_para.csv keyed by id; getWorldBossPara looks one up.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.WorldBossPara;

/**
 * 世界BOSS缓存
 */
public class WorldBossParaCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return WorldBossPara.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((WorldBossPara)object).getId();
    }

    @Override
    public String getName() {
        return "world_boss_para.csv";
    }

    /**
     * 通过ID获取boss信息
     * @param id
     * @return
     */
    public WorldBossPara getWorldBossPara(int id){
        // If get throws GameException the trace is printed and null is returned, so callers must
        // handle a null boss.
        try {
            return (WorldBossPara)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }
}
