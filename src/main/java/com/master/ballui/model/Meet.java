/*
 * Describes one ranked match opponent built from a comma-separated config row. fromString reads
 * the level, the cost, the award items, a logo NPC, the team name, the team level and up to twelve
 * NPC ids, and resolves the ids through CacheMgr.npcCache. getTeam then turns the collected NPCs
 * into a Team of player items, reusing one Team object across calls. addNpc must run before
 * getTeam for the team to have any players.
 */
package com.master.ballui.model;

import com.master.ball.exception.GameException;
import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排位赛
 */
public class Meet extends BaseMeet {
	
	private short level;
	private int consume;
	private String teamName;
	private String teamPic;
	private short teamLevel;
	private List<NPC> npcList = new ArrayList<NPC>();
	private Team team;

	
	/** 得到球队数据 */
	public Team getTeam(){
		if(team == null){
			team = new Team();
		}
		
		// The existing item list is cleared first, so each call rebuilds the roster from npcList
		// instead of adding to an earlier build.
		List<BackpackItem> players = team.getBackItem();
		if(players != null) players.clear();
		team.setName(teamName);
		
		// npcList starts out empty, so the team has no players until addNpc is called.
		for (int i = 0; i < npcList.size(); i++) {
			NPC npc = npcList.get(i);
			Player npcPlayer = new Player();
			Player systemPlayer = CacheMgr.playerCache.getProperty(npc.getPlayerId());
			BackpackItem item = new BackpackItem();
			item.setType(BackpackItem.TYPE.PLAYER);
			npcPlayer.setId(npc.getPlayerId());
			item.setItemInfo(npcPlayer);
			// Base stats come from the cached system player with the NPC's player id; the
			// location, name, body and level below are set after this copy, so they win over the
			// copied values.
			item.getItemInfo().copyFrom(systemPlayer);
			// Location is the NPC's index in npcList, so the first NPC gets 0, the second 1, and
			// so on.
			npcPlayer.setLocation((byte)i);
			npcPlayer.setName(npc.getName());
			npcPlayer.setBody(npc.getImg());
			item.getItemInfo().setLevel(npc.getLevel());
			
			team.addBackItem(item);
		}
		
		team.setTeamLogo(teamPic);
		team.setLevel(teamLevel);
		return team;
	}
	
	public void addNpc(NPC npc){
		if(npcList == null){
			npcList = new ArrayList<NPC>();
		}
		npcList.add(npc);
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamPic() {
		return teamPic;
	}

	public void setTeamPic(String teamPic) {
		this.teamPic = teamPic;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getConsume() {
		return consume;
	}

	public void setConsume(int consume) {
		this.consume = consume;
	}

	public short getTeamLevel() {
		return teamLevel;
	}

	public void setTeamLevel(short teamLevel) {
		this.teamLevel = teamLevel;
	}

	public static Meet fromString(String str) {
		Meet meet = new Meet();
		StringBuilder buf = new StringBuilder(str);
		meet.setLevel(Short.parseShort(StringUtil.removeCsv(buf)));
		meet.setConsume(Integer.parseInt(StringUtil.removeCsv(buf)));
		meet.setAward(GlobalUtil.removeCsv(buf));
		try {
			// The fifth field is an NPC id used only for its image as the team logo. If the lookup
			// throws GameException, the stack trace is printed, teamPic stays null and parsing
			// carries on.
			meet.setTeamPic(CacheMgr.npcCache.getNPC(Integer.valueOf(StringUtil.removeCsv(buf))).getImg());
		} catch (GameException e1) {
			e1.printStackTrace();
		}
		meet.setTeamName(StringUtil.removeCsv(buf));
		meet.setTeamLevel(Short.valueOf(StringUtil.removeCsv(buf)));
		// Reads up to twelve NPC id fields; an id of 0 or less leaves that slot empty, so ids 5,
		// 0, 7 add NPCs 5 and 7 only.
		for (int i = 0; i < 12; i++) {
			try {
				int npcId = Integer.valueOf(StringUtil.removeCsv(buf));
				if(npcId>0)
				meet.addNpc(CacheMgr.npcCache.getNPC(npcId));
			} catch (GameException e) {
				// On a failed NPC lookup, twelve more fields are removed from the buffer and the
				// meet is returned with the NPCs added so far.
				for (int j = 0; j < 12; j++) {
					StringUtil.removeCsv(buf);
				}
				e.printStackTrace();
				return meet;
			}
		}
		return meet;
	}
	
}
