/*
 * Holds work data rows from work_data.csv keyed by level. getWorkData picks the row for a
 * requested level, falling back to the highest level when the request is above all of them.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.WorkData;

import java.util.ArrayList;
import java.util.List;

/**
 * 打工数据缓存
 */
public class WorkDataCache extends FileCache{
    @Override
    public Object fromString(String s) {
        return WorkData.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((WorkData)object).getLevel();
    }

    @Override
    public String getName() {
        return "work_data.csv";
    }

    public WorkData getWorkData(short level){
        short tmpLv = -1;
        short maxLv = -1;
        List<WorkData> list = new ArrayList<WorkData>(content.values());
        for(WorkData wd : list){
            if(wd.getLevel() > maxLv){
                maxLv = wd.getLevel();
            }
            // tmpLv ends as the smallest row level at or above the request: for levels 10, 20, 30
            // and request 15 it becomes 20.
            if(tmpLv == -1 && wd.getLevel() >= level){
                tmpLv = wd.getLevel();
                continue;
            }
            if(wd.getLevel() >= level && wd.getLevel() < tmpLv){
                tmpLv = wd.getLevel();
            }
        }
        // No row reaches the request, so the highest level is used: request 35 with levels up to
        // 30 gets the level 30 row; empty content returns null.
        if(tmpLv == -1){
            for(WorkData data :list){
                if(data.getLevel() == maxLv){
                    return data;
                }
            }
        }else {
            for(WorkData data :list){
                if(data.getLevel() == tmpLv){
                    return data;
                }
            }
        }
        return null;
    }
}
