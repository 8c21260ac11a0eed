/*
 * Decodes the level ranking reply to 948 into a new list, sorts that list, and stores it and its
 * count in the caller's ResultPage.
 */
package com.master.ballui.network;

import com.master.ball.model.ResultPage;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Challenger;
import com.master.ballui.model.Decoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QueryLevelRankResp extends BaseResp {
	private ResultPage resultPage;

	public QueryLevelRankResp(ResultPage resultPage, CallBackParam call) {
		super(call);

		this.resultPage = resultPage;
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		List<Challenger> list = new ArrayList<Challenger>();

		Decoder.decodeLevelRank(list, buf, index);

		// 按等级、经验、玩家id降序排列
		Collections.sort(list, new Comparator<Challenger>() {
			@Override
			public int compare(Challenger object1, Challenger object2) {
				if (object1.getLevel() != object2.getLevel()) {
					return object1.getLevel() > object2.getLevel() ? -1 : 1;
				} else if (object1.getExp() != object2.getExp()) {
					return object1.getExp() > object2.getExp() ? -1 : 1;
				} else if (object1.getPlayerId() != object2.getPlayerId()) {
					return object1.getPlayerId() > object2.getPlayerId() ? -1
							: 1;
				}
				// This is reached only when level, exp and player id all match, and it then
				// returns 1 whichever order the two entries are in.
				return 1;
			}
		});

		resultPage.setResult(list);
		resultPage.setTotal(list.size());
	}

	@Override
	public short getCMD() {
		return 948;
	}

}
