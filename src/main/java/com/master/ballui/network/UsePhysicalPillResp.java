/*
 * Answers command 0x2da. fromBytes decodes nothing from the body, so this reply keeps only the
 * callback given to its constructor.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;

/**
 * 使用体力药丸
 */
public class UsePhysicalPillResp extends BaseResp {
    public UsePhysicalPillResp(CallBackParam callback) {
        super(callback);
    }

    @Override
    public void fromBytes(byte[] bytes, int position) {

    }

    @Override
    public short getCMD() {
        return 0x2da;
    }


}
