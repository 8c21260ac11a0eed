package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.TeamIdLogo;

/**
 * 队的ID和队的标识对应的缓存
 */
public class TeamIdLogoCache extends FileCache {
    @Override
    public Object fromString(String s) {
        return TeamIdLogo.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((TeamIdLogo)object).getId();
    }

    @Override
    public String getName() {
        return "prop_team.csv";
    }

    public TeamIdLogo getTeamIdLogo(short id){
        // A GameException from get is printed and null is returned, so callers must check for
        // null.
        try {
            return (TeamIdLogo)get(id);
        } catch (GameException e) {
            e.printStackTrace();
        }
        return null;
    }
}
