/*
 * Describes one stage level read from a CSV row: names, picture, stamina cost, level requirements,
 * challenge counts, the preceding level id, up to twelve NPCs, dialogue, gift and rewards.
 * fromString resolves NPCs and the gift through CacheMgr while parsing. getTeam turns the NPC list
 * into a Team of PLAYER items built on cached player data, and getFrontField looks up the
 * preceding level the same way. Equality and hashing use the id alone.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class Counterpart {

	private int id;

	private int stageId;

	// 关卡名称
	private String name;

	// 描述
	private String desc;

	// 关卡名称图片
	private String cpPic;

	// 消体力
	private byte consume;

	// 开放等级
	private int openLevel;

	// 需求演义等级
	private short teamLevel;

	// 关卡索引 
	private byte index;
	
	// 该关卡总共挑战的次数  -- 包括已经过去的
	private short m_zonetimesTotal;

	private int front;

	private List<NPC> npcList;

	private Team team;

	private List<ItemData> reward;
	// 是否提交
	private byte isAccuse;
	// 触发对白
	private int dialogId;
	private GiftPackageCfg gift;
	
	// 分数
	private byte m_zonescore;
	// 挑战总次数
	private short m_zonetimes;

	/**
	 * Returns null when front is 0, or when the cache lookup throws GameException, which is caught
	 * without rethrowing, so callers must handle null.
	 */
	public Counterpart getFrontField() {
		Counterpart c = null;
		try {
			if (getFront() != 0)
				c = CacheMgr.getCounterpart(getFront());
		} catch (GameException e) {
		}
		return c;
	}

	/**
	 * Reuses the one Team held by this level and rebuilds its entries from npcList on every call,
	 * so a Team returned earlier changes too. npcList must be non-null, or the loop throws.
	 */
	public Team getTeam() {
		if (team == null) {
			team = new Team();
		}

		List<BackpackItem> players = team.getBackItem();

		// 每次进入关卡后 如果上次有保存在队伍中的读档 --- 最好客户端要先会阻止进入战斗 --- 要是空了 便要出现错误
		if (players != null) {
			players.clear();
		}

		// 关卡名称
		team.setName(name);

		// npc list 包括了每个位置的数据
		for (int i = 0; i < npcList.size(); i++) {
			NPC npc = npcList.get(i);
			
			// The new Player takes the NPC's player id, then copyFrom fills it from the cached
			// player. Location, name, body and level are set afterwards so that they override the
			// copied values, so this order must stay.
			Player npcPlayer = new Player();
			Player systemPlayer = CacheMgr.playerCache.getProperty(npc.getPlayerId());

			BackpackItem item = new BackpackItem();
			item.setType(BackpackItem.TYPE.PLAYER);

			npcPlayer.setId(npc.getPlayerId());
			item.setItemInfo(npcPlayer);
			
			
			// 拷贝系统数据 再修改一些数据
			item.getItemInfo().copyFrom(systemPlayer);
			
			// Location is the index in npcList, not the CSV column. If fromString read the ids 0,
			// 7, 9, it skipped the 0, so the NPCs get locations 0 and 1.
			npcPlayer.setLocation((byte) i);
			npcPlayer.setName(npc.getName());
			npcPlayer.setBody(npc.getImg());
			
			// 设置等级
			item.getItemInfo().setLevel(npc.getLevel());
			

			team.addBackItem(item);
		}

		// 关卡图片
		team.setTeamLogo(cpPic);
		// 关卡等级
		team.setLevel(teamLevel);

		return team;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStageId() {
		return stageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCpPic() {
		return cpPic;
	}

	public void setCpPic(String cpPic) {
		this.cpPic = cpPic;
	}

	public void setStageId(int stageId) {
		this.stageId = stageId;
	}

	public int getFront() {
		return front;
	}

	public void setFront(int front) {
		this.front = front;
	}

	public void addNpc(NPC npc) {
		if (npcList == null) {
			npcList = new ArrayList<NPC>();
		}
		npcList.add(npc);
	}

	public void clearNpcList() {
		if (npcList != null) {
			npcList.clear();
		}
	}

	public List<NPC> getNpcList() {
		return npcList;
	}

	public void setNpcList(List<NPC> npcList) {
		this.npcList = npcList;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public List<ItemData> getReward() {
		return reward;
	}

	public void setReward(List<ItemData> reward) {
		this.reward = reward;
	}

	public byte getIsAccuse() {
		return isAccuse;
	}

	public void setIsAccuse(byte isAccuse) {
		this.isAccuse = isAccuse;
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	public GiftPackageCfg getGift() {
		return gift;
	}

	public void setGift(GiftPackageCfg gift) {
		this.gift = gift;
	}

	public byte getM_zonescore() {
		return m_zonescore;
	}

	public void setM_zonescore(byte m_zonescore) {
		this.m_zonescore = m_zonescore;
	}

	public short getM_zonetimes() {
		return m_zonetimes;
	}

	public void setM_zonetimes(short m_zonetimes) {
		this.m_zonetimes = m_zonetimes;
	}

	public short getM_zonetimesTotal() {
		return m_zonetimesTotal;
	}

	public void setM_zonetimesTotal(short mZonetimesTotal) {
		m_zonetimesTotal = mZonetimesTotal;
	}

	/**
	 * Two levels are equal when their ids match, whatever their other fields. hashCode follows the
	 * same rule: id 5 hashes to 31 + 5 = 36.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Counterpart other = (Counterpart) obj;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	/**
	 * The column order is fixed: name, id, description, picture, stamina cost, open level, team
	 * level, index, total times, stage id, front, twelve NPC ids, dialogue id, gift id, rewards,
	 * isAccuse.
	 */
	public static Counterpart fromString(String csv) {
		Counterpart c = new Counterpart();
		StringBuilder buf = new StringBuilder(csv);
		c.setName(StringUtil.removeCsv(buf));

		c.setId(Integer.valueOf(StringUtil.removeCsv(buf)));
		
		c.setDesc(StringUtil.removeCsv(buf));
		
		c.setCpPic(StringUtil.removeCsv(buf));
		
		c.setConsume(Byte.valueOf(StringUtil.removeCsv(buf)));
		
		c.setOpenLevel(Integer.valueOf(StringUtil.removeCsv(buf)));
		
		c.setTeamLevel(Short.valueOf(StringUtil.removeCsv(buf)));
		
		c.setIndex(Byte.valueOf(StringUtil.removeCsv(buf)));
		
		c.setM_zonetimesTotal(Short.valueOf(StringUtil.removeCsv(buf)));

		c.setStageId(Integer.valueOf(StringUtil.removeCsv(buf)));
		c.setFront(Integer.valueOf(StringUtil.removeCsv(buf)));
		int npcCol = 0;
		// If the cache throws at column npcCol, that column is already consumed. The catch removes
		// the rest up to the twelfth, so a failure at column 3 removes columns 4 to 11, and the
		// dialogue id stays aligned.
		try {
			for (; npcCol < 12; npcCol++) {
				int npcId = Integer.valueOf(StringUtil.removeCsv(buf));
				// Ids of 0 or less are skipped, so npcList holds only the filled slots, in column
				// order.
				if (npcId > 0)
					c.addNpc(CacheMgr.npcCache.getNPC(npcId));
			}
		} catch (GameException e) {
			for (int i = npcCol + 1; i < 12; i++) {
				StringUtil.removeCsv(buf);
			}
			e.printStackTrace();
		}

		c.setDialogId(Integer.valueOf(StringUtil.removeCsv(buf)));

		// The gift column is an id, resolved through pveGiftCfgCache at parse time.
		c.setGift(CacheMgr.pveGiftCfgCache.getPveGiftCfgById(Integer.valueOf(StringUtil.removeCsv(buf))));

		c.setReward(GlobalUtil.removeCsv(buf));
		c.setIsAccuse(Byte.valueOf(StringUtil.removeCsv(buf)));

		return c;
	}

	public byte getConsume() {
		return consume;
	}

	public void setConsume(byte consume) {
		this.consume = consume;
	}

	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}

	public short getTeamLevel() {
		return teamLevel;
	}

	public void setTeamLevel(short teamLevel) {
		this.teamLevel = teamLevel;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}
}
