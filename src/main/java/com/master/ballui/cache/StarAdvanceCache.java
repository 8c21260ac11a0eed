/*
 * Holds star advance rows from star_advance.csv keyed by star level rather than by an id column.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.StarAdvance;

/**
 * 球星升段缓存
 */
public class StarAdvanceCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return StarAdvance.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((StarAdvance)object).getStarLevel();
    }

    @Override
    public String getName() {
        return "star_advance.csv";
    }

    public StarAdvance getStarAdvance(short id){
        // A GameException from get is printed and turned into a null result, so failures reach the
        // caller only as null.
        try {
            return (StarAdvance)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }
}
