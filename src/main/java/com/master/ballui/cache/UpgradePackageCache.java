/*
 * Holds the level-up gift rows of upgrade_gift.csv, keyed by level rather than by an id column.
 * getPackageList returns them all in a new list sorted by ascending level, leaving content
 * unchanged.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.UpgradePackageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc: 升级礼包的配置缓存类
 */
public class UpgradePackageCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return UpgradePackageItem.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((UpgradePackageItem) object).getLevel();
    }

    @Override
    public String getName() {
        return "upgrade_gift.csv";
    }

    /**
     * 获取所有配置信息
     * @return
     */
    public List<UpgradePackageItem> getPackageList(){
        Collection<UpgradePackageItem> values = content.values();
        List<UpgradePackageItem> list = new ArrayList<UpgradePackageItem>();
        for (UpgradePackageItem upgradePackageItem : values) {
            list.add(upgradePackageItem);
        }
        // Ascending level order: rows at levels 10, 5, 20 come back as 5, 10, 20.
        Collections.sort(list,new Comparator<UpgradePackageItem>() {
            @Override
            public int compare(UpgradePackageItem o1, UpgradePackageItem o2) {
                return o1.getLevel()-o2.getLevel();
            }
        });
        return list;
    }
}
