/*
 * Holds skill definitions from skill.csv keyed by id; getSkillInfo is the single-row lookup.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.SkillInfo;

/**
 *技能配置文件缓存
 */
public class SkillInfoCache extends FileCache {

    @Override
    public Object fromString(String s) {
        return  SkillInfo.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((SkillInfo)object).getId();
    }

    @Override
    public String getName() {
        return "skill.csv";
    }

    /**
     * 获取技能信息
     * @param id
     * @return
     */
    public SkillInfo getSkillInfo(int id){
        // When get throws GameException the trace is printed and null is returned, so callers must
        // check for null instead of catching.
        try {
            return (SkillInfo)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }
}
