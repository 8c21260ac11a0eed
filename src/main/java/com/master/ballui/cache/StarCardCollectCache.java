/*
 * Holds the card collection rows of star_card_collect.csv keyed by id. getPackageList copies every
 * loaded row into a new list sorted by id, leaving content itself unchanged.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.StarCardCollect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc: 球星卡集齐卡描述
 */
public class StarCardCollectCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return StarCardCollect.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((StarCardCollect)object).getId();
    }

    @Override
    public String getName() {
        return "star_card_collect.csv";
    }

    /**
     * 获得集卡信息
     * @return
     */
    public List<StarCardCollect> getPackageList(){
        Collection<StarCardCollect> values = content.values();
        List<StarCardCollect> list = new ArrayList<StarCardCollect>();
        for (StarCardCollect starCardCollect : values) {
            list.add(starCardCollect);
        }
        // Ascending by id through subtraction: for ids 5 and 2 the comparator returns 3, so 2 is
        // placed first.
        Collections.sort(list,new Comparator<StarCardCollect>() {
            @Override
            public int compare(StarCardCollect o1, StarCardCollect o2) {
                return o1.getId()-o2.getId();
            }
        });
        return list;
    }
}
