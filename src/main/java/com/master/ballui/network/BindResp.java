/*
 * Pairs with command 722; the reply body is not read, so this object holds no decoded data.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

/*
 * (响应) 绑定信息
 */
public class BindResp extends BaseResp {
    public BindResp(CallBackParam callBackParam) {
        super(callBackParam);
    }

    @Override
    public void fromBytes(byte[] data, int off) {
    }

    @Override
    public short getCMD() {
        return 722;
    }

}
