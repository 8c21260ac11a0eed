/*
 * Accepts the blacklist reply but reads nothing from its body.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;

/*
 * 添加黑名单
 */
public class AddBlackListResp extends BaseResp {
    @Override
    public void fromBytes(byte[] data, int off) {
    }
}
