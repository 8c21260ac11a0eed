package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.VipConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * VIP配置缓存管理类
 */
public class VipConfigCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return VipConfig.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((VipConfig) object).getLevel();
    }

    @Override
    public String getName() {
        return "vip_config.csv";
    }

    public VipConfig getVipConfig(short id){
        try{
            return (VipConfig)get(id);
        }catch(GameException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过充值和用户等级获取VIP等级
     * @param recharge
     * @param userLevel
     * @return
     */
    public int getVipLevel(int recharge, short userLevel){
        int maxLevel = 0;
        int minLevel = 0;
        Collection<VipConfig> collection = content.values();
        List<VipConfig> item = new ArrayList<VipConfig>();
        for(VipConfig config : collection){
            item.add(config);
        }
        // Ascending level order matters, because both loops below stop at the first row that fails
        // their test.
        Collections.sort(item, new Comparator<VipConfig>() {
            @Override
            public int compare(VipConfig o1, VipConfig o2) {
                return o1.getLevel()-o2.getLevel();
            }
        });
        // 第一个未达到充值总额的配置等级即为当前VIP等级
        for(VipConfig szList : item){
            // For example, levels 1, 2, 3 with totals 10, 100, 500 and recharge 50 give 2. That
            // level is then compared with the level reached through userLevel.
            if(recharge < szList.getRechargeTotal()){
                maxLevel = szList.getLevel();
                break;
            }
        }
        // This loop takes the level of the
        // last row in the leading run whose freeGetLevel is at most userLevel, or 0 if the first
        // row already fails.
        for(VipConfig szList : item){
            if(userLevel >= szList.getFreeGetLevel()){
                minLevel = szList.getLevel();
            } else {
                break;
            }
        }
        // maxLevel is 0 when recharge meets every total; the higher of the two levels is the result.
        if(maxLevel > minLevel){
            return maxLevel;
        }
        return minLevel;
    }

    /**
     * 获取最大VIP等级
     * @return
     */
    public short getVipMaxLevel(){
        short maxLevel = 0;
        // Keys are Short VIP levels. Returns 0 when the cache is empty or every level is at most
        // 0.
        Set<Short> vipLevels = content.keySet();
        for(Short level : vipLevels){
            if(level.shortValue() > maxLevel){
                maxLevel = level;
            }
        }
        return maxLevel;
    }

    /**
     * 获得所有物品
     * @return
     */
    public List<VipConfig> getAllItem(){
        Collection<VipConfig> values = content.values();
        List<VipConfig> vipConfigList = new ArrayList<VipConfig>();
        for (VipConfig vipConfig : values) {
            vipConfigList.add(vipConfig);
        }
        // The list is sorted ascending by level, and a new list is built on each call.
        Collections.sort(vipConfigList,new Comparator<VipConfig>() {
            @Override
            public int compare(VipConfig o1, VipConfig o2) {
                return o1.getLevel()-o2.getLevel();
            }
        });
        return vipConfigList;
    }
}
