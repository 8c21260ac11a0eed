/*
 * Parses and holds one VIP gift row: id, name, grouped goods, original and discounted price, image
 * and description. fromString reads the columns in a fixed order from one shared StringBuilder.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

public class VipGift {
	private int id;
	private String name;
	private List<List<ItemData>> goodsList;
	private String desc;
	/**原价**/
	private ItemData priceBefor;
	/**折现**/
	private ItemData priceAfter; 
	private String img;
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
	public List<List<ItemData>> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<List<ItemData>> goodsList) {
		this.goodsList = goodsList;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public ItemData getPriceBefor() {
		return priceBefor;
	}
	public void setPriceBefor(ItemData priceBefor) {
		this.priceBefor = priceBefor;
	}
	public ItemData getPriceAfter() {
		return priceAfter;
	}
	public void setPriceAfter(ItemData priceAfter) {
		this.priceAfter = priceAfter;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public static VipGift fromString(String source) {
		StringBuilder buf = new StringBuilder(source);
		VipGift vipGift = new VipGift();
		vipGift.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		vipGift.setName(StringUtil.removeCsv(buf));
		// Goods come back from GlobalUtil.removeCsvByAnd as a list of ItemData lists.
		vipGift.setGoodsList(GlobalUtil.removeCsvByAnd(buf));
		// Each price column is parsed into a list, and only its first ItemData is kept; an empty
		// result would throw on get(0).
		vipGift.setPriceBefor(GlobalUtil.removeCsv(buf).get(0));
		vipGift.setPriceAfter(GlobalUtil.removeCsv(buf).get(0));
		// In the row, the image column comes before the description, unlike the field order above.
		vipGift.setImg(StringUtil.removeCsv(buf));
		vipGift.setDesc(StringUtil.removeCsv(buf));
		return vipGift;
	}
}
