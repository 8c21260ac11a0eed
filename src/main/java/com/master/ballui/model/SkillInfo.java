/*
 * Skill configuration row. It records which units a skill affects, which attribute it adds to, how
 * likely it is to trigger and which partners may use it. fromString reads thirteen columns from
 * one CSV row into the fields through their setters. The constants give names to the codes for
 * effect targets and attribute types, and the remaining methods are plain get/set access.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 类SkillInfo.java的实现描述：技能
 * 
 */
public class SkillInfo {

	/**
	 * 技能效果对象
	 */
	public static final short SKILL_TYPE_MYSELF = 1;
	/**
	 * Together with the constants below, the target codes cover 1 through 12, each used exactly
	 * once.
	 */
	public static final short SKILL_TYPE_PARTNER_GROUP = 10;
	public static final short SKILL_TYPE_OPPONENT_GROUP = 11;
	
	
	//全体同伴
	public static final short SKILL_TYPE_ALL_PARTNER = 2;
	//全体敌人
	public static final short SKILL_TYPE_ALL_OPPONENT = 3;
	//某阵营（特指这个效果组，包括自己）
	public static final short SKILL_TYPE_SOME_OPPONENT = 4;
	//复活同伴
	public static final short SKILL_TYPE_REPEAT_PARTNER = 5;
	//位置前方同伴（单个）
	public static final short SKILL_TYPE_PARTNER_POS = 6;
	//位置前方敌人（单个）
	public static final short SKILL_TYPE_OPPONENT_POS = 7;
	//前方友队（方阵）
	public static final short SKILL_TYPE_PARTNER_TEAM = 8;
	//前方敌队（方阵）
	public static final short SKILL_TYPE_OPPONENT_TEAM = 9;
	//双方主力(方阵)
	public static final short SKILL_TYPE_MAIN_PLAYERS = 12;

	/**
	 * 添加属性类型: 0外攻，1外防，2内功，3内防，4格档，5反击，6攻，7防,8攻防
	 */
	public static final short ATTR_ADD_TYPE_OUTSIDEATTACK = 0;
	/**
	 * The nine attribute codes are consecutive from 0 to 8.
	 */
	public static final short ATTR_ADD_TYPE_OUTSIDEDEFENSE = 1;
	public static final short ATTR_ADD_TYPE_INSIDEATTACK = 2;
	public static final short ATTR_ADD_TYPE_INSIDEDEFENSE = 3;
	public static final short ATTR_ADD_TYPE_BLOCK = 4;
	public static final short ATTR_ADD_TYPE_REBOUND = 5;
	public static final short ATTR_ADD_TYPE_ATTACK = 6;
	public static final short ATTR_ADD_TYPE_DEFENSE = 7;
	public static final short ATTR_ADD_TYPE_ATTACK_DEFENSE = 8;

	//技能id
	private int id;
	
	private String name;
	//技能类型
	private short type;
	//对象
	private short effectGroup;
	private short effectTeam;
	/**
	 * Parsed with Byte.parseByte, so its column has to fit in -128 to 127.
	 */
	private byte effectLocation;

	//效果数
	private short effectNum;
	//添加属性类型
	private short attrType;
	//触发概率万分数
	private short triggerPercent;
	//是否可在替补使用
	private boolean isPartner;
	//同伴id，是为0时没限制
	private List<ItemData> partners;
	//属性的加成比例
	private short[] attrRatio;
	//描述
	private String descripte;
	

	public int getId() {
		return id;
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
	public short getType() {
		return type;
	}
	public void setType(short type) {
		this.type = type;
	}
	public short getEffectNum() {
		return effectNum;
	}
	public void setEffectNum(short effectNum) {
		this.effectNum = effectNum;
	}
	public short getAttrType() {
		return attrType;
	}
	public void setAttrType(short attrType) {
		this.attrType = attrType;
	}
	public short getTriggerPercent() {
		return triggerPercent;
	}
	public void setTriggerPercent(short triggerPercent) {
		this.triggerPercent = triggerPercent;
	}
	public boolean getIsPartner() {
		return isPartner;
	}
	public void setIsPartner(boolean isPartner) {
		this.isPartner = isPartner;
	}
	
	
	public List<ItemData> getPartners() {
		return partners;
	}
	public void setPartners(List<ItemData> partners) {
		this.partners = partners;
	}
	public short[] getAttrRatio() {
		return attrRatio;
	}
	public void setAttrRatio(short[] attrRatio) {
		this.attrRatio = attrRatio;
	}
	public String getDescripte() {
		return descripte;
	}
	public void setDescripte(String descripte) {
		this.descripte = descripte;
	}
	
	public short getEffectGroup() {
		return effectGroup;
	}
	public void setEffectGroup(short effectGroup) {
		this.effectGroup = effectGroup;
	}
	
	public short getEffectTeam() {
		return effectTeam;
	}
	public void setEffectTeam(short effectTeam) {
		this.effectTeam = effectTeam;
	}
	
	
	public byte getEffectLocation() {
		return effectLocation;
	}
	public void setEffectLocation(byte location) {
		this.effectLocation = location;
	}
	/**
	 * Columns are read in this order: id, name, type, effectGroup, effectTeam, effectLocation,
	 * effectNum, attrType, triggerPercent, isPartner, partners, attrRatio, descripte. Reordering
	 * the calls would shift every later field onto the wrong column.
	 */
	public static SkillInfo fromString(String source){
		StringBuilder buf = new StringBuilder(source);
		SkillInfo info = new SkillInfo();
		info.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		info.setName(StringUtil.removeCsv(buf));
		info.setType(Short.parseShort(StringUtil.removeCsv(buf)));
		info.setEffectGroup(Short.parseShort(StringUtil.removeCsv(buf)));
		info.setEffectTeam(Short.parseShort(StringUtil.removeCsv(buf)));
		info.setEffectLocation(Byte.parseByte(StringUtil.removeCsv(buf)));
		info.setEffectNum(Short.parseShort(StringUtil.removeCsv(buf)));
		info.setAttrType(Short.parseShort(StringUtil.removeCsv(buf)));
		// Stored as parts per ten thousand, so 2500 means a 25% chance.
		info.setTriggerPercent(Short.parseShort(StringUtil.removeCsv(buf)));
		// Only the value 1 sets isPartner; 0, 2 or any other integer gives false, and non-integer
		// text throws NumberFormatException.
		info.setIsPartner(Integer.parseInt(StringUtil.removeCsv(buf)) == 1 ? true : false);
		// Partners are kept as the list of ItemData that GlobalUtil.removeCsv returns.
		info.setPartners(GlobalUtil.removeCsv(buf));
		// The ratio column becomes a short array through StringUtil.removeCsvShortAry.
		info.setAttrRatio(StringUtil.removeCsvShortAry(buf));
		info.setDescripte(StringUtil.removeCsv(buf));
		return info;
	}
	
	
	
}
