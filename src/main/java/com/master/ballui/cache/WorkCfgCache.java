/*
 * Holds work configuration rows from work_config.csv keyed by id; getWorkCfg finds one by id.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.WorkCfg;

import java.util.Collection;
import java.util.Iterator;

/**
 * 打工配置类
 */
public class WorkCfgCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return WorkCfg.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((WorkCfg) object).getId();
    }

    @Override
    public String getName() {
        return "work_config.csv";
    }

    /**
     * Scans every row for a matching getId() instead of using the key lookup, returning the first
     * match, or null when no row has that id.
     */
    public WorkCfg getWorkCfg(int id) {
        Collection<WorkCfg> con =  content.values();
        Iterator<WorkCfg> it = con.iterator();
        while (it.hasNext()) {
            WorkCfg wc = it.next();
            if (wc.getId() == id) {
                return  wc;
            }
        }
        return null;
    }
}
