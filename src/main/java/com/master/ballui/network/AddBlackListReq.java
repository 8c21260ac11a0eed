/*
 * Builds the add-to-blacklist request under command 683, carrying the user id and the blocked
 * user's id and name.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * 添加黑名单
 */
public class AddBlackListReq extends BaseReq {
    private int userId;
    private int blackId;
    private String blackName;

    public AddBlackListReq(int userId, int blackId, String blackName) {
        this.userId = userId;
        this.blackId = blackId;
        this.blackName = blackName;
    }

    @Override
    protected short cmd() {
        return 683;
    }

    @Override
    protected void toBytes(OutputStream os) {
        // This order sets the wire layout: userId, blackId, then blackName.
        BytesUtil.putInt(os, userId);
        BytesUtil.putInt(os, blackId);
        BytesUtil.putString(os, blackName);
    }

    @Override
    protected short size() {
        // 8 covers the two 4-byte ints, and the name's share comes from BytesUtil.sizeof2INT. The
        // sum must match what toBytes writes.
        return (short) (8 + BytesUtil.sizeof2INT(blackName));
    }
}
