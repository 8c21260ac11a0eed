/*
 * Holds work scene rows from work_scene_list.csv keyed by id. getAllWorkScene builds a cached list
 * of them, and getWorkSceneCfg searches that list by id, returning null when nothing matches.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.WorkSceneListCfg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkSceneListCache extends FileCache{
    /**
     * Filled from content on the first getAllWorkScene call and reused afterwards, so rows added
     * to content later are not seen.
     */
    private List<WorkSceneListCfg> sceneList;

    @Override
    public Object fromString(String s) {
        return WorkSceneListCfg.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((WorkSceneListCfg)object).getId();
    }

    @Override
    public String getName() {
        return "work_scene_list.csv";
    }

    public List<WorkSceneListCfg> getAllWorkScene() {
        if (this.sceneList == null )  {
            this.sceneList =  new ArrayList<WorkSceneListCfg>(content.values());
        }
        return this.sceneList;
    }

    public WorkSceneListCfg getWorkSceneCfg(int id)   {
        this.sceneList = getAllWorkScene();
        Iterator<WorkSceneListCfg> it = this.sceneList.iterator();
        while (it.hasNext()) {
            WorkSceneListCfg wsl = it.next();
            if (wsl.getId() == id) {
                return wsl;
            }
        }
        return null;
    }

}
