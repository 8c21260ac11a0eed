/*
 * Holds the daily login reward rows from everyday_login_reward.csv as Signin models keyed by id,
 * and getAllSigninReward hands out every row at once.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.Signin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 签到缓存
 */
public class SigninCache  extends FileCache {
    private final static String FILE_NAME = "everyday_login_reward.csv";
    @Override
    public Object fromString(String s) {
        return Signin.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((Signin)object).getId();
    }

    @Override
    public String getName() {
        return FILE_NAME;
    }

    /**
     * 所有签到信息
     * @return
     */
    public List<Signin> getAllSigninReward(){
        Collection<Signin> collection = content.values();
        // A fresh list on each call, in content's own order with no sorting, so callers needing id
        // order must sort it themselves.
        return new ArrayList<Signin>(collection);
    }

}
