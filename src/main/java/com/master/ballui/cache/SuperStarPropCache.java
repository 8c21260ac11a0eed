/*
 * Holds star rank-up rows from super_star.csv keyed by level. getSuperStarProp fetches one level's
 * row, and getLevel turns an experience value into a level by comparing it against each level's
 * totalExp threshold.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.SuperStarProp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 球星升阶配置文件缓存
 */
public class SuperStarPropCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return SuperStarProp.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((SuperStarProp)object).getLevel();
    }

    @Override
    public String getName() {
        return "super_star.csv";
    }

    public SuperStarProp getSuperStarProp(byte level){
        try {
            return (SuperStarProp)get(level);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte getLevel(int exp){
        //根据总经验算出进阶等级
        Collection<SuperStarProp> values = content.values();
        List<SuperStarProp> list = new ArrayList<SuperStarProp>();
        for (SuperStarProp superStarProp : values) {
            list.add(superStarProp);
        }
        Collections.sort(list,new Comparator<SuperStarProp>() {
            @Override
            public int compare(SuperStarProp o1, SuperStarProp o2) {
                return o1.getLevel()-o2.getLevel();
            }
        });
        // Levels are checked in ascending order, and the first whose totalExp exceeds exp gives
        // the result, one below that level: with totals 0, 100, 300 for levels 1, 2, 3 and exp
        // 150, level 3 matches and 2 is returned.
        for (SuperStarProp superStarProp : list) {
            if (exp < superStarProp.getTotalExp()) {
                return (byte)(superStarProp.getLevel()-1);
            }
        }
        // Reached only when exp is at least every row's totalExp, including when content is empty.
        return (byte)6;
    }
}
