/*
 * Decodes the ranking reply for command 904 into challengers and stores them in the ResultPage the
 * caller passed in, the only place the results are kept.
 */
package com.master.ballui.network;

import com.master.ball.model.ResultPage;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Challenger;
import com.master.ballui.model.Decoder;

import java.util.ArrayList;
import java.util.List;

/*
 * 竞技场 返回
 */
public class AthleticRankingResp extends BaseResp {
    /* 分页对象 */
    private ResultPage resultPage;

    public AthleticRankingResp(CallBackParam callBackParam, ResultPage resultPage) {
        super(callBackParam);
        this.resultPage = resultPage;
    }

    @Override
    public void fromBytes(byte[] data, int off) {
        List<Challenger> arTmpList = new ArrayList<Challenger>();
        // Decoder fills a local list, which then becomes the page's result.
        Decoder.decodeChallenger(data, off, arTmpList);
        resultPage.setResult(arTmpList);
        // The total is the size of the decoded list, so 3 decoded challengers give a total of 3.
        resultPage.setTotal(arTmpList.size());
    }

    @Override
    public short getCMD() {
        return 904;
    }

}
