/*
 * Holds one player card's definition and its derived stats: fromString reads a CSV row into
 * identity fields, six per-star attribute arrays, a price, skills and a decompose flag, and
 * copyFrom copies that definition onto another instance. The inherited star and level pick and
 * scale entries of the attribute arrays, both in the per-stat getters and in
 * calcPlayerBaseADScope, which turns them into attack and defense ranges. Eight lists collect
 * skill bonus percentages through the add methods and are emptied together by resetAllAddRatio. A
 * separate team scope object is created on first get and reset in place.
 */
package com.master.ballui.model;

import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员数据类
 * 
 */
public class Player extends ItemInfo {

	/**
	 * 球员所属组ID
	 */
	private short groupFlag;

	/**
	 * Parsed from the sixth CSV column, right after the group flag, and carried over by copyFrom.
	 */
	private short teamFlag;

	/**
	 * 球员头像ID
	 */
	private String head;

	/**
	 * 球员身体 id
	 */
	private String body;

	/**
	 * 球员类型 0中锋(C) 1大前锋(PF) 2小前锋(SF) 3得分后卫(SG) 4组织后卫(PG)
	 */
	private byte location;

	/**
	 * 球员介绍
	 */
	private String introduce;

	/**
	 * 内线攻击
	 */
	private short[] insideAttack;

	/**
	 * 外线攻击
	 */
	private short[] outsideAttack;

	/**
	 * 内线防守
	 */
	private short[] insideDefend;

	/**
	 * 外线防守
	 */
	private short[] outsideDefend;

	/**
	 * 盖帽
	 */
	private short[] block;

	/**
	 * 篮板
	 */
	private short[] rebound;

	/**
	 * 内线攻击球技属性加成百分比列表
	 */
	private List<Short> inAttackSkillAddRatio;
	/**
	 * 外线攻击球技属性加成百分比列表
	 */
	private List<Short> outAttackSkillAddRatio;
	/**
	 * 内线防守球技属性加成百分比列表
	 */
	private List<Short> inDefendSkillAddRatio;
	/**
	 * 外线防守球技属性加成百分比列表
	 */
	private List<Short> outDefendSkillAddRatio;
	/**
	 * 盖帽球技属性加成百分比列表
	 */
	private List<Short> blockSkillAddRatio;
	/**
	 * 篮板球技属性加成百分比列表
	 */
	private List<Short> reboundSkillAddRatio;

	/**
	 * 攻击球技属性加成百分比列表
	 */
	private List<Short> attackSkillAddRatio;
	/**
	 * 防守球技属性加成百分比列表
	 */
	private List<Short> defendSkillAddRatio;

	/**
	 * Set in fromString from the first item of the list that GlobalUtil.removeCsv yields for the
	 * price column; copyFrom assigns the same object rather than duplicating it.
	 */
	private ItemData price;

	/**
	 * 球队属性加成
	 */
	private AttackDefenseScope adScope;

	/**
	 * 默认技能
	 */
	private int[] skills;

	/**
	 * 额外技能
	 */
	private int extraSkill;

	/**
	 * 进化(爆发)技能
	 */
	private int upgradeSkill;

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public byte getLocation() {
		return location;
	}

	public void setLocation(byte location) {
		this.location = location;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public short[] getInsideAttack() {
		return insideAttack;
	}

	public void setInsideAttack(short[] insideAttack) {
		this.insideAttack = insideAttack;
	}

	public short[] getOutsideAttack() {
		return outsideAttack;
	}

	public void setOutsideAttack(short[] outsideAttack) {
		this.outsideAttack = outsideAttack;
	}

	public short[] getInsideDefend() {
		return insideDefend;
	}

	public void setInsideDefend(short[] insideDefend) {
		this.insideDefend = insideDefend;
	}

	public short[] getOutsideDefend() {
		return outsideDefend;
	}

	public void setOutsideDefend(short[] outsideDefend) {
		this.outsideDefend = outsideDefend;
	}

	public short[] getBlock() {
		return block;
	}

	public void setBlock(short[] block) {
		this.block = block;
	}

	public short[] getRebound() {
		return rebound;
	}

	public void setRebound(short[] rebound) {
		this.rebound = rebound;
	}

	/**
	 * 获取与等级相关的内线攻击值
	 */
	public float getInsideAttackAddValue() {
		// Picks the entry for the current star (index star - 1, so star must be at least 1 and
		// within the array) and grows it by 16% for each level above 1. For example, entry 100 at
		// level 5 gives 100 * (1 + 4 * 0.16) = 164. The five getters below apply the same formula
		// to their own arrays.
		float value = insideAttack[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/**
	 * 获取与等级相关的外线攻击值
	 */
	public float getOutsideAttackAddValue() {
		float value = outsideAttack[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/**
	 * 获取与等级相关的内线防守值
	 */
	public float getInsideDefenseAddValue() {
		float value = insideDefend[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/* 外线防守 */
	public float getOutsideDefenseAddValue() {
		float value = outsideDefend[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/* 篮板 */
	public float getReboundAddValue() {
		float value = rebound[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/* 盖帽 */
	public float getBlockAddValue() {
		float value = block[star - 1] * (1.0f + (level - 1) * 0.16f);
		return value;
	}

	/* 超星加成系数 */
	public float getSuperStarAddRatio(byte superStar, int superStarExp) {
		float superRatio;
		if (superStar == 0) {
			superRatio = 1;
		} else {
			// Each super-star tier compounds by 10%, so superStar 2 starts at 1.1^2 = 1.21.
			superRatio = (float)Math.pow(1.1, superStar);
			// 加上经验加成
			SuperStarProp td = CacheMgr.superStarPropCache.getSuperStarProp(superStar);
			// Experience past the current tier's total adds up to a further 10%, in proportion to
			// the next tier's upgrade cost. For example, superStar 2 at 1.21 with 500 exp beyond
			// the total and a next-tier cost of 1000 gives 1.21 * 1.05 = 1.2705. At tier 6, or
			// when exp is not strictly above the total, no next-tier row is fetched and the plain
			// power is returned.
			if (superStarExp > td.getTotalExp() && superStar < 6) {
				SuperStarProp nextTd = CacheMgr.superStarPropCache.getSuperStarProp((byte)(superStar + 1));
				superRatio = (float)(superRatio * ((superStarExp - td.getTotalExp()) * 1.0 / nextTd.getUpgradeExp() * 0.1 + 1.0));
			}
		}

		return superRatio;
	}

	public List<Short> getInAttackSkillAddRatio() {
		return inAttackSkillAddRatio;
	}

	public void setInAttackSkillAddRatio(List<Short> insideAttackAddRatio) {
		this.inAttackSkillAddRatio = insideAttackAddRatio;
	}

	public void addInAttackSkillAddRatio(Short insideAttackAddRatio) {
		if (inAttackSkillAddRatio == null) {
			// Lists start null and are created on the first add, so the getters return null for a
			// stat that never received a bonus.
			inAttackSkillAddRatio = new ArrayList<Short>();
		}
		inAttackSkillAddRatio.add(insideAttackAddRatio);
	}

	public List<Short> getOutAttackSkillAddRatio() {
		return outAttackSkillAddRatio;
	}

	public void setOutAttackSkillAddRatio(List<Short> outsideAttackAddRatio) {
		this.outAttackSkillAddRatio = outsideAttackAddRatio;
	}

	public void addOutAttackSkillAddRatio(Short outsideAttackAddRatio) {
		if (outAttackSkillAddRatio == null) {
			outAttackSkillAddRatio = new ArrayList<Short>();
		}
		outAttackSkillAddRatio.add(outsideAttackAddRatio);
	}

	public List<Short> getInDefendSkillAddRatio() {
		return inDefendSkillAddRatio;
	}

	public void setInDefendSkillAddRatio(List<Short> insideDefendAddRatio) {
		this.inDefendSkillAddRatio = insideDefendAddRatio;
	}

	public void addInDefendSkillAddRatio(Short insideDefendAddRatio) {
		if (inDefendSkillAddRatio == null) {
			inDefendSkillAddRatio = new ArrayList<Short>();
		}
		inDefendSkillAddRatio.add(insideDefendAddRatio);
	}

	public List<Short> getOutDefendSkillAddRatio() {
		return outDefendSkillAddRatio;
	}

	public void setOutDefendSkillAddRatio(List<Short> outsideDefendAddRatio) {
		this.outDefendSkillAddRatio = outsideDefendAddRatio;
	}

	public void addOutDefendSkillAddRatio(Short outsideDefendAddRatio) {
		if (outDefendSkillAddRatio == null) {
			outDefendSkillAddRatio = new ArrayList<Short>();
		}
		outDefendSkillAddRatio.add(outsideDefendAddRatio);
	}

	public List<Short> getBlockSkillAddRatio() {
		return blockSkillAddRatio;
	}

	public void setBlockSkillAddRatio(List<Short> blockAddRatio) {
		this.blockSkillAddRatio = blockAddRatio;
	}

	public void addBlockSkillAddRatio(Short blockAddRatio) {
		if (blockSkillAddRatio == null) {
			blockSkillAddRatio = new ArrayList<Short>();
		}
		blockSkillAddRatio.add(blockAddRatio);
	}

	public List<Short> getReboundSkillAddRatio() {
		return reboundSkillAddRatio;
	}

	public void setReboundSkillAddRatio(List<Short> reboundAddRatio) {
		this.reboundSkillAddRatio = reboundAddRatio;
	}

	public void addReboundSkillAddRatio(Short reboundAddRatio) {
		if (reboundSkillAddRatio == null) {
			reboundSkillAddRatio = new ArrayList<Short>();
		}
		reboundSkillAddRatio.add(reboundAddRatio);
	}

	/**
	 * 攻击的球技加成值
	 */

	public List<Short> getAttackSkillAddRatio() {
		return attackSkillAddRatio;
	}

	public void setAttackSkillAddRatio(List<Short> attackSkillAddRatio) {
		this.attackSkillAddRatio = attackSkillAddRatio;
	}

	public void addAttackSkillAddRatio(Short skillAddRation) {
		if (attackSkillAddRatio == null) {
			attackSkillAddRatio = new ArrayList<Short>();
		}
		attackSkillAddRatio.add(skillAddRation);
	}

	/**
	 * 防守的球技加成值
	 */

	public List<Short> getDefendSkillAddRatio() {
		return defendSkillAddRatio;
	}

	public void setDefendSkillAddRatio(List<Short> defendSkillAddRatio) {
		this.defendSkillAddRatio = defendSkillAddRatio;
	}

	public void addDefendSkillAddRatio(Short skillAddRation) {
		if (defendSkillAddRatio == null) {
			defendSkillAddRatio = new ArrayList<Short>();
		}
		defendSkillAddRatio.add(skillAddRation);
	}

	/**
	 * Empties each list that exists but keeps the list objects, so references already handed out
	 * by the getters see the cleared contents; lists never created stay null.
	 */
	public void resetAllAddRatio() {
		if (inAttackSkillAddRatio != null) {
			inAttackSkillAddRatio.clear();
		}

		if (outAttackSkillAddRatio != null) {
			outAttackSkillAddRatio.clear();
		}

		if (inDefendSkillAddRatio != null) {
			inDefendSkillAddRatio.clear();
		}

		if (outDefendSkillAddRatio != null) {
			outDefendSkillAddRatio.clear();
		}

		if (blockSkillAddRatio != null) {
			blockSkillAddRatio.clear();
		}

		if (reboundSkillAddRatio != null) {
			reboundSkillAddRatio.clear();
		}

		if (attackSkillAddRatio != null) {
			attackSkillAddRatio.clear();
		}

		if (defendSkillAddRatio != null) {
			defendSkillAddRatio.clear();
		}

	}

	public ItemData getPrice() {
		return price;
	}

	public void setPrice(ItemData price) {
		this.price = price;
	}

	public AttackDefenseScope getAdScope() {
		// Created on demand, so this getter always returns a non-null scope. resetADScope, by
		// contrast, does nothing until this has run or setAdScope has been given an object.
		if (adScope == null) {
			adScope = new AttackDefenseScope();
		}
		return adScope;
	}

	public void setAdScope(AttackDefenseScope adScope) {
		this.adScope = adScope;
	}

	public void resetADScope() {
		if (adScope != null) {
			adScope.resetScope();
		}
	}

	public int getExtraSkill() {
		return extraSkill;
	}

	public void setExtraSkill(int extraSkill) {
		this.extraSkill = extraSkill;
	}

	public short getGroupFlag() {
		return groupFlag;
	}

	public void setGroupFlag(short groupFlag) {
		this.groupFlag = groupFlag;
	}

	public short getTeamFlag() {
		return teamFlag;
	}

	public void setTeamFlag(short teamFlag) {
		this.teamFlag = teamFlag;
	}

	/**
	 * 计算球员基础攻防区间
	 */
	public AttackDefenseScope calcPlayerBaseADScope() {
		// 内线攻击
		float inAttack = insideAttack[star - 1] * (1.0f + (level - 1) * 0.16f);
		// 外线攻击
		float outAttack = outsideAttack[star - 1] * (1.0f + (level - 1) * 0.16f);
		// 内线防守
		float inDefend = insideDefend[star - 1] * (1.0f + (level - 1) * 0.16f);
		// 外线防守
		float outDefend = outsideDefend[star - 1] * (1.0f + (level - 1) * 0.16f);
		// 封盖
		float block = this.block[star - 1] * (1.0f + (level - 1) * 0.16f);
		// 篮板
		float rebound = this.rebound[star - 1] * (1.0f + (level - 1) * 0.16f);

		// 攻击最小值：内+外+篮板
		int attackMin = (int)(inAttack + outAttack + rebound);
		// 防守最小值：内+外+盖帽
		int defenceMin = (int)(inDefend + outDefend + block);
		// Builds a new scope and leaves the adScope field untouched. The minimums are the
		// truncated sums of stats scaled as in the per-stat getters. Each max is its min divided
		// by 0.62 and truncated, so an attack min of 310 gives a max of 500.
		AttackDefenseScope adScope = new AttackDefenseScope();
		adScope.setAttackMax((int)(attackMin / 0.62));
		adScope.setAttackMin(attackMin);

		adScope.setDefenseMax((int)(defenceMin / 0.62));
		adScope.setDefenseMin(defenceMin);

		return adScope;
	}

	/**
	 * 获取位置
	 */
	public String getPositionStr() {
		String str = "";
		// Maps position codes 0–4 to their English abbreviations; any other code leaves the empty
		// string.
		switch (location) {
		case 0:
			str = "C";
			break;
		case 1:
			str = "PF";
			break;
		case 2:
			str = "SF";
			break;
		case 3:
			str = "SG";
			break;
		case 4:
			str = "PG";
			break;
		}
		return str;
	}

	/**
	 * 获取中文位置名称
	 */
	public String getPositionStrCn() {
		String str = "";
		// Uses the same mapping but looks up localized names through the controller's resources,
		// so Config.getController() must be available; unknown codes give the empty string.
		switch (location) {
		case 0:
			str = Config.getController().getResources().getString(R.string.player_position_C);
			break;
		case 1:
			str = Config.getController().getResources().getString(R.string.player_position_PF);
			break;
		case 2:
			str = Config.getController().getResources().getString(R.string.player_position_SF);
			break;
		case 3:
			str = Config.getController().getResources().getString(R.string.player_position_SG);
			break;
		case 4:
			str = Config.getController().getResources().getString(R.string.player_position_PG);
			break;
		}
		return str;
	}

	/**
	 * 获取位置图标资源ID
	 */
	public int getPosDrawResId() {
		int posResId = 0;
		// Unknown position codes return 0, the Android value for no resource.
		switch (location) {
		case 0:
			posResId = R.drawable.pos_c;
			break;
		case 1:
			posResId = R.drawable.pos_pf;
			break;
		case 2:
			posResId = R.drawable.pos_sf;
			break;
		case 3:
			posResId = R.drawable.pos_sg;
			break;
		case 4:
			posResId = R.drawable.pos_pg;
			break;
		}
		return posResId;
	}

	public int[] getSkills() {
		return skills;
	}

	public void setSkills(int[] skills) {
		this.skills = skills;
	}

	public int getUpgradeSkill() {
		return upgradeSkill;
	}

	public void setUpgradeSkill(int upgradeSkill) {
		this.upgradeSkill = upgradeSkill;
	}

	@Override
	public void copyFrom(Object another) {
		// An argument of any other type is ignored. The arrays, the price object and the skills
		// array are assigned by reference, so both players share them afterwards.
		if (another instanceof Player) {
			Player player = (Player)another;

			// The id, level, extra and upgrade skills, bonus lists and team scope are not copied.
			this.setName(player.getName());
			this.head = player.getHead();
			this.location = player.getLocation();
			this.introduce = player.getIntroduce();
			this.body = player.getBody();
			this.insideAttack = player.getInsideAttack();
			this.outsideAttack = player.getOutsideAttack();
			this.insideDefend = player.getInsideDefend();
			this.outsideDefend = player.getOutsideDefend();
			this.block = player.getBlock();
			this.rebound = player.getRebound();
			// The star is copied only while this instance has none (0), so an existing nonzero
			// star survives the copy.
			if (this.star == 0) {
				this.star = player.getStar();
			}
			this.price = player.getPrice();
			this.skills = player.getSkills();
			this.isCanDecompose = player.isCanDecompose();
			this.groupFlag = player.getGroupFlag();
			this.teamFlag = player.getTeamFlag();
		}

	}

	public static Player fromString(String line) {
		// Every field is taken from the same buffer, so the call order below must match the column
		// order of the data row: id, name, head, body, group, team, position, introduction, star,
		// then the six stat arrays, price, skills and the decompose flag.
		StringBuilder buff = new StringBuilder(line);

		Player props = new Player();
		// A malformed numeric column throws NumberFormatException from the parse call, and no
		// player is returned.
		props.setId(Integer.parseInt(StringUtil.removeCsv(buff)));
		props.setName(StringUtil.removeCsv(buff));
		props.setHead(StringUtil.removeCsv(buff));
		props.setBody(StringUtil.removeCsv(buff));
		props.setGroupFlag(Short.parseShort(StringUtil.removeCsv(buff)));
		props.setTeamFlag(Short.parseShort(StringUtil.removeCsv(buff)));
		props.setLocation(Byte.parseByte(StringUtil.removeCsv(buff)));
		props.setIntroduce(StringUtil.removeCsv(buff));
		props.setStar(Short.parseShort(StringUtil.removeCsv(buff)));
		props.setInsideAttack(StringUtil.removeCsvShortAry(buff));
		props.setOutsideAttack(StringUtil.removeCsvShortAry(buff));
		props.setInsideDefend(StringUtil.removeCsvShortAry(buff));
		props.setOutsideDefend(StringUtil.removeCsvShortAry(buff));
		props.setBlock(StringUtil.removeCsvShortAry(buff));
		props.setRebound(StringUtil.removeCsvShortAry(buff));
		List<?> price = GlobalUtil.removeCsv(buff);
		// Only the first item of the parsed list is used as the price, so this column must yield
		// at least one item.
		props.setPrice((ItemData) price.get(0));
		props.setSkills(StringUtil.removeCsvIntAry(buff));
		// Only the value 1 marks the player as decomposable; any other number means false.
		int dec = Integer.parseInt(StringUtil.removeCsv(buff));
		boolean canDec = dec == 1 ? true : false;
		props.setCanDecompose(canDec);
		return props;
	}

}
