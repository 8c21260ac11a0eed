/*
 * Response for command 626 that parses a counted list of entries, sorts them by score from highest
 * to lowest, and stores them and their count in the caller's ResultPage.
 */
package com.master.ballui.network;

import com.master.ball.model.ResultPage;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.CBillboardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CBillboardResp extends BaseResp {
	private ResultPage resultPage;
	public CBillboardResp(CallBackParam call, ResultPage resultPage) {
		super(call);
		this.resultPage = resultPage;
	}

	@Override
	public void fromBytes(byte[] data, int offset) {
		List<CBillboardItem> ret = new ArrayList<CBillboardItem>();
		// The first four bytes after offset are skipped, and the 4-byte entry count follows them.
		int index = offset + 4;
		int total = BytesUtil.getInt(data, index);
		index += 4;
		for(int i = 0 ; i < total ; ++i) {
			CBillboardItem item = new CBillboardItem();
			item.setM_uid(BytesUtil.getInt(data, index));
			index += 4;
			// Each name has a length prefix: a 4-byte length l, then l bytes, so index moves on by
			// l. An entry with a 3-byte name spans 4 + 4 + 3 + 4 = 15 bytes.
			int l = BytesUtil.getInt(data, index);
			index += 4;
			item.setM_name(BytesUtil.getString(data, index, l));
			index += l;
			item.setM_score(BytesUtil.getInt(data, index));
			index += 4;
			ret.add(item);
		}
		Collections.sort(ret, new Comparator<CBillboardItem>() {
			@Override
			public int compare(CBillboardItem object1, CBillboardItem object2) {
				return object2.getM_score() - object1.getM_score();
			}
		});
		resultPage.setResult(ret);
		// The total is the number of entries parsed here, not a separate value read from the body.
		resultPage.setTotal(ret.size());
	}

	@Override
	public short getCMD() {
		return 626;
	}

}
