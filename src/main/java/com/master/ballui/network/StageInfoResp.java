/*
 * Decodes the stage state of one area into a new CUserAreaItem for each response, then writes that
 * state into the shared Account.pveInfo. The area's pack status and total score go onto its
 * chapter. Each counterpart of every stage in the area gets its zone score and times by index. The
 * counterpart picked through the zone-status bit count becomes the current field.
 */
package com.master.ballui.network;

import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.Account;
import com.master.ballui.model.CUserAreaItem;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.model.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区下面的关卡信息
 * 
 */
public class StageInfoResp extends BaseResp {
	private CUserAreaItem userAreaItem = new CUserAreaItem();

	public StageInfoResp(CallBackParam call) {
		super(call);
	}

	@Override
	public void fromBytes(byte[] buf, int index) {
		// setData depends on userAreaItem being filled here first; a GameException it throws is
		// only printed, so fromBytes still returns normally.
		Decoder.decodeStageInfo(buf, index, userAreaItem);
		try {
			this.setData();
		} catch (GameException e) {
			e.printStackTrace();
		}
	}

	@Override
	public short getCMD() {
		return 625;
	}

	private void setData() throws GameException {
		List<Stage> list = Account.pveInfo
				.getCurAllStageList(userAreaItem.getM_areaId());
		PVEChapterMap area = Account.pveInfo.getCurChapter(userAreaItem
				.getM_areaId());

		area.setM_packstatus(userAreaItem.getM_packstatus());
		area.setM_totalscore(userAreaItem.getM_totalscore());
		List<Counterpart> lcp = new ArrayList<Counterpart>();
		// All counterparts of all stages in the area are gathered into one list in stage order, so
		// each one is reached by its own index.
		for (Stage stage : list) {
			lcp.addAll(stage.getLcp());
		}

		for (Counterpart c : lcp) {
			// Only counterparts with an index below 30 read the zone score and times arrays;
			// higher indices are skipped completely.
			if (c.getIndex() < 30) {
				c.setM_zonescore(userAreaItem.getM_zonescore()[c.getIndex()]);
				c.setM_zonetimes(userAreaItem.getM_zonetimes()[c.getIndex()]);
				// The counterpart whose 1-based position equals the number of set bits in the zone
				// status becomes the current field; a status of 0b111 counts 3 and picks index 2.
				if (c.getIndex() + 1 == this.getCount(userAreaItem
						.getM_zonestatus())) {
					Account.pveInfo.setCurFieldID(c.getId());
					// The flag becomes true only when the picked counterpart is index 29 and
					// already has a positive score; if no counterpart matches, the flag is left as
					// it was.
					if (c.getM_zonescore() > 0 && c.getIndex() == 29) {
						Account.pveInfo.setFlag(true);
					} else {
						Account.pveInfo.setFlag(false);
					}

				}
			}
		}

	}

	/**
	 * Counts the set bits of i. Each pass clears the lowest set bit, so 22 (0b10110) becomes 20,
	 * then 16, then 0, and the result is 3.
	 */
	private int getCount(int i) {
		int count;
		for (count = 0; i != 0; count++) {
			i &= i - 1;/* 位运算，仔细体会一下 */
		}
		return count;
	}
}
