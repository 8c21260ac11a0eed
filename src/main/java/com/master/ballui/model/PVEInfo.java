/*
 * Tracks the player's current PVE position as a field id and a stage id and resolves everything
 * else through CacheMgr. The field id maps to a counterpart whose stage id gives the current
 * stage; that stage's chapter id gives the current chapter, and the chapter's id gives its stage
 * list. Each call repeats these lookups, so the results follow the cache contents at call time.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ballui.cache.CacheMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户PVE相关数据
 */
public class PVEInfo {
	/** 当前战斗的球场ID */
	private int curFieldId;
	/** 当前战斗的關卡ID */
	private int curStageId;
	private boolean flag = false;//是否是新注册的用户（flase为是新注册的用户，true为已经选择过Npc的新注册用户）
	
	public int getCurFieldID() {
		return curFieldId;
	}
	
	public void setCurFieldID(int curFieldID) {
		this.curFieldId = curFieldID;
	}
	
	public int getCurStageId() {
		return curStageId;
	}
	
	public void setCurStageId(int curStageId) {
		this.curStageId = curStageId;
	}
	
	/**
	 * 取得当前战役
	 */
	public PVEChapterMap getCurChapter() throws GameException{
		PVEChapterMap pcm = CacheMgr.getPVEChapterMap(getCurStage().getChapterId());
		return pcm ;
	}
	
	/**
	 * 取得对应ID战役
	 * @param m_areaId
	 * @return PVEChapterMap
	 * @throws GameException
	 */
	public PVEChapterMap getCurChapter(int m_areaId) throws GameException {
		PVEChapterMap pcm = CacheMgr.getPVEChapterMap(m_areaId);
		return pcm;
	}
	
	/**
	 * 取得当前关卡
	 */
	public Stage getCurStage() throws GameException{
		// Resolves the stage from curFieldId rather than from curStageId, then fetches it again
		// from stageCache by its id.
		return CacheMgr.stageCache.getStage(getStage(curFieldId).getId());
	}
	
	/**
	 * 根据球场ID 取得关卡对象
	 */
	public Stage getStage(int fieldId) throws GameException {
		int stageId = CacheMgr.getCounterpart(fieldId).getStageId();
		return CacheMgr.getStage(stageId);
	}
	
	/**
	 * 取得当前战役的关卡列表
	 */
	public List<Stage> getCurAllStageList() throws GameException{
		return getCurAllStageList(getCurChapter().getId());
	}
	
	/**
	 * 取得指定战役的关卡列表
	 */
	public List<Stage> getCurAllStageList(int chapterId) throws GameException{
		return CacheMgr.stageCache.getListStages(chapterId);
	}
	
	/**
	 * 得到已完成的战役
	 * @return List<Integer>  战役ID列表
	 */
	public List<Integer> getComplete(int event){
		List<PVEChapterMap> listChapter = CacheMgr.pveChapterCache.getContent(event);
		List<Integer> tempList = new ArrayList<Integer>();
		try {
			tempList.clear();
			// The current chapter is taken from Account.pveInfo, not from this instance. It is
			// added first, followed by each front chapter found in the event's list; with current
			// chapter 4, front 3 and chapter 3's front 0, the result is [4, 3]. A GameException
			// returns the ids gathered so far.
			int index = listChapter.indexOf(Account.pveInfo.getCurChapter());
			if(index!=-1){
				PVEChapterMap chapter = listChapter.get(index);
				tempList.add(chapter.getId());
				while(chapter.getFront()!=0){
					chapter = CacheMgr.getPVEChapterMap(chapter.getFront());
					int i = listChapter.indexOf(chapter);
					if(i!=-1){
						tempList.add(listChapter.get(i).getId());
					}else{
						break;
					}
				}
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		return tempList ;
	}
	
	/**
	 * 设置是否是新注册的用户
	 */
	public void setFlag(boolean flag){
		this.flag = flag;
	}
	
	/**返回用户是否是新注册的用户，true为已选择Npc的新注册用户*/
	public boolean getFlag(){
		return flag;
	}
}
