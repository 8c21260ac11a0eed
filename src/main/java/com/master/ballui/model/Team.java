/*
 * Holds a team's roster, the equipment worn in each roster slot, an optional time-limited guest
 * player (outHelpPlayer) with its own equipment, and team level and VIP data, and derives
 * attack/defense ranges from them. backItem and equipment are parallel lists: equipment.get(i) is
 * what the player at backItem.get(i) wears, and the first UP_FORMAT_PLAYERS_COUNT entries are the
 * starters. resetAllPlayerADScope rebuilds every player's skill ratios in three passes: clear, add
 * ratios from player skills and high-star equipment skills, then recompute each stored scope
 * through calcAllPlayerADScope. getAttackDefenseScope only sums the scopes stored on players, plus
 * guest, team-level and VIP bonuses, so its result reflects the last reset.
 */
package com.master.ballui.model;

import android.annotation.SuppressLint;

import com.master.ball.config.Config;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class Team {
	// 球队名称
	private String name = null;
	// 队长id
	private int teamLeader;
	// 球队logo
	private String teamLogo;
	// 球队等级
	private short level;
	// 球队经验
	private int exp;
	//球队vip等级
	private short vipLevel;

	//外援邀请时间
	private long inviteTime;
	//外援
	private BackpackItem outHelpPlayer;
	//外援装备
	private ArrayList<BackpackItem> outHelpEquip;

	// 球队背包的球员
	private List<BackpackItem> backItem;
	public static final int TEAM_MAX_PLAYERS = 13;
	/**
	 * Indices 0 to 4 of backItem are starters; from index 5 on, getAttackDefenseScope treats
	 * entries as substitutes, and type-12 skills in addPlayerRatio reach only the first five.
	 */
	public static final int UP_FORMAT_PLAYERS_COUNT = 5;

	public String getName() {
		// Falls back to the logged-in user's nickname while no team name has been set.
		return this.name == null ? Account.user.getNickname() : this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTeamLeaderId() {
		return teamLeader;
	}

	public void setTeamLeader(int teamLeader) {
		this.teamLeader = teamLeader;
		// The logo follows the leader's head image; if the leader id is not in the player cache, a
		// fixed default icon name is used instead.
		Player p = CacheMgr.playerCache.getProperty(teamLeader);
		this.teamLogo = p == null ? "player_icon_00001" : p.getHead();// 默认球队头像
	}

	// 球队装备
	private List<ArrayList<BackpackItem>> equipment;
	
	private String ownerName;

	public Player getTeamLeader() {
		return CacheMgr.playerCache.getProperty(teamLeader);
	}

	public String getTeamLogo() {
		return this.teamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

	public short getLevel() {
		return this.level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getExp() {
		return this.exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public List<BackpackItem> getBackItem() {
		return this.backItem;
	}

	public void setBackItem(List<BackpackItem> backItem) {
		this.backItem = backItem;
	}

	/**
	 * Creates the list lazily, so items can be appended even if setBackItem was never called.
	 */
	public void addBackItem(BackpackItem item) {
		if (this.backItem == null) {
			this.backItem = new ArrayList<BackpackItem>();
		}

		this.backItem.add(item);
	}

	public List<ArrayList<BackpackItem>> getEquipment() {
		return this.equipment;
	}

	public void setEquipment(List<ArrayList<BackpackItem>> equipment) {
		this.equipment = equipment;
	}

	/**
	 * Lists are matched to players by position, so lists must be added in the same order as the
	 * players in backItem.
	 */
	public void addEquipment(ArrayList<BackpackItem> list) {
		if (equipment == null) {
			equipment = new ArrayList<ArrayList<BackpackItem>>();
		}
		equipment.add(list);
	}

	/**
	 * 返回攻防范围
	 * 
	 * @return
	 */
	public AttackDefenseScope getAttackDefenseScope() {
		AttackDefenseScope teamScope = new AttackDefenseScope();
		BackpackItem item;
		Player p;
		// Starters are summed straight into teamScope, while substitutes are collected in this
		// separate scope and added in one step afterwards.
		AttackDefenseScope alternative = new AttackDefenseScope();// 替补
		// Reads slots 0 to 4 directly, so backItem must hold at least five entries; entries that
		// are not players are skipped.
		for (int i = 0; i < UP_FORMAT_PLAYERS_COUNT; i++) {
			item = this.backItem.get(i);
			if (item.getType() != BackpackItem.TYPE.PLAYER)
				continue;
			p = (Player) item.getItemInfo();
			AttackDefenseScope scope = p.getAdScope();
			teamScope.increaseAttackMin(scope.getAttackMin());
			teamScope.increaseAttackMax(scope.getAttackMax());
			teamScope.increaseDefenseMin(scope.getDefenseMin());
			teamScope.increaseDefenseMax(scope.getDefenseMax());

		}
		for (int i = UP_FORMAT_PLAYERS_COUNT; i < backItem.size(); i++) {
			item = this.backItem.get(i);
			// Substitute slots may hold null, a non-player item or a player item without info; all
			// three are skipped.
			if (item == null || item.getType() != BackpackItem.TYPE.PLAYER)
				continue;
			p = (Player) item.getItemInfo();
			if (p != null) {
				AttackDefenseScope scope = p.getAdScope();
				alternative.increaseAttackMin(scope.getAttackMin());
				alternative.increaseAttackMax(scope.getAttackMax());
				alternative.increaseDefenseMin(scope.getDefenseMin());
				alternative.increaseDefenseMax(scope.getDefenseMax());
			}
		}
		// Substitute totals are added at full weight, and only when there are slots beyond the
		// starters.
		if (backItem.size() > UP_FORMAT_PLAYERS_COUNT) {// 替补
			// TODO 设置替补技能buff
			teamScope.increaseAttackMin(alternative.getAttackMin() * 1);
			teamScope.increaseAttackMax(alternative.getAttackMax() * 1);
			teamScope.increaseDefenseMin(alternative.getDefenseMin() * 1);
			teamScope.increaseDefenseMax(alternative.getDefenseMax() * 1);
		}

		// 设置外援加成
		setOutPlayerAddScope(teamScope);
		setTeamAdditionalScope(teamScope);
		setVipAdditionalScope(teamScope);
		return teamScope;
	}


	/**
	 * 重新计算球队中的球员的属性加成
	 */
	public void resetAllPlayerADScope() {
		// clear
		for (BackpackItem backpackItem : backItem) {
			// First pass: wipes each player's stored scope and bonus ratios, so ratios from an
			// earlier call are not applied a second time.
			if (backpackItem != null && backpackItem.getType() == BackpackItem.TYPE.PLAYER) {
				Player p = (Player) backpackItem.getItemInfo();
				p.resetADScope();
				p.resetAllAddRatio();
			}
		}

		//外援属性清空
		if (hasOutHelp()) {
			Player p = (Player) outHelpPlayer.getItemInfo();
			p.resetADScope();
			p.resetAllAddRatio();
		}

		//add attr
		for (int position = 0; position < (backItem.size() + 1); position++) {
			int[] skills = null;
			BackpackItem backpackItem = null;
			if (position < backItem.size()) {
				backpackItem = backItem.get(position);
				if (backpackItem != null && backpackItem.getType() == BackpackItem.TYPE.PLAYER) {
					Player p = (Player) backpackItem.getItemInfo();
					skills = p.getSkills();
					// Copies the skill ids into an array one slot longer, so the star-up skill is
					// handled like the regular skills.
					int[] skillsTemp = new int[skills.length + 1];
					for (int i = 0; i < skills.length; i++) {
						skillsTemp[i] = skills[i];
					}
					skillsTemp[skills.length] = p.getStarupSkill();
					skills = skillsTemp;
				} else {
					//当前位置无球员
					continue;
				}
			} else if (hasOutHelp()) {
				//最后一个是外援
				backpackItem = outHelpPlayer;
				Player p = (Player) outHelpPlayer.getItemInfo();
				skills = p.getSkills();
				int[] skillsTemp = new int[skills.length + 1];
				for (int i = 0; i < skills.length; i++) {
					skillsTemp[i] = skills[i];
				}
				skillsTemp[skills.length] = p.getStarupSkill();
				skills = skillsTemp;
			} else {
				break;
			}


			Player p = (Player) backpackItem.getItemInfo();
			// 人物属性

			for (int skillId : skills) {
				// A zero id marks an empty skill slot; ids not found in the skill cache are also
				// ignored.
				if (skillId == 0) {
					continue;
				}
				SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(skillId);
				if (skillInfo == null) {
					continue;
				}
				// A partner skill counts only when every partner player is on the roster or is the
				// guest, and every partner equipment is worn by this same player.
				if (skillInfo.getIsPartner()) {
					if (!isPartnerSkillTrigger(backpackItem, skillInfo, null)) {
						continue;
					}
				}
				// The ratio is chosen by star level, so a star-3 player reads attrRatio[2]; the
				// star must be at least 1 and within the array.
				short value = skillInfo.getAttrRatio()[p.getStar() - 1];

				addPlayerRatio(p, skillInfo, value);
			}
			// 装备技能对球员属性的加成
			ArrayList<BackpackItem> equiped = null;
			// Roster slots take their equipment from the parallel list; the guest step uses
			// outHelpEquip.
			if (position < backItem.size()) {
				equiped = equipment.get(position);
			} else if (hasOutHelp()) {
				equiped = outHelpEquip;
			}

			if (equiped != null) {
				for (BackpackItem equipItem : equiped) {
					if (equipItem.getItemInfo() instanceof Equipment) {
						Equipment superE = (Equipment) equipItem.getItemInfo();
						// Only equipment that DataUtil.getCardStar rates at 6 or more adds skill
						// ratios.
						if (superE != null && DataUtil.getCardStar(superE.getId(), 1) >= 6) {
							if (superE.getSkills().length == 0) {
								continue;
							}
							for (int skillId : superE.getSkills()) {
								if (skillId == 0) {
									continue;
								}
								SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(skillId);
								if (skillInfo == null) {
									continue;
								}
								if (skillInfo.getIsPartner()) {
									// For equipment partner skills, only partner equipment is
									// checked, and only within this player's own equipped list.
									if (!isEquipPartnerSkillTrigger(equipItem, equiped, skillInfo, null)) {
										continue;
									}
								}
								// As with player skills, the ratio is indexed by star minus one,
								// here using the equipment's star.
								short value = skillInfo.getAttrRatio()[superE.getStar() - 1];

								addPlayerRatio(p, skillInfo, value);
							}
						}
					}
				}
			}
		}

		// 重新计算属性
		for (BackpackItem backpackItem : backItem) {
			if (backpackItem != null && backpackItem.getType() == BackpackItem.TYPE.PLAYER) {
				calcAllPlayerADScope(backpackItem);
			}
		}
		if (hasOutHelp()) {
			calcAllPlayerADScope(outHelpPlayer);
		}
	}

	/**
	 * 获得能力巅峰加成属性
	 *
	 * @param p
	 * @param skillInfo
	 * @param value     技能值
	 */
	public void addPlayerRatio(Player p, SkillInfo skillInfo, short value) {
		// The skill type picks the targets. Type 1 reaches only the owner, type 2 every roster
		// entry and the guest, types 6, 8 and 10 the players whose location, team flag or group
		// flag matches the skill, and type 12 only the five starters. Other types add nothing.
		switch (skillInfo.getType()) {
			case 1:
				this.addPlayerAttrAddRatio(p, skillInfo.getAttrType(), value);
				break;
			case 2://团队
				for (BackpackItem oneItem : backItem) {
					Player onepP = (Player) oneItem.getItemInfo();
					addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
				}
				if (hasOutHelp()) {
					Player onepP = (Player) outHelpPlayer.getItemInfo();
					addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
				}
				break;
			case 6://同位置
				int loc = skillInfo.getEffectLocation();
				for (BackpackItem backpackItem : backItem) {
					Player onepP = (Player) backpackItem.getItemInfo();
					if (onepP.getLocation() == loc) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				if (hasOutHelp()) {
					Player onepP = (Player) outHelpPlayer.getItemInfo();
					if (onepP.getLocation() == loc) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				break;
			case 8://同阵营
				int teamFlag = skillInfo.getEffectTeam();
				for (BackpackItem backpackItem : backItem) {
					Player onepP = (Player) backpackItem.getItemInfo();
					if (onepP.getTeamFlag() == teamFlag) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				if (hasOutHelp()) {
					Player onepP = (Player) outHelpPlayer.getItemInfo();
					if (onepP.getTeamFlag() == teamFlag) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				break;
			case 10://同组合
				int groupflag = skillInfo.getEffectGroup();
				for (BackpackItem backpackItem : backItem) {
					Player onepP = (Player) backpackItem.getItemInfo();
					if (onepP.getGroupFlag() == groupflag) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				if (hasOutHelp()) {
					Player onepP = (Player) outHelpPlayer.getItemInfo();
					if (onepP.getGroupFlag() == groupflag) {
						addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
					}
				}
				break;
			case 12://全阵容
				for (int i = 0; i < UP_FORMAT_PLAYERS_COUNT; i++) {
					BackpackItem backpackItem = backItem.get(i);
					Player onepP = (Player) backpackItem.getItemInfo();
					addPlayerAttrAddRatio(onepP, skillInfo.getAttrType(), value);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 计算玩家属性加成
	 *
	 * @param backpackItem
	 */
	public void calcAllPlayerADScope(BackpackItem backpackItem) {

		Player p = (Player) backpackItem.getItemInfo();
		// 装备加成
		float wristValue = 0, elbowValue = 0, clothesValue = 0, kneepadValue = 0, headValue = 0, shoesValue = 0;
		List<BackpackItem> equipments;
		// The guest is recognised by identity; any other item uses its index in backItem to find
		// its equipment list.
		if (backpackItem == outHelpPlayer) {
			equipments = outHelpEquip;
		} else {
			equipments = equipment.get(backItem.indexOf(backpackItem));
		}
		if (equipments != null && equipments.size() != 0) {
			// 球员当前装备列表
			for (short j = 0; j < equipments.size(); j++) {
				BackpackItem item = equipments.get(j);
				// Only equipment entries with info and a non-zero id count; any other slot keeps
				// its value at 0.
				if (item.getType() == BackpackItem.TYPE.EQUIPMENT && null != item.getItemInfo() && item.getId() != 0) {
					Equipment i = (Equipment) item.getItemInfo();
					float equipValue = i.getAttrAddValue();

					// 装备数值（按装备栏位置）
					switch (j + 1) {
						case 1:
							wristValue = equipValue;
							break;
						case 2:
							elbowValue = equipValue;
							break;
						case 3:
							clothesValue = equipValue;
							break;
						case 4:
							kneepadValue = equipValue;
							break;
						case 5:
							headValue = equipValue;
							break;
						case 6:
							shoesValue = equipValue;
							break;
					}
				}
			}
		}

		// 根据经验确定属性
		// 技能类型默认为其类型计算（攻/防）
		// 当前球员等级加成
		float superAddRatio = p.getSuperStarAddRatio(
				p.getSuperStarLevel(), p.getSuperStarExp());
		// 内线进攻
		float InnerAddValue = p.getInsideAttackAddValue() * superAddRatio + clothesValue;
		// Each stored ratio multiplies the value as a percentage, so they compound: a base of 100
		// with ratios 10 and 20 gives 100 × 1.1 × 1.2 = 132.
		if (p.getInAttackSkillAddRatio() != null
				&& p.getInAttackSkillAddRatio().size() > 0) {
			for (Short skill : p.getInAttackSkillAddRatio()) {
				InnerAddValue = (float) (InnerAddValue * (1.0 + skill / 100.0));
			}
		}
		// 外线进攻
		float OutterAddValue = p.getOutsideAttackAddValue() * superAddRatio
				+ wristValue;
		if (p.getOutAttackSkillAddRatio() != null
				&& p.getOutAttackSkillAddRatio().size() > 0) {
			for (Short skill : p.getOutAttackSkillAddRatio()) {
				OutterAddValue = (float) (OutterAddValue * (1.0 + skill / 100.0));
			}
		}

		// 篮板进攻
		float boardAttackAddValue = p.getReboundAddValue() * superAddRatio + shoesValue;
		if (p.getReboundSkillAddRatio() != null
				&& p.getReboundSkillAddRatio().size() > 0) {
			for (Short skill : p.getReboundSkillAddRatio()) {
				boardAttackAddValue = (float) (boardAttackAddValue * (1.0 + skill / 100.0));
			}
		}
		// 特殊攻击加成
		float attackAddValue = InnerAddValue + OutterAddValue + boardAttackAddValue;
		// Overall attack ratios apply after inside, outside and rebound are summed, so they also
		// scale the equipment additions.
		if (p.getAttackSkillAddRatio() != null
				&& p.getAttackSkillAddRatio().size() > 0) {
			for (Short skill : p.getAttackSkillAddRatio()) {
				attackAddValue = (float) (attackAddValue * (1.0 + skill / 100.0));
			}
		}
		// 内线防守
		float innerDefenceAddValue = p.getInsideDefenseAddValue() * superAddRatio + kneepadValue;
		if (p.getInDefendSkillAddRatio() != null
				&& p.getInDefendSkillAddRatio().size() > 0) {
			for (Short skill : p.getInDefendSkillAddRatio()) {
				innerDefenceAddValue = (float) (innerDefenceAddValue * (1.0 + skill / 100.0));
			}
		}

		// 外线防守
		float OutterDefenceAddValue = p.getOutsideDefenseAddValue()
				* superAddRatio + elbowValue;
		if (p.getOutDefendSkillAddRatio() != null
				&& p.getOutDefendSkillAddRatio().size() > 0) {
			for (Short skill : p.getOutDefendSkillAddRatio()) {
				OutterDefenceAddValue = (float) (OutterDefenceAddValue * (1.0 + skill / 100.0));
			}
		}
		// 盖帽防守
		float blockDefenceAddValue = p.getBlockAddValue() * superAddRatio + headValue;
		if (p.getBlockSkillAddRatio() != null
				&& p.getBlockSkillAddRatio().size() > 0) {
			for (Short skill : p.getBlockSkillAddRatio()) {
				blockDefenceAddValue = (float) (blockDefenceAddValue * (1.0 + skill / 100.0));
			}
		}

		// 所有防守
		float defenceAddValue = (innerDefenceAddValue + OutterDefenceAddValue + blockDefenceAddValue);
		// Overall defense ratios likewise scale the summed inside, outside and block values.
		if (p.getDefendSkillAddRatio() != null
				&& p.getDefendSkillAddRatio().size() > 0) {
			for (Short skill : p.getDefendSkillAddRatio()) {
				defenceAddValue = (float) (defenceAddValue * (1.0 + skill / 100.0));
			}
		}

		// The minimum is the value cut down to an int, and the maximum is the value divided by
		// 0.62: a value of 310 gives a minimum of 310 and a maximum of 500.
		AttackDefenseScope scope = p.getAdScope();
		scope.setAttackMax((int) (attackAddValue / 0.62));
		scope.setAttackMin((int) attackAddValue);
		scope.setDefenseMax((int) (defenceAddValue / 0.62));
		scope.setDefenseMin((int) defenceAddValue);
	}

	/**
	 * 添加球员相应属性加成
	 *
	 * @param player
	 * @param type
	 * @param addRatio
	 */
	public void addPlayerAttrAddRatio(Player player, short type, short addRatio) {
		// Maps the attribute type to a ratio list: 0 outside attack, 1 outside defense, 2 inside
		// attack, 3 inside defense, 4 block, 5 rebound, 6 overall attack, 7 overall defense, 8
		// both overall lists. Any other type is dropped.
		switch (type) {
			case 2:
				player.addInAttackSkillAddRatio(addRatio);
				break;
			case 0:
				player.addOutAttackSkillAddRatio(addRatio);
				break;
			case 5:
				player.addReboundSkillAddRatio(addRatio);
				break;
			case 3:
				player.addInDefendSkillAddRatio(addRatio);
				break;
			case 1:
				player.addOutDefendSkillAddRatio(addRatio);
				break;
			case 4:
				player.addBlockSkillAddRatio(addRatio);
				break;
			case 6:
				player.addAttackSkillAddRatio(addRatio);
				break;
			case 7:
				player.addDefendSkillAddRatio(addRatio);
				break;
			case 8:
				player.addAttackSkillAddRatio(addRatio);
				player.addDefendSkillAddRatio(addRatio);
				break;
		}
	}

	/**
	 * 已拥有球员是否触发伙伴技能
	 *
	 * @param playerItem
	 * @param skillInfo
	 * @param notHasItem
	 * @return
	 */
	public boolean isPartnerSkillTrigger(BackpackItem playerItem, SkillInfo skillInfo, List<ItemData> notHasItem) {
		// When notHasItem is passed, every partner is added first and each one found is removed,
		// which leaves the missing partners behind. The method returns at the first missing
		// partner, so partners listed after it stay in the list even if they are present.
		List<ItemData> partners = skillInfo.getPartners();
		if (notHasItem != null) {
			notHasItem.addAll(partners);
		}
		boolean isReceive = true;
		for (ItemData itemData : partners) {
			// Player partners are matched by type2 id against every player on the roster, then
			// against the active guest.
			if (itemData.getType1() == 1) {//球员
				boolean hasItem = false;
				for (BackpackItem backpackItem : backItem) {
					if (backpackItem.getType() == BackpackItem.TYPE.PLAYER && backpackItem.getId() == itemData.getType2()) {
						if (notHasItem != null) {
							notHasItem.remove(itemData);
						}
						hasItem = true;
						break;
					}
				}
				if (!hasItem && hasOutHelp() && outHelpPlayer.getId() == itemData.getType2()) {
					if (notHasItem != null) {
						notHasItem.remove(itemData);
					}
					hasItem = true;
				}
				if (!hasItem) {
					return false;
				}
			} else if (itemData.getType1() == 2) {//装备
				List<BackpackItem> equipList;
				if (playerItem == outHelpPlayer) {
					equipList = outHelpEquip;
				} else {
					int location = backItem.indexOf(playerItem);
					equipList = equipment.get(location);
				}
				boolean hasItem = false;
				for (BackpackItem backpackItem : equipList) {
					if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT && backpackItem.getItemInfo() != null) {
						if (backpackItem.getId() == itemData.getType2()) {
							hasItem = true;
							if (notHasItem != null) {
								notHasItem.remove(itemData);
							}
							break;
						}
					}
				}
				if (!hasItem) {
					return false;
				}
			}
		}
		return isReceive;
	}

	/**
	 * 已拥有装备是否触发伙伴技能
	 *
	 * @param equipItem
	 * @param equips
	 * @param skillInfo
	 * @param notHasItem
	 * @return
	 */
	public boolean isEquipPartnerSkillTrigger(BackpackItem equipItem, ArrayList<BackpackItem> equips, SkillInfo skillInfo, List<ItemData> notHasItem) {
		// Only equipment partners are checked, against the given equips list; player partners
		// never block an equipment skill.
		List<ItemData> partners = skillInfo.getPartners();
		if (notHasItem != null) {
			notHasItem.addAll(partners);
		}
		boolean isReceive = true;
		for (ItemData itemData : partners) {
			if (itemData.getType1() == 2) {//装备
				boolean hasItem = false;
				for (BackpackItem backpackItem : equips) {
					if (backpackItem.getType() == BackpackItem.TYPE.EQUIPMENT && backpackItem.getItemInfo() != null) {
						if (backpackItem.getId() == itemData.getType2()) {
							hasItem = true;
							if (notHasItem != null) {
								notHasItem.remove(itemData);
							}
							break;
						}
					}
				}
				if (!hasItem) {
					return false;
				}
			}
		}
		return isReceive;
	}

	/**
	 * 外援的属性加上
	 *
	 * @param teamScope
	 */
	public void setOutPlayerAddScope(AttackDefenseScope teamScope) {
		// Adds the guest's stored scope, which is current only if resetAllPlayerADScope ran while
		// the guest was active.
		if (hasOutHelp()) {
			Player player = (Player) outHelpPlayer.getItemInfo();
			AttackDefenseScope addScope = player.getAdScope();
			teamScope.increaseAttackMin(addScope.getAttackMin());
			teamScope.increaseAttackMax(addScope.getAttackMax());
			teamScope.increaseDefenseMin(addScope.getDefenseMin());
			teamScope.increaseDefenseMax(addScope.getDefenseMax());
		}
	}

	/**
	 * 球队等级加成
	 *
	 * @param teamScope
	 */
	public void setTeamAdditionalScope(AttackDefenseScope teamScope) {
		// 设置球队附加属性
		LevelExprience levelExprience = CacheMgr.levelExpCache
				.getLevelExprience(this.level);
		// The team-level bonus is flat: the same attack value goes to both min and max, and the
		// same for defense.
		teamScope.increaseAttackMin(levelExprience.getAttack());
		teamScope.increaseAttackMax(levelExprience.getAttack());
		teamScope.increaseDefenseMin(levelExprience.getDefense());
		teamScope.increaseDefenseMax(levelExprience.getDefense());
	}

	/**
	 * vip把重加成
	 *
	 * @param teamScope
	 */
	public void setVipAdditionalScope(AttackDefenseScope teamScope) {
		// VIP level 0 gives no bonus; any other level adds one config value to all four bounds.
		if (this.vipLevel != 0) {
			int add = CacheMgr.vipConfigCache.getVipConfig(this.vipLevel).getAttackDefendAdd();
			teamScope.increaseAttackMin(add);
			teamScope.increaseAttackMax(add);
			teamScope.increaseDefenseMin(add);
			teamScope.increaseDefenseMax(add);
		}
	}

	/**
	 * 判断背包物品是否穿上
	 *
	 * @param item
	 * @return
	 */
	public boolean isItemUse(BackpackItem item) {
		// A non-player item is in use if any slot's equipment list contains it; a player is in use
		// if the roster contains it. Both checks match through BackpackItem.equals.
		if (item.getType() != BackpackItem.TYPE.PLAYER) {
			// 防具
			for (int i = 0; i < equipment.size(); i++) {
				List<BackpackItem> equiplist = equipment.get(i);
				if (equiplist.contains(item)) {
					return true;
				}
			}
		} else {
			if (this.backItem.contains(item)) {
				return true;
			}
		}

		return false;
	}
	
	public static String getTeamLogoName(short teamFlag) {
		String name = null;
		// Team flag 0 returns null, and so does a flag that is missing from the cache.
		if (teamFlag == 0) {
		} else {
			TeamIdLogo idName = CacheMgr.teamIdLogoCache.getTeamIdLogo(teamFlag);
			if (idName != null) {
				name = idName.getLogo();
			}
		}
		return name;
	}

	public boolean hasOutHelp() {
		// The guest is active only while the server time divided by 1000, minus inviteTime, is
		// below the employ time of league config 1, and the guest item is a player. With
		// inviteTime 1000 and employ time 3600, the guest is active up to 4599 and inactive from
		// 4600.
		return  ((Config.serverTime() / 1000) - inviteTime) < CacheMgr.leagueCache.getLeagueConfig((short) 1).getEmployTime() && outHelpPlayer != null && outHelpPlayer.getType() == BackpackItem.TYPE.PLAYER;
	}

	public short getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(short vipLevel) {
		this.vipLevel = vipLevel;
	}

	public BackpackItem getOutHelpPlayer() {
		return outHelpPlayer;
	}

	public void setOutHelpPlayer(BackpackItem outHelpPlayer) {
		this.outHelpPlayer = outHelpPlayer;
	}

	public ArrayList<BackpackItem> getOutHelpEquip() {
		return outHelpEquip;
	}

	public void setOutHelpEquip(ArrayList<BackpackItem> outHelpEquip) {
		this.outHelpEquip = outHelpEquip;
	}

	public long getInviteTime() {
		return inviteTime;
	}

	public void setInviteTime(long inviteTime) {
		this.inviteTime = inviteTime;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
}
