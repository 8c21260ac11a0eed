/*
 * Models an equipment item on top of ItemInfo. fromString builds one from a CSV row in fixed field
 * order and derives the location and type labels. copyFrom fills template fields from another
 * Equipment, and getAttrAddValue turns star and level into an attribute bonus. star and level are
 * inherited fields used directly.
 */
package com.master.ballui.model;

import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;

/**
 * 装备类
 * 
 * 
 */
public class Equipment extends ItemInfo {

	/**
	 * Body location codes; getLocationString maps the same values 1 to 6 to labels.
	 */
	public static final short ITEM_TYPE_WRIST = 1;	// 护腕
	public static final short ITEM_TYPE_ELBOW = 2;	// 护肘
	public static final short ITEM_TYPE_CLOTHES = 3;// 球衣
	public static final short ITEM_TYPE_KNEEPAD = 4;// 护膝

	public static final short ITEM_TYPE_HEAD = 5;	// 头部防具
	public static final short ITEM_TYPE_SHOES = 6;	// 球鞋

	/**
	 * 装备强化等级
	 */
	private short strongLevel = 1;

	/**
	 * 身体部位
	 */
	private int bodyLocation;


	/**
	 * 装备类型
	 */
	private int type;

	/**
	 * 基础属性值
	 */
	private int[] baseProperty;
	/**
	 * 装备描述
	 */
	private String desc;

	/**
	 * 部位名称
	 */
	private String locationName;
	/**
	 * 类型名称
	 */
	private String typeName;
	/**
	 * 技能列表
	 */
	private int[] skills;
	/**
	 * 图片名称
	 */
	private String icon;
	
	public short getStrongLevel() {
		return strongLevel;
	}

	public void setStrongLevel(short strongLevel) {
		this.strongLevel = strongLevel;
	}

	public int getBodyLocation() {
		return bodyLocation;
	}

	public void setBodyLocation(int bodyLocation) {
		this.bodyLocation = bodyLocation;
	}

	

	public int[] getBaseProperty() {
		return baseProperty;
	}

	public void setBaseProperty(int[] baseProperty) {
		this.baseProperty = baseProperty;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int[] getSkills() {
		return skills;
	}

	public void setSkills(int[] skills) {
		this.skills = skills;
	}

	public float getAttrAddValue(){
		
		// baseProperty is indexed by star, one-based, and grows 16% per level above 1; star 2,
		// level 3, baseProperty[1] = 100 gives 100 * (1 + 2 * 0.16) = 132. Star 0 yields 0, and a
		// star above the array length throws ArrayIndexOutOfBoundsException.
		return star == 0 ? 0: baseProperty[star-1]*(1+(level-1)*0.16F) ;
	}
	
	private static String getLocationString(int location){
		String s = "";
		// Any code outside 1 to 6 falls back to the generic label.
		switch(location){
		case 1 : s = "护腕";break;
		case 2 : s = "护肘";break;
		case 3 : s = "球衣";break;
		case 4 : s = "护膝";break;
		case 5 : s = "头带";break;
		case 6 : s = "球鞋";break;
		default : s = "装备";break;
		}
		return s;
	}
	
	private static String getTypeString(int type){
		String s = "";
		// Codes 0 to 5 map to string resources, and any other value reuses the code 0 label;
		// labels come through Config.getController(), so fromString needs the controller in place.
		switch(type){
		case 0 : s = Config.getController().getResources().getString(R.string.outside_attack);break;
		case 1 : s = Config.getController().getResources().getString(R.string.outside_defense);break;
		case 2 : s = Config.getController().getResources().getString(R.string.inside_attack);break;
		case 3 : s = Config.getController().getResources().getString(R.string.inside_defense);break;
		case 4 : s = Config.getController().getResources().getString(R.string.block);break;
		case 5 : s = Config.getController().getResources().getString(R.string.rebound);break;
		default : s = Config.getController().getResources().getString(R.string.outside_attack);break;
		}
		return s;
	}


	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public void copyFrom(Object another) {
		// A non-Equipment argument leaves this object unchanged; id and level are never copied.
		if (another instanceof Equipment) {
			Equipment equipment = (Equipment) another;
			setName(equipment.getName());
			strongLevel = equipment.getStrongLevel();
			bodyLocation = equipment.getBodyLocation();
			type = equipment.getType();
			// Arrays are shared by reference, so changing baseProperty or skills through one
			// instance shows in the other.
			baseProperty = equipment.getBaseProperty();
			desc = equipment.getDesc();
			locationName = equipment.locationName;
			setIcon(equipment.getIcon());
			// A star already set here is kept; only an unset star of 0 takes the other's value.
			if (star == 0) {
				star = equipment.getStar();
			}
			typeName = equipment.getTypeName();
			isCanDecompose = equipment.isCanDecompose();
			skills = equipment.getSkills();
		}
	}

	/**
	 * 星级设置
	 * @param star the star to set
	 */
	@Override
	public void setStar(short star) {
		this.star = star;
	}
	

	/**
	 * 构造方法
	 * @param csv
	 * @return
	 */
	public static Equipment fromString(String csv){
		Equipment ec = new Equipment();
		StringBuilder buf = new StringBuilder(csv);
		ec.setName(StringUtil.removeCsv(buf));
		ec.setId(Integer.valueOf(StringUtil.removeCsv(buf)));
		// Star is parsed as a byte, so values outside -128 to 127 throw NumberFormatException.
		ec.setStar(Byte.parseByte(StringUtil.removeCsv(buf)));
		ec.setBodyLocation(Integer.valueOf(StringUtil.removeCsv(buf)));
		ec.setType(Integer.valueOf(StringUtil.removeCsv(buf)));
		ec.setBaseProperty(StringUtil.removeCsvIntAry(buf));
		ec.setDesc(StringUtil.removeCsv(buf));
		// Both labels depend on location and type parsed above, so those fields must be read
		// first.
		ec.setLocationName(getLocationString(ec.getBodyLocation()));
		ec.setTypeName(getTypeString(ec.getType()));
		// Only the value 1 marks the item as decomposable.
		ec.setCanDecompose(Integer.valueOf(StringUtil.removeCsv(buf)) == 1);
		ec.setIcon(StringUtil.removeCsv(buf));
		ec.setSkills(StringUtil.removeCsvIntAry(buf));
		return ec;
	}

}
