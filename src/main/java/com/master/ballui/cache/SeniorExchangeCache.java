/*
 * Loads the exchange rows of senior_exchange.csv as GoldExchange models keyed by id, through the
 * FileCache hooks fromString, getKey and getName. getPackageList copies the loaded rows into a new
 * list sorted by ascending id, which callers may reorder without changing content.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.GoldExchange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc: 宝石兑换
 */
public class SeniorExchangeCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return GoldExchange.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((GoldExchange)object).getId();
    }

    @Override
    public String getName() {
        return "senior_exchange.csv";
    }

    /**
     * 获取所有配置信息
     * @return
     */
    public List<GoldExchange> getPackageList(){
        Collection<GoldExchange> values = content.values();
        List<GoldExchange> list = new ArrayList<GoldExchange>();
        for (GoldExchange goldExchange : values) {
            list.add(goldExchange);
        }
        // Ascending id order: ids 3, 1, 2 come back as 1, 2, 3, whatever order content.values()
        // gave them in.
        Collections.sort(list,new Comparator<GoldExchange>() {
            @Override
            public int compare(GoldExchange o1, GoldExchange o2) {
                return o1.getId()-o2.getId();
            }
        });
        return list;
    }
}
