/*
 * Describes one reward or cost entry with four int codes and turns them into display text and
 * drawable ids. type1 is the category that every method switches on. type2 picks a fragment entry,
 * and type4 a star count for gift names and icons. Codes with no case in a switch fall back to
 * "未知", the ball drawable, an empty gift word or -1, depending on the method.
 */
package com.master.ballui.model;

import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;

public class ItemData {
	private int type1;
	private int type2;
	private int type3;
	private int type4;
	/**
	 * These are type1 codes matched by the switches below; 1 and 2 map to the player and equipment
	 * strings and drawables.
	 */
	public static final short EAT_PACKAGE = 1;
	public static final short EAT_EQUIPMENT = 2;
	public static final short EAT_PACKAGE_FRAGMENT = 11;
	public static final short EAT_EQUIPMENT_FRAGMENT = 12;
	public static final short EAT_PACKAGE_SUPER_FRAGMENT = 13;
	public static final short EAT_EQUIPMENT_SUPER_FRAGMENT = 14;

	public static final short EAT_CONTRACT = 1012;
	public static final short EAT_RECHAGE_AMOUNT = 504;
	public static final short EAT_VIP_LEVEL = 505;
	//元宝充值
	public static final short EAT_RMB_RECHAGE=12003;
	/**
	 * 进阶开放
	 */
	/** 等级 */
	public static final short TYPE_LEVEL = 501;
	/** 体力上限 */
	public static final short TYPE_PHYSICAL_MAX = 502;
	/** 体力 */
	public static final short TYPE_PHYSICAL = 503;
	/** 三星球员 */
	public static final short TYPE_STAR3_PLAYER = 5003;
	/** 四星球员 */
	public static final short TYPE_STAR4_PLAYER = 5004;
	/** 五星球员 */
	public static final short TYPE_STAR5_PLAYER = 5005;
	/** 三星装备 */
	public static final short TYPE_STAR3_EQUIP = 6003;
	/** 四星装备 */
	public static final short TYPE_STAR4_EQUIP = 6004;
	/** 五星装备 */
	public static final short TYPE_STAR5_EQUIP = 6005;

	/** 购买球员 */
	public static final short TYPE_BUY_PLAYER = 25001;
	/** 购买月卡 */
	public static final short TYPE_MOON_CARD = 25000;
	
	/**
	 * These value codes share the type1 space with the EAT_ codes. A new constant must not reuse
	 * any of those numbers, or a switch listing both would not compile because of a duplicate
	 * case.
	 */
	public static final short VALUE_TYPE_GOLD = 1001;
	public static final short VALUE_TYPE_EXP = 1002;
	public static final short VALUE_TYPE_INGOT = 1003;
	public static final short VALUE_TYPE_STONE = 1008;//特训函
	public static final short VALUE_TYPE_PHYSICAL_PILL = 1009;//体力
	public static final short VALUE_TYPE_POINT = 1010;//boss积分
	public static final short VALUE_TYPE_GLORY = 1011;//boss荣誉
	public static final short VALUE_TYPE_DAILYTASK_VALUE = 1013;//活跃度值
	
	public static final short VALUE_TYPE_PAY_GOLD = 11001;
	public static final short VALUE_TYPE_PAY_INGOT = 11003;

	public int getType1() {
		return type1;
	}

	public void setType1(int type1) {
		this.type1 = type1;
	}

	public int getType2() {
		return type2;
	}

	public void setType2(int type2) {
		this.type2 = type2;
	}

	public int getType3() {
		return type3;
	}

	public void setType3(int type3) {
		this.type3 = type3;
	}

	public int getType4() {
		return type4;
	}

	public void setType4(int type4) {
		this.type4 = type4;
	}

	public String fromTypeCnName() {
		String cnName = null;
		switch (type1) {
		case EAT_PACKAGE:
			cnName = StringUtil
					.getResString(R.string.player);
			break;
		case EAT_EQUIPMENT:
			cnName = StringUtil
					.getResString(R.string.equipment);
			break;
		case EAT_PACKAGE_FRAGMENT:
			// Only type2 values 1001 to 1003 give a name here; any other type2 leaves cnName null,
			// and the method returns null.
			switch (type2) {
			case 1001:
				cnName = "三星球员契约";
				break;
			case 1002:
				cnName = "四星球员契约";
				break;
			case 1003:
				cnName = "五星球员契约";
				break;
			}
			break;
		case EAT_EQUIPMENT_FRAGMENT:
			// Equipment fragments use type2 values 2001 to 2003; any other value also returns
			// null.
			switch (type2) {
			case 2001:
				cnName = "三星装备契约";
				break;
			case 2002:
				cnName = "四星装备契约 ";
				break;
			case 2003:
				cnName = "五星装备契约";
				break;
			}
			break;
		case EAT_PACKAGE_SUPER_FRAGMENT:
		case EAT_EQUIPMENT_SUPER_FRAGMENT:
			// Both super-fragment kinds take their title from the cached fragment entry looked up
			// by type2.
			FragmentItem superF = CacheMgr.fragmentItemCache
					.getFragmentItem(type2);
			cnName = superF.getTitle();
			break;
		case EAT_CONTRACT:
			cnName = "合同";
			break;
		case VALUE_TYPE_GOLD:
			cnName = StringUtil
					.getResString(R.string.gold_corn);
			break;
		case VALUE_TYPE_EXP:
			cnName = StringUtil
					.getResString(R.string.experience_);
			break;
		case VALUE_TYPE_INGOT:
			cnName = StringUtil.getResString(R.string.txt_treasure);
			break;
		case VALUE_TYPE_STONE:
			cnName = "特训函";
			break;
		case VALUE_TYPE_PHYSICAL_PILL:
			cnName = "体力饮料";
			break;
		case VALUE_TYPE_POINT:
			cnName = StringUtil
					.getResString(R.string.boss_point);
			break;
		case VALUE_TYPE_GLORY:
			cnName = StringUtil
					.getResString(R.string.glory);
			break;
		// VALUE_TYPE_PAY_INGOT shares the ingot string; VALUE_TYPE_PAY_GOLD has no case and yields
		// "未知".
		case VALUE_TYPE_PAY_INGOT:
			cnName = StringUtil.getResString(R.string.txt_treasure);
			break;
		default:
			cnName = "未知";
		}
		return cnName;
	}

	public int fromTypeIcon() {
		int id;
		switch (type1) {
		case EAT_PACKAGE:
			id = R.drawable.rew_icon_player;
			break;
		case EAT_EQUIPMENT:
			id = R.drawable.rew_icon_equ;
			break;
		case EAT_PACKAGE_FRAGMENT:
			id = R.drawable.player_agreement;
			break;
		case EAT_EQUIPMENT_FRAGMENT:
			id = R.drawable.equip_agreement;
			break;
		case EAT_CONTRACT:
			id = R.drawable.icon_constract;
			break;
		// Only equipment super fragments get an icon from the cache entry; player super fragments
		// fall to the default ball drawable.
		case EAT_EQUIPMENT_SUPER_FRAGMENT:
			FragmentItem frag = CacheMgr.fragmentItemCache
					.getFragmentItem(type2);
			// findResId turns the cached icon name into a drawable id when this method is called.
			id = Config.getController().findResId(frag.getIcon());
			break;
		case VALUE_TYPE_GOLD:
			id = R.drawable.icon_gold;
			break;
		case VALUE_TYPE_EXP:
			id = R.drawable.experience_icon;
			break;
		case VALUE_TYPE_INGOT:
			id = R.drawable.icon_treasure;
			break;
		case VALUE_TYPE_STONE:
			id = R.drawable.icon_up_star_stone;
			break;
		case VALUE_TYPE_PHYSICAL_PILL:
			id = R.drawable.icon_physical_pill;
			break;
		case VALUE_TYPE_POINT:
			id = R.drawable.boss_piont;
			break;
		case VALUE_TYPE_GLORY:
			id = R.drawable.boss_glory;
			break;
		case VALUE_TYPE_PAY_INGOT:
			id = R.drawable.icon_treasure;
			break;
		default:
			id = R.drawable.ball;
		}
		return id;
	}

	/**
	 * Uses the same mapping as fromTypeIcon except for larger gold, exp and ingot drawables.
	 * VALUE_TYPE_POINT and VALUE_TYPE_PAY_INGOT have no case here and get the ball.
	 */
	public int fromTypeBigIcon() {
		int id;
		switch (type1) {
		case EAT_PACKAGE:
			id= R.drawable.rew_icon_player;
			break;
		case EAT_EQUIPMENT:
			id = R.drawable.rew_icon_equ;
			break;
		case EAT_PACKAGE_FRAGMENT:
			id = R.drawable.player_agreement;
			break;
		case EAT_EQUIPMENT_FRAGMENT:
			id = R.drawable.equip_agreement;
			break;
		case EAT_CONTRACT:
			id = R.drawable.icon_constract;
			break;
		case EAT_EQUIPMENT_SUPER_FRAGMENT:
			FragmentItem frag = CacheMgr.fragmentItemCache
					.getFragmentItem(type2);
			id = Config.getController().findResId(frag.getIcon());
			break;
		case VALUE_TYPE_GOLD:
			id = R.drawable.golds;
			break;
		case VALUE_TYPE_EXP:
			id = R.drawable.expbig;//TODO:需要一个中等级别的图标
			break;
		case VALUE_TYPE_INGOT:
			id = R.drawable.icon_diamond;
			break;
		case VALUE_TYPE_STONE:
			id = R.drawable.icon_up_star_stone;
			break;
		case VALUE_TYPE_PHYSICAL_PILL:
			id = R.drawable.icon_physical_pill;
			break;
		case VALUE_TYPE_GLORY:
			id = R.drawable.boss_glory;
			break;
		default:
			id = R.drawable.ball;
		}
		return id;
	}

	public String fromTypeGiftName() {
		String type;
		String giftName;
		switch (type1) {
		case EAT_PACKAGE:
			giftName = StringUtil
					.getResString(R.string.star_gift_player);
			break;
		case EAT_EQUIPMENT:
			giftName = StringUtil
					.getResString(R.string.star_gift_equip);
			break;
		default:
			giftName = "";
			break;
		}
		// Example: type1 1 with type4 4 gives "4" followed by the player gift string. type4 6
		// gives the prefix "超5", and any type1 other than 1 or 2 leaves only the prefix.
		if (type4 == 6)
			type = "超5";
		else
			type = type4 + "";
		// type4 is joined as a number, so 0 gives "0" followed by the gift word.
		return type + giftName;
	}

	/**
	 * Returns -1 unless type1 is the player or equipment code. Within those, a star count other
	 * than 3, 4 or 5, including 6, falls back to the three-star icon.
	 */
	public int fromTypeGiftIcon() {
		int id = -1;
		switch (type1) {
		case EAT_PACKAGE:
			switch (type4) {
			case 3:
				id = R.drawable.gift_star3_player;
				break;
			case 4:
				id = R.drawable.gift_star4_player;
				break;
			case 5:
				id = R.drawable.gift_star5_player;
				break;
			default:
				id = R.drawable.gift_star3_player;
				break;
			}
			break;
		case EAT_EQUIPMENT:
			switch (type4) {
			case 3:
				id = R.drawable.gift_star3_equip;
				break;
			case 4:
				id = R.drawable.gift_star4_equip;
				break;
			case 5:
				id = R.drawable.gift_star5_equip;
				break;
			default:
				id = R.drawable.gift_star3_equip;
				break;
			}
			break;
		default:
			break;
		}
		return id;
	}
}
