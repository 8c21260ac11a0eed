/*
 * Decodes the lottery draw reply for command 1440: a 2-byte position, then big winner data. Both
 * go into the caller's BigWinnerLottery, and the position is also kept here so recv can pass it
 * on.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.BigWinnerLottery;
import com.master.ballui.model.Decoder;

/*
 * 抽奖返回
 */
public class BigWinnerLotteryResp extends BaseResp {
	private BigWinnerLottery data;
	private int position;
	
	public BigWinnerLotteryResp(BigWinnerLottery data,CallBackParam callback) {
		super(callback);
		this.data = data;
	}

	@Override
	public void fromBytes(byte[] raw, int off) {
		data.setPosition(BytesUtil.getShort(raw, off));
		position = BytesUtil.getShort(raw, off);
		// Skips the 2-byte position, so the winner data starts at off + 2, which is 2 when off
		// begins at 0.
		off = off + 2 ;
		
		// A new BigWinnerData is made for each reply and attached to the lottery object.
		BigWinnerData bdata = new BigWinnerData();
		
		off += Decoder.decodeBigWinnerData(bdata, raw, off);
		
		data.setBigWinnerData(bdata);
	}

	@Override
	public short getCMD() {
		return 1440;
	}
	
	/** param(position:int) */
	@Override
	public void recv(Object... param) {
		// A GameException in the first argument is passed on unchanged; otherwise the callback
		// gets only the drawn position.
		if(param.length > 0 && param[0] instanceof GameException) {
			super.recv(param);
		} else {
			super.recv(position);
		}
    }
}
