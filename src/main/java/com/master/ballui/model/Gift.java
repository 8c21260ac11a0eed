/*
 * Shop gift built on ItemInfo. fromString fills only the inherited id and name from CSV. Category,
 * price, prices, description and icon stay null until set separately.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;

/**
 * 商城礼包；价格、描述、图标、星级和类别由商城配置填入
 */
public class Gift extends ItemInfo {

	//类别
	public enum TYPE {
		//热卖
		POPULAR,
		//礼包
		GIFT,
		//其他
		OTHER
	};

	private TYPE type;
	private ItemData price;
	private ItemData prices;
	private String desc;
	private String icon;

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public ItemData getPrice() {
		return price;
	}

	public void setPrice(ItemData price) {
		this.price = price;
	}

	public ItemData getPrices() {
		return prices;
	}

	public void setPrices(ItemData prices) {
		this.prices = prices;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	// id,名称
	public static Gift fromString(String csv) {
		Gift g = new Gift();
		StringBuilder buf = new StringBuilder(csv);
		// setId and setName are inherited from ItemInfo. A non-numeric id column throws
		// NumberFormatException.
		g.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		g.setName(StringUtil.removeCsv(buf));
		return g;
	}
}
