/*
 * Stage models one stage row parsed from CSV by fromString, and derives stage-level facts from the
 * counterparts the cache groups under its id. getLcp fetches that list, and getBoss, getFirst,
 * getComplete and getStarConut all work from it. getBoss and getFirst sort the list by id and take
 * its last or first entry. getComplete combines chapter completion with the account's current
 * field to collect cleared field ids. Equality and hashing use id alone.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Stage {
	private String name;
	private int id;
	private String img;
	private String desc;
	private int front;
	private int chapterId;
	private int[] pos;

	/**
	 * Returns null when front is 0 (no preceding stage); if the cache lookup fails it prints the
	 * trace and returns an empty Stage instead of null.
	 */
	public Stage getFrontStage() {
		Stage stage = null;
		if (getFront() != 0)
			try {
				stage = CacheMgr.getStage(getFront());
			} catch (GameException e) {
				e.printStackTrace();
				stage = new Stage();
			}
		return stage;
	}

	public Counterpart getBoss() {
		List<Counterpart> lcp = getLcp();
		// Subtracting ids sorts ascending, so the last entry has the highest id; the list must be
		// non-empty or get(size - 1) throws.
		Collections.sort(lcp, new Comparator<Counterpart>() {
			@Override
			public int compare(Counterpart object1, Counterpart object2) {
				return object1.getId() - object2.getId();
			}
		});
		return lcp.get(lcp.size() - 1);
	}

	public int getFirst() {
		List<Counterpart> lcp = getLcp();
		Collections.sort(lcp, new Comparator<Counterpart>() {
			@Override
			public int compare(Counterpart object1, Counterpart object2) {
				return object1.getId() - object2.getId();
			}
		});
		return lcp.get(0).getId();
	}

	public List getComplete() {
		List l = new ArrayList();
		try {
			List<Counterpart> listLcp = getLcp();
			List complete = CacheMgr.getPVEChapterMap(chapterId).getComplete();
			int id;
			// A stage not yet in the chapter's complete list starts from the account's current
			// field; a current field of -1 falls back to the boss, as for a completed stage.
			if (!complete.contains(getId())) {
				id = Account.pveInfo.getCurFieldID();
				if (id == -1)
					id = getBoss().getId();
			} else
				id = getBoss().getId();
			// A result of -1 means the start field is not among this stage's counterparts, so the
			// returned list stays empty.
			int i = listLcp.indexOf(CacheMgr.getCounterpart(id));
			if (i != -1) {
				Counterpart cp = listLcp.get(i);
				// The list runs from the start field backward; for fields 103 → front 102 → front
				// 101 → front 0, all in this stage, it yields [103, 102, 101].
				l.add(cp.getId());
				// walk back through the preceding fields while they belong to this stage
				while (cp.getFront() != 0) {
					cp = cp.getFrontField();
					int index = listLcp.indexOf(cp);
					if (index != -1) {
						l.add(cp.getId());
						continue;
					} else {
						break;
					}
				}
			}
		} catch (GameException e) {
			// A failed cache lookup keeps whatever ids were collected so far, possibly none.
			e.printStackTrace();
		}
		return l;
	}

	public List<Counterpart> getLcp() {
		return CacheMgr.counterpartCache.getItemCounterpart(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getFront() {
		return front;
	}

	public void setFront(int front) {
		this.front = front;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int[] getPos() {
		return pos;
	}

	public void setPos(int[] pos) {
		this.pos = pos;
	}

	/**
	 * 获取星星数目
	 */
	public int getStarConut() {
		// Sums each counterpart's zone score; a stage with no counterparts gives 0.
		int tempStarConut = 0;
		for (Counterpart c : getLcp()) {
			tempStarConut += c.getM_zonescore();
		}
		return tempStarConut;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id feeds the hash, matching equals, so stages with the same id collide in hash sets
		// and maps.
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Stage other = (Stage) obj;
		if (id != other.id)
			return false;
		return true;
	}

	// {
	// "战区名称",
	// 战区标识,
	// "图片名称",
	// 描述,
	// 前置战区ID,
	// 章节ID,
	// 位置
	// },
	public static Stage fromString(String csv) {
		// Fields are consumed from buf in fixed order: name, id, image, description, front id,
		// chapter id, position array; a non-numeric numeric field throws NumberFormatException.
		Stage s = new Stage();
		StringBuilder buf = new StringBuilder(csv);
		s.setName(StringUtil.removeCsv(buf));
		s.setId(Integer.valueOf(StringUtil.removeCsv(buf)));
		s.setImg(StringUtil.removeCsv(buf));
		s.setDesc(StringUtil.removeCsv(buf));
		s.setFront(Integer.valueOf(StringUtil.removeCsv(buf)));
		s.setChapterId(Integer.valueOf(StringUtil.removeCsv(buf)));
		s.setPos(StringUtil.removeCsvIntAry(buf));
		return s;
	}
}
