/*
 * Requests arena data for one user under command 900.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * （请求）竞技场数据
 */
public class ArenaDataReq extends BaseReq {

    private int userId;

    public ArenaDataReq(int userId) {
        this.userId = userId;
    }

    @Override
    protected void toBytes(OutputStream os) {
        BytesUtil.putInt(os, userId);
    }

    @Override
    protected short size() {
        // The body is a single int, userId, so the size is 4 bytes.
        return 4;
    }

    @Override
    protected short cmd() {
        return 900;
    }
}
