/*
 * Holds one recharge option: money spent, game currency gained, a bonus item, and a payment
 * channel type with a sub-type. fromString parses it from a CSV line.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

/**
 * 充值
 *
 */
public class Charge {
    
    public static final short TYPE_CHARGE_NORMAL = 0;//普通充值
    
    public static final short TYPE_CHARGE_WIMI = 1;//微米充值
    /**
     * db id
     */
    private int id;

    /**
     * 所花rmb
     */
    private int rmb;

    /**
     * 所获得的游戏货币
     */
    private int gameCurrency;

    /**
     * 赠送的图标加数量
     */
    private ItemData rewItem;
    
    //由于各渠道参数不同 需要用这个字段来区别玩家使用哪个渠道付费
    private short type = TYPE_CHARGE_NORMAL;
    
    //由于微米又分梦幻MD 和梦幻 MH
    private String typeSmall = "0";
    

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public int getGameCurrency() {
        return gameCurrency;
    }

    public void setGameCurrency(int gameCurrency) {
        this.gameCurrency = gameCurrency;
    }

    public ItemData getRewItem() {
        return rewItem;
    }

    public void setRewItem(ItemData rewItem) {
        this.rewItem = rewItem;
    }

    public short getType() {
        return type;
    }

    public String getTypeSmall() {
        return typeSmall;
    }
    
    /**
     * Splits on a literal pipe, since split takes a regex. With "1|2", type becomes 1 and
     * typeSmall "2", and parts after the second are ignored. A value with no pipe keeps the
     * defaults 0 and "0", and a non-numeric first part throws NumberFormatException.
     */
    public void setType(String typeAll) {
        String[] typeArr = typeAll.split("\\|");
        if (typeArr.length > 1) {
            this.type = Short.parseShort(typeArr[0]);
            this.typeSmall = typeArr[1];
        }
    }

    /**
     * Columns are read in the order id, rmb, currency, reward, type. The reward column keeps only
     * its first item, so an empty one throws IndexOutOfBoundsException.
     */
    public static Charge fromString(String str) {
        Charge charge = new Charge();
        StringBuilder sb = new StringBuilder(str);
        charge.setId(Integer.parseInt(StringUtil.removeCsv(sb)));
        charge.setRmb(Integer.parseInt(StringUtil.removeCsv(sb)));
        charge.setGameCurrency(Integer.parseInt(StringUtil.removeCsv(sb)));
        charge.setRewItem(GlobalUtil.removeCsv(sb).get(0));
        charge.setType(StringUtil.removeCsv(sb));
        return charge;
    }
}
