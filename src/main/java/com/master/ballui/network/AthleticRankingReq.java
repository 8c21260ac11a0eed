/*
 * Requests the arena ranking for a user under command 904; the body is only userId.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * 竞技场 请求
 */
public class AthleticRankingReq extends BaseReq {

    private int userId;

    public AthleticRankingReq(int userId) {
        this.userId = userId;
    }

    @Override
    protected short cmd() {
        return 904;
    }

    @Override
    protected void toBytes(OutputStream os) {
        BytesUtil.putInt(os, userId);
    }

    @Override
    protected short size() {
        // Four bytes, for the single int that toBytes writes.
        return 4;
    }

}
