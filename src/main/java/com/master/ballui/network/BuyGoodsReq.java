/*
 * Builds the buy-goods request under command 530 with the user id, the goods type and subtype, and
 * the quantity.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * 购买商品 请求
 */
public class BuyGoodsReq extends BaseReq {
    private int userId;
    private short type;
    private short subType;
    private int buyCount;

    public BuyGoodsReq(int userId, short type, short subType, int buyCount) {
        super();
        this.userId = userId;
        this.type = type;
        this.subType = subType;
        this.buyCount = buyCount;
    }

    @Override
    protected void toBytes(OutputStream os) {
        // The wire order is userId, type, subType, buyCount; changing it changes the layout.
        BytesUtil.putInt(os, userId);
        BytesUtil.putShort(os, type);
        BytesUtil.putShort(os, subType);
        BytesUtil.putInt(os, buyCount);
    }

    @Override
    protected short size() {
        // Two ints and two shorts: 4 + 2 + 2 + 4 = 12 bytes.
        return 12;
    }

    @Override
    protected short cmd() {
        return 530;
    }

}
