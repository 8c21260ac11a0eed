/*
 * Sends command 0x2da carrying only the user id. size() returns 4 because toBytes writes exactly
 * one int, and UsePhysicalPillResp answers the same code.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/**
 * 使用体力药丸
 */
public class UsePhysicalPillReq extends BaseReq {

    private int userId;

    public UsePhysicalPillReq(int userId) {
        this.userId = userId;
    }

    @Override
    protected short cmd() {
        return 0x2da;
    }

    @Override
    protected void toBytes(OutputStream out) {
        BytesUtil.putInt(out, userId);
    }

    @Override
    protected short size() {
        return 4;
    }
}
