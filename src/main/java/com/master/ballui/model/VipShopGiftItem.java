/*
 * Plain holder for a VIP shop gift: its id, the level required and its purchase limit, with no
 * parsing or logic.
 */
package com.master.ballui.model;

/**
 * vip商城下的礼包
 *
 */
public class VipShopGiftItem {
	private int id;
	/**达到需要的等级**/
	private short levelNeed;
	/**限购次数**/
	private int limite;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public short getLevelNeed() {
		return levelNeed;
	}
	public void setLevelNeed(short levelNeed) {
		this.levelNeed = levelNeed;
	}
	public int getLimite() {
		return limite;
	}
	public void setLimite(int limite) {
		this.limite = limite;
	}
	
	
}
