/*
 * Describes one opponent for poaching or challenges. It computes odds, experience rewards, gold
 * loss and display colors by comparing the opponent's level with Account.user's level. Setting the
 * level recalculates the poaching ratio, so Account.user must be set first.
 */
package com.master.ballui.model;

import android.graphics.Color;

import com.master.ball.utils.StringUtil;
import com.master.ballui.R;

public class PvpObject {

	private int userId;

	private int mainPlayerId;

	private String nickName;

	/**
	 * 等级
	 */
	private short level;

	/**
	 * 最小属性值
	 */
	private int attackMin;

	/**
	 * 最大属性值
	 */
	private int attackMax;

	/**
	 * 挑战球队需要花费的金币数
	 */
	private int money;

	/**
	 * 成功挖角的概率
	 */
	private int ratio;

	/**
	 * Copied once when this class is initialized, so PoachingConfig.init must already have run;
	 * otherwise MIN and MAX stay 0.
	 */
	public static final int MIN=PoachingConfig.MIN_RATIO;

	public static final int MAX=PoachingConfig.MAX_RATIO;
	
	
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getMainPlayerId() {
		return mainPlayerId;
	}

	public void setMainPlayerId(int mainPlayerId) {
		this.mainPlayerId = mainPlayerId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
		// Recomputes the ratio, overwriting any value given earlier to setRatio(int).
		setRatio();
	}

	private void setRatio() {
		// 50为初始基数
		short aLv = Account.user.getLevel();
		// Example: a level 30 user against a level 25 opponent gives p = 5 and ratio 45, raised to
		// MIN if lower. Against level 35, p = -5 gives ratio 60, capped at MAX. The ratio drops 1
		// per level below the user and rises 2 per level above.
		short p = (short)(aLv - this.level);
		if (p >= 0) {
			this.ratio = 50 - p;
			if (ratio < MIN) {
				ratio = MIN;
			}
		}else{
			this.ratio = 50 - p * 2;
			if (ratio > MAX) {
				ratio = MAX;
			}
		}
	}

	public int getAttackMin() {
		return attackMin;
	}

	public void setAttackMin(int attackMin) {
		this.attackMin = attackMin;
	}

	public int getAttackMax() {
		return attackMax;
	}

	public void setAttackMax(int attackMax) {
		this.attackMax = attackMax;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	/**
	 * 获取成功率的中文描述
	 */
	public String getRatioStr() {
		String str = "未知";
		// The bands are 10–50 low, 51–70 normal and 71–90 high; any other ratio keeps the literal
		// default.
		if (ratio >= 71 && ratio <= 90) {
			str = StringUtil.getResString(R.string.ratio_high);
		} else if (ratio <= 50 && ratio >= 10) {
			str = StringUtil.getResString(R.string.ratio_low);
		} else if (ratio >= 51 && ratio <= 70) {
			str = StringUtil.getResString(R.string.ratio_normal);
		}
		return str;
	}

	/**
	 * 获取当前挖角成功率的颜色
	 */
	public int getPoachingWinRatioColor() {
		int color = 0xff000000;
		if (ratio >= 71) {
			color = Color.RED;
		} else if (ratio <= 50) {
			color = Color.WHITE;
		} else {
			color = 0xff13fbff;
		}
		return color;
	}

	/**
	 * 获取挖角成功后的经验奖励
	 */
	public int getPoachingWinExp() {
		// The base grows 1.5 per user level above 20, for example 98 at level 30. An opponent 5
		// levels lower takes 1.2 per level, giving 92, with a floor of 50. Higher opponents add
		// 1.4 per level, up to 260.
		int val = (int)(83.0 + (Account.user.getLevel() - 20) * 1.5);
		int p = Account.user.getLevel() - level;

		if (p >= 0) {
			val = (int)(val - 1.2 * p);
			if (val < 50) {
				val = 50;
			}
		} else {
			val = (int)(val + 1.4 * -p);
			if (val > 260) {
				val = 260;
			}
		}
		return val;
	}

	/**
	 * 获取挖角失败后的经验奖励
	 */
	public int getPoachingFailExp() {
		return 50;
	}

	/**
	 * 获取挑战成功后的经验奖励
	 */
	public int getChallengeWinExp() {
		// Users below level 6 start from 0, so their reward ends at the floor of 15 unless the
		// opponent is higher.
		int val = 0;
		if (Account.user.getLevel() == 6) {
			val = 40;
		} else if (Account.user.getLevel() > 6) {
			val = (int)(59.0 + (Account.user.getLevel() - 7) * 1.4);
		}

		int p = Account.user.getLevel() - level;

		if (p >= 0) {
			val = (int)(val - 1.2 * p);
			if (val < 15) {
				val = 15;
			}
		} else {
			val = (int)(val + -p * 1.4);
			if (val > 240) {
				val = 240;
			}
		}

		return val;
	}

	/**
	 * 获取挑战失败经验奖励
	 */
	public int getChallengeFailExp() {
		return 15;
	}

	/**
	 * 挑战失败扣多少金币
	 */
	public int getChallengeFailGold() {
		int val = 0;
		// Uses integer arithmetic, so the 10% is rounded down; for example, 95 gold costs 9.
		val = Account.user.getGoldCorn() * 10 / 100;
		return val;
	}

	/**
	 * 获取需要花去金币的UI颜色
	 */
	public int getChallengeWinGoldColor() {
		int color = Color.WHITE;
		// Costs over 800 show red, 500 or less show white, and the rest use the 0xff13fbff tint
		// also used for poaching odds.
		if (money > 800) {
			color = Color.RED;
		} else if (money <= 500) {
			color = Color.WHITE;
		} else {
			color = 0xff13fbff;
		}

		return color;
	}
}
