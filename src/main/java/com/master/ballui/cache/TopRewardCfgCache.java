/*
 * Holds the reward rows of luckrank.csv keyed by id; getAllList copies them out unsorted, and
 * getHasRewardMaxLevel scans that copy for the largest end value.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.TopRewardCfg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopRewardCfgCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return TopRewardCfg.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((TopRewardCfg)object).getId();
    }

    @Override
    public String getName() {
        return "luckrank.csv";
    }

    public List<TopRewardCfg> getAllList(){
        Collection<TopRewardCfg> collection = content.values();
        List<TopRewardCfg> trcList = new ArrayList<TopRewardCfg>(collection);
        return trcList;
    }

    /**
     * Starts at 0, so an empty file or rows whose end values are all 0 or less give 0; for ends
     * 10, 50, 20 it returns 50.
     */
    public int getHasRewardMaxLevel(){
        int level = 0;
        List<TopRewardCfg> list = getAllList();
        for(TopRewardCfg trc :list){
            if(trc.getEnd() > level){
                level = trc.getEnd();
            }
        }
        return level;
    }
}
