/*
 * Holds world boss reward rows from world_boss_reward.csv keyed by id. getAllItem returns every
 * row except one fixed id, in a new list sorted by ascending id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.WorldBossRewardItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WorldBossRewardCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return WorldBossRewardItem.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((WorldBossRewardItem)object).getId();
    }

    @Override
    public String getName() {
        return "world_boss_reward.csv";
    }

    public List<WorldBossRewardItem> getAllItem(){
        Collection<WorldBossRewardItem> values = content.values();
        List<WorldBossRewardItem> list = new ArrayList<WorldBossRewardItem>();
        for (WorldBossRewardItem item : values) {
            // The row with id 8 is always left out of the returned list.
            if(item.getId() != 8){
                list.add(item);
            }
        }
        // Ascending id order: ids 7, 2, 5 come back as 2, 5, 7.
        Collections.sort(list,new Comparator<WorldBossRewardItem>() {
            @Override
            public int compare(WorldBossRewardItem o1, WorldBossRewardItem o2) {
                return o1.getId()-o2.getId();
            }
        });
        return list;
    }
}
