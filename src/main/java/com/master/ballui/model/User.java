/*
 * Holds the signed-in player's account data on the client: currencies, items, daily counters and
 * area choices. increment and decreasing apply ItemData lists or single items to gold (type1 1001)
 * and treasure (type1 1003) through the setters. Some getters build their value on first use
 * (energy, dailyBuyTimes, fragmentList). Others read from elsewhere: the password and the saved
 * area type come from persisted storage through PublicUtil, and level and VIP level come from the
 * static Account.team. getPhone returns a masked form of the stored number.
 */
package com.master.ballui.model;

import com.master.ball.utils.PublicUtil;
import com.master.ball.utils.StringUtil;
import com.master.ballui.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User{
	/**昵称**/
	private String nickname;
	/** 账户名 **/
	private String userName;
	/**体力**/
	private Energy energy;
	/**金币**/
	private int goldCorn;
	/**电话**/
	private  String phone;
	/**钻石**/
	private int treasure;
	/**玩家id**/
	private int id;
	/**每日购买**/
	private HashMap<Short,Short> dailyBuyTimes;
	/**已经充值了多少**/
	private int rechargeIngotCount;
	/**上次重置时间**/
	private int lastResetTime;
	/**体力药**/
	private int physicalPill;
	/**强化石**/
	private int upStarStone;
	/**boss挑战值**/
	private int bossAttackPoint;
	/**boss挑战次数**/
	private int bsossAttackTime;
	/**荣耀值**/
	private int glory;
	/**碎片**/
	private List<ItemData> fragmentList = null;
	private UsePhysicalPill usePhysicalPill;
	/**使用双倍荣耀次数**/
	private int doubleGloryUseTime;
	/**双倍荣耀 0没有获取 1一倍 2 两倍**/
	private int nDoubleGlory;
	/**上次选择的主界面城市id[1:东部城市 2:西部城市 3:荣耀对决]**/
	private int m_lastAreaId[];
	/**合同值**/
	private int contract;
	/**免费体力次数**/
	private int freePhysicalTime;
	/**上次离开联盟的时间**/
	private int leagueLeaveTime;
	/**联盟的Id**/
	private long leagueId;
	private long activateStatus;
	
	/**
	 * Subtracts each item's type3 from gold when type1 is 1001, or from treasure when it is 1003;
	 * items of any other type are skipped. For example, goldCorn 500 and an item with type1 1001
	 * and type3 120 leave 380. Values go through the setters, so logic added there applies here
	 * too.
	 */
	public void decreasing(List<ItemData> listItem) {
		for(ItemData item : listItem) {
			switch (item.getType1()) {
			case 1001:
				setGoldCorn(this.goldCorn - item.getType3());
				break;
			case 1003:
				setTreasure(this.treasure - item.getType3());
				break;
			}
		}
	}
	
	/**
	 * Mirrors decreasing: it adds type3 to each item using the same type1 mapping, and items of
	 * other types leave both balances unchanged.
	 */
	public void increment(List<ItemData> listItem) {
		for(ItemData item : listItem) {
			switch (item.getType1()) {
			case 1001:
				setGoldCorn(this.goldCorn + item.getType3());
				break;
			case 1003:
				setTreasure(this.treasure + item.getType3());
				break;
			}
		}
	}

	/**
	 * Single-item form of increment(List); its switch must stay in step with the list form.
	 */
	public void increment(ItemData item) {
		switch (item.getType1()) {
		case 1001:
			setGoldCorn(this.goldCorn + item.getType3());
			break;
		case 1003:
			setTreasure(this.treasure + item.getType3());
			break;
		}
	}

	/**
	 * Single-item form of decreasing(List), with the same type1 mapping and skipping rules.
	 */
	public void decreasing(ItemData item) {
		switch (item.getType1()) {
		case 1001:
			setGoldCorn(this.goldCorn - item.getType3());
			break;
		case 1003:
			setTreasure(this.treasure - item.getType3());
			break;
		}
	}
	
	public Energy getEnergy() {
		// Created on first access so callers never get null; a later setEnergy(null) is replaced
		// by a fresh Energy on the next get.
		if(energy == null)
			this.energy = new Energy();
		return energy;
	}
	public void setEnergy(Energy energy) {
		this.energy = energy;
	}
	
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Not held in a field: each call reads the persisted value for a fixed key through PublicUtil.
	 */
	public String getPassword() {
		return PublicUtil.readDataFromSharedPreferences("lechao_basketball_password");
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getGoldCorn() {
		return goldCorn;
	}
	public void setGoldCorn(int goldCorn) {
		this.goldCorn = goldCorn;
	}
	public String getPhone() {
		// Any value StringUtil.isNull accepts is returned unchanged, without masking.
		if(StringUtil.isNull(phone)) return phone;
		// The prefix length is length minus (length - 3), which is the first three characters, and
		// substring(7) needs at least seven characters. For example, "12345678901" becomes
		// "123****8901".
		String  now = phone.substring(0, phone.length()-phone.substring(3).length());
		return	new StringBuilder(now).append("****").append(phone.substring(7)).toString();
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getTreasure() {
		return treasure;
	}
	public void setTreasure(int treasure) {
		this.treasure = treasure;
	}
	public short getLevel(){
		// Level is not stored on User; it is read from the static Account.team, which must be set
		// before this call.
		return Account.team.getLevel();
	}
	public short getVipLevel(){
		return Account.team.getVipLevel();
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public HashMap<Short, Short> getDailyBuyTimes() {
		// Created on first access, so callers can put into the returned map directly.
		if(this.dailyBuyTimes == null)
			this.dailyBuyTimes = new HashMap<Short, Short>();
		return dailyBuyTimes;
	}
	public void setDailyBuyTimes(HashMap<Short, Short> dailyBuyTimes) {
		this.dailyBuyTimes = dailyBuyTimes;
	}
	
	/**
	 * Creates the map if needed; putting an id that is already present replaces its previous
	 * count.
	 */
	public void dailyBuyTimesPutItem(short id,short times){
		if(this.dailyBuyTimes == null)
			dailyBuyTimes = new HashMap<Short, Short>();
		this.dailyBuyTimes.put(id, times);
	}
	
	public int getRechargeIngotCount() {
		return rechargeIngotCount;
	}
	public void setRechargeIngotCount(int rechargeIngotCount) {
		this.rechargeIngotCount = rechargeIngotCount;
	}
	public int getLastResetTime() {
		return lastResetTime;
	}
	public void setLastResetTime(int lastResetTime) {
		this.lastResetTime = lastResetTime;
	}
	public int getPhysicalPill() {
		return physicalPill;
	}
	public void setPhysicalPill(int physicalPill) {
		this.physicalPill = physicalPill;
	}
	public int getDoubleGloryUseTime() {
		return doubleGloryUseTime;
	}
	public void setDoubleGloryUseTime(int doubleGloryUseTime) {
		this.doubleGloryUseTime = doubleGloryUseTime;
	}
	public int getnDoubleGlory() {
		return nDoubleGlory;
	}
	public void setnDoubleGlory(int nDoubleGlory) {
		this.nDoubleGlory = nDoubleGlory;
	}
	/**
	 * Subtracts exactly one pill, with no lower limit.
	 */
	public void decPhysicalPill(){
		physicalPill -= 1;
	}
	public int getUpStarStone() {
		return upStarStone;
	}
	public void setUpStarStone(int upStarStone) {
		this.upStarStone = upStarStone;
	}
	public int getBossAttackPoint() {
		return bossAttackPoint;
	}
	public void setBossAttackPoint(int bossAttackPoint) {
		this.bossAttackPoint = bossAttackPoint;
	}
	public int getBsossAttackTime() {
		return bsossAttackTime;
	}
	public void setBsossAttackTime(int bsossAttackTime) {
		this.bsossAttackTime = bsossAttackTime;
	}
	public int getGlory() {
		return glory;
	}
	public void setGlory(int glory) {
		this.glory = glory;
	}

	public List<ItemData> getFragmentList() {
		// Built once on first access with six zero-count entries, pairing type 11 with ids 1001 to
		// 1003 and type 12 with ids 2001 to 2003. After that the same list is returned until
		// setFragmentList replaces it.
		if(this.fragmentList == null){
			int[] fragmentType = new int[]{11,11,11,12,12,12};
			int[] fragmentId = new int[]{1001,1002,1003,2001,2002,2003};
			fragmentList = new ArrayList<ItemData>(6);
			for(int i = 0; i < 6; ++i){
				ItemData item = new ItemData();
				item.setType1(fragmentType[i]);
				item.setType2(fragmentId[i]);
				item.setType3(0);
				fragmentList.add(item);
			}
		}
		return fragmentList;
	}

	public void setFragmentList(List<ItemData> fragmentList) {
		this.fragmentList = fragmentList;
	}

	public UsePhysicalPill getUsePhysicalPill() {
		return usePhysicalPill;
	}

	public void setUsePhysicalPill(UsePhysicalPill usePhysicalPill) {
		this.usePhysicalPill = usePhysicalPill;
	}

	/**
	 * Reads the saved area type stored under Constants.AREAID and treats 0 as type 1. If the
	 * stored value is not an integer, the ClassCastException is caught and type 1 is used.
	 */
	public int getM_lastAreaId() {
		int areaId = 0;
		try{
			areaId = getM_lastAreaId(PublicUtil.readIntegerData(Constants.AREAID)==0?1:PublicUtil.readIntegerData(Constants.AREAID));
		}catch (ClassCastException e) {
			areaId = getM_lastAreaId(1);
		}
		return areaId;
	}

	public int getM_lastAreaId(int type) {
		// Index 0 is a placeholder so that types 1 to 3 index directly, which means type must be 0
		// to 3. A slot left at 0 in m_lastAreaId yields the default from this table. m_lastAreaId
		// must already hold at least type+1 elements.
		int[] id = new int[]{0, 40110001, 50110001, 60110001};
		return m_lastAreaId[type] == 0?id[type]:m_lastAreaId[type];
	}

	public void setM_lastAreaId(int[] m_lastAreaId) {
		this.m_lastAreaId = m_lastAreaId;
	}

	/**
	 * Writes one slot in place; the array must first be supplied through setM_lastAreaId(int[]).
	 */
	public void setM_lastAreaId(int type, int m_lastAreaId) {
		this.m_lastAreaId[type] = m_lastAreaId;
	}

	public int getContract() {
		return contract;
	}

	public void setContract(int contract) {
		this.contract = contract;
	}

	public int getFreePhysicalTime() {
		return freePhysicalTime;
	}

	public void setFreePhysicalTime(int freePhysicalTime) {
		this.freePhysicalTime = freePhysicalTime;
	}

	public long getActivateStatus() {
		return activateStatus;
	}

	public void setActivateStatus(long activateStatus) {
		this.activateStatus = activateStatus;
	}

	public int getLeagueLeaveTime() {
		return leagueLeaveTime;
	}

	public void setLeagueLeaveTime(int leagueLeaveTime) {
		this.leagueLeaveTime = leagueLeaveTime;
	}

	public long getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(long leagueId) {
		this.leagueId = leagueId;
	}
}
