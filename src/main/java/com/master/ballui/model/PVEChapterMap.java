/*
 * Describes one campaign chapter parsed from a config row, with its predecessor and successor
 * chapter ids and the rewards for a first clear at one, two and three stars. Stage lists are not
 * stored in fields; they are read from CacheMgr.stageCache on each call. getListStage gives this
 * chapter's stages, getStarConut sums their stars, and getComplete walks the front links back from
 * the player's current stage. Equality and the hash code depend only on id.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 战役
 */
public class PVEChapterMap {

	private int id;
	private String name;// 战役名称
	private String stageBgImg;// 小关卡图片（天气）
	/** 前置关卡 */
	private int front;
	/** 后置关卡 */
	private int followUpId;
	
	/** 战役奖励是否已领取 */
	private byte m_packstatus;
	
	/** 积分奖励领取条件 【用对战报纸领取阵容奖励使用】*/
	private int m_totalscore;
	
	private byte event;
	/** 第一次打过 * 1星 时的奖励 */
	private List<ItemData> star1Awards;
	/** 第一次打过 * *2星 时的奖励 */
	private List<ItemData> star2Awards;
	/** 第一次打过 * * *3星 时的奖励 */
	private List<ItemData> star3Awards;

	public int getId() {
		return id;
	}

	public List<Stage> getListStage() throws GameException {
		List<Stage> list = CacheMgr.stageCache.getListStages(id);
		// Sorts the list returned by the cache in place by id, highest first, so ids 3, 1, 2 come
		// back as 3, 2, 1.
		Collections.sort(list, new Comparator<Stage>() {
			@Override
			public int compare(Stage object1, Stage object2) {
				return object2.getId() - object1.getId();
			}

		});
		return list;
	}

	public int getStarConut() throws GameException {
		int i = 0;
		List<Stage> l = getListStage();
		for (Stage s : l) {
			// Adds up each stage's star count, so three stages with 3, 2 and 0 stars give 5.
			i += s.getStarConut();
		}
		return i;
	}
	
	public List<Stage> getAllListStage(){
		// Returns every cached stage, not only the stages of this chapter.
		return CacheMgr.stageCache.getContent();
	}
	
	/**
	 * 取得已完成的关卡
	 * @return List<Integer> 关卡ID列表
	 */
	public List getComplete(){
		List l = new ArrayList();
		try {
			List<Stage> listStage = getAllListStage();
			// The player's current stage is located with indexOf, so matching relies on
			// Stage.equals; if the stage is not found, the result is empty.
			int index = listStage.indexOf(Account.pveInfo.getCurStage());
			if(index!=-1){
				Stage stage = listStage.get(index);
				// Walks the front links back from the current stage, which is itself not added.
				// With current stage 3 whose front is 2, stage 2's front 1 and stage 1's front 0,
				// the result is [2, 1]. The walk stops early at a predecessor missing from the
				// list, and a GameException returns the ids collected so far.
				while(stage.getFront()!=0){
					stage = CacheMgr.getStage(stage.getFront());
					int i = listStage.indexOf(stage);
					if(i!=-1){
						l.add(stage.getId());
					}else{
						break;
					}
				}
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		return l ;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStageBgImg() {
		return stageBgImg;
	}

	public void setStageBgImg(String stageBgImg) {
		this.stageBgImg = stageBgImg;
	}

	public int getFront() {
		return front;
	}

	public void setFront(int front) {
		this.front = front;
	}

	public int getFollowUpId() {
		return followUpId;
	}

	public void setFollowUpId(int followUpId) {
		this.followUpId = followUpId;
	}

	public byte getEvent() {
		return event;
	}

	public void setEvent(byte event) {
		this.event = event;
	}

	public byte getM_packstatus() {
		return m_packstatus;
	}

	public void setM_packstatus(byte m_packstatus) {
		this.m_packstatus = m_packstatus;
	}

	public int getM_totalscore() {
		return m_totalscore;
	}

	public void setM_totalscore(int m_totalscore) {
		this.m_totalscore = m_totalscore;
	}

	public List<ItemData> getStar1Awards() {
		return star1Awards;
	}

	public void setStar1Awards(List<ItemData> star1Awards) {
		this.star1Awards = star1Awards;
	}

	public List<ItemData> getStar2Awards() {
		return star2Awards;
	}

	public void setStar2Awards(List<ItemData> star2Awards) {
		this.star2Awards = star2Awards;
	}

	public List<ItemData> getStar3Awards() {
		return star3Awards;
	}

	public void setStar3Awards(List<ItemData> star3Awards) {
		this.star3Awards = star3Awards;
	}

	/**
	 * Fields are read in the order name, id, background image, front, follow-up id, event and the
	 * three star award lists; m_packstatus and m_totalscore are not in the row and stay 0.
	 */
	public static PVEChapterMap fromString(String csv) {
		PVEChapterMap pcm = new PVEChapterMap();
		StringBuilder buf = new StringBuilder(csv);
		pcm.setName(StringUtil.removeCsv(buf));
		pcm.setId(Integer.valueOf(StringUtil.removeCsv(buf)));
		pcm.setStageBgImg(StringUtil.removeCsv(buf));
		pcm.setFront(Integer.valueOf(StringUtil.removeCsv(buf)));
		pcm.setFollowUpId(Integer.valueOf(StringUtil.removeCsv(buf)));
		pcm.setEvent(Byte.valueOf(StringUtil.removeCsv(buf)));
		pcm.setStar1Awards(GlobalUtil.removeCsv(buf));
		pcm.setStar2Awards(GlobalUtil.removeCsv(buf));
		pcm.setStar3Awards(GlobalUtil.removeCsv(buf));
		return pcm;
	}

	@Override
	public int hashCode() {
		// The hash is 31 plus id, which keeps it consistent with equals, since equals compares
		// only id and the exact class.
		final int prime = 31;
		return prime + id ;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PVEChapterMap other = (PVEChapterMap) obj;
		if (id != other.id )
			return false;
		return true;
	}
}
