/*
 * Decodes arena data for command 900 into a new ArenaData and also publishes it as the static
 * Account.arenaData.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Account;
import com.master.ballui.model.ArenaData;
import com.master.ballui.model.Decoder;

/*
 * （返回）竞技场数据
 */
public class ArenaDataResp extends BaseResp {
    // 竞技场数据
    private ArenaData arenaData;

    public ArenaDataResp(CallBackParam callBackParam) {
        super(callBackParam);
    }

    @Override
    public void fromBytes(byte[] buf, int off) {
        // A new object is made on each decode, so references to the earlier data, including the
        // old Account.arenaData, are left unchanged.
        arenaData = new ArenaData();
        Decoder.decodeArenaData(arenaData, buf, off);
        Account.arenaData = arenaData;
    }

    @Override
    public short getCMD() {
        return 900;
    }

    /** 获取竞技场数据 */
    public ArenaData getArenaData() {
        // Returns null until fromBytes has run.
        return arenaData;
    }
}
