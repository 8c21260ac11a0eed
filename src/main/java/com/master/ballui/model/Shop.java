/*
 * Shop item row read from CSV by fromString. It holds an id, a category, a price ItemData, a
 * description, a star level, an icon and a second ItemData in prices.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 类Shop.java的实现描述：商城配置表映射
 * 
 */
public class Shop {

	//类别
	public enum TYPE{
		//1，热卖
		POPULAR,
		//2，礼包
		GIFT,
		//3，其他
		OTHER
	};

	//商品id
	private int id;
	//类型
	private TYPE type;

	//价格
	private ItemData price;
	/**
	 * Read from the last column of the row, after icon, even though it is declared next to price.
	 */
	private ItemData prices;
	//描述
	private String desc;
	//星级
	private short star;
	private String icon;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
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
	public short getStar() {
		return star;
	}
	public void setStar(short star) {
		this.star = star;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	
	
	public static Shop fromString(String source){
		StringBuilder buf = new StringBuilder(source);
		
		Shop shop = new Shop();
		shop.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		
		// Category codes 1, 2 and 3 map to POPULAR, GIFT and OTHER; any other code leaves type
		// null.
		switch (Integer.parseInt(StringUtil.removeCsv(buf))) {
		case 1:
			shop.setType(TYPE.POPULAR);
			break;
		case 2:
			shop.setType(TYPE.GIFT);
			break;
		case 3:
			shop.setType(TYPE.OTHER);
			break;
		default:
			break;
		}

		// Only the first ItemData parsed from this column is kept; the prices column at the end of
		// the row is handled the same way.
		shop.setPrice(GlobalUtil.removeCsv(buf).get(0));
		shop.setDesc(StringUtil.removeCsv(buf));
		shop.setStar(Short.parseShort(StringUtil.removeCsv(buf)));
		shop.setIcon(StringUtil.removeCsv(buf));
		shop.setPrices(GlobalUtil.removeCsv(buf).get(0));
		return shop;
	}
	
}
