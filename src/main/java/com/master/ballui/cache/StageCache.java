/*
 * Loads stage rows from prop_stage.csv keyed by stage id and, once loaded, groups them by chapter
 * id. init must finish before getListStages is useful, since the chapter index is only built
 * there. getStage looks up one stage by id, and getContent copies every stage into a new list.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.Stage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 关卡配置文件缓存
 */
public class StageCache extends FileCache {
    private final static String FILE_NAME = "prop_stage.csv";

    @Override
    public void init() throws GameException {
        // super.init() runs first so content is populated before the stages are grouped into
        // hashMap by chapter.
        super.init();
        Collection<Stage> stages = content.values();
        for (Stage stage : stages) {
            List<Stage> list = hashMap.get(stage.getChapterId());
            if(list==null){
                list = new ArrayList<Stage>();
                hashMap.put(stage.getChapterId(),list);
            }
            list.add(stage);
        }
    }

    /**
     * Maps a chapter id to its stages in content order; a chapter is present only if at least one
     * stage names it.
     */
    private HashMap<Integer,List<Stage>> hashMap = new HashMap<Integer, List<Stage>>();
    @Override
    public Object fromString(String s) {
        return Stage.fromString(s);
    }

    @Override
    public Object getKey(Object object) {
        return ((Stage)object).getId();
    }

    @Override
    public String getName() {
        return FILE_NAME;
    }

    /**
     * Returns null for a chapter id with no stages, and hands back the stored list itself, not a
     * copy.
     */
    public List<Stage> getListStages(int id) throws GameException{
        return hashMap.get(id);
    }

    /**
     * 通过id获取关卡信息
     * @param id
     * @return
     * @throws GameException
     */
    public Stage getStage(int id) throws GameException{
        return (Stage)get(id);
    }

    public List<Stage> getContent(){
        Collection<Stage> collection = content.values();
        List<Stage> stage = new ArrayList<Stage>();
        for(Stage s : collection){
            stage.add(s);
        }
        return stage;

    }
}
