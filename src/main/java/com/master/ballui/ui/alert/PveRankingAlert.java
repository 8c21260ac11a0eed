/*
 * Paged ranking list for one PVE chapter. Each page is requested from GameBiz using the chapter
 * id. updateUI then shows where the current user sits on that page, along with the chapter's total
 * score. Tapping a row opens the user info alert for that row's player.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.CBillboardItem;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.ui.adapter.PveRankingAdapter;

import java.util.ArrayList;
import java.util.List;

public class PveRankingAlert extends BaseListAlert {
	private View content;
	private static final int LAYOUT_RES = R.layout.layout_pve_ranking;
	private List<CBillboardItem> cBillboard = new ArrayList<CBillboardItem>();
	/**
	 * The chapter passed to the constructor; its id drives the request and its total score fills
	 * countRank.
	 */
	private PVEChapterMap curChapterMap;
	
	public PveRankingAlert(PVEChapterMap cm) {
		curChapterMap = cm;
	}

	@Override
	protected void init() {
		content = controller.inflate(LAYOUT_RES);
		ViewUtil.setText(content.findViewById(R.id.alert_title),controller.getResources().getString(R.string.pveranking));
	}

	public void show() {
		super.firstPage();
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	@Override
	protected ObjectAdapter getAdapter() {
		return new PveRankingAdapter();
	}

	@Override
	protected View getAlertView() {
		return content;
	}

	@Override
	protected int getListResId() {
		return R.id.listView;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		GameBiz.getInstance().reqCBillboardItem(curChapterMap.getId(),resultPage, fetchInvoker);
	}

	@Override
	public void handleItem(Object item) {
		CBillboardItem c = (CBillboardItem) item;
		CheckUserInfoAlert checkUser = new CheckUserInfoAlert(); 
		// Each tap builds a new CheckUserInfoAlert for the row's uid.
		checkUser.open(c.getM_uid(), 0);
	}

	// 显示自己在本页中的名次及本章总分
	@Override
	protected void updateUI() {
		// The page's results are copied before the base update runs, and the copy is cleared at
		// the end, so the search only covers the current page.
		cBillboard.addAll(resultPage.getResult());
		super.updateUI();
		// Cleared first so the field stays blank when the user is not on this page.
		ViewUtil.setText(content, R.id.countStor, "");
		// Positions count from 1 within the page: if the user is the third item, countStor shows
		// 3.
		for (int i = 1; i <= cBillboard.size(); i++) {
			if (cBillboard.get(i - 1).getM_uid() == Account.user.getId()) {
				ViewUtil.setText(content, R.id.countStor, Integer.valueOf(i));
				break;
			}
		}
		ViewUtil.setText(content, R.id.countRank, Integer.valueOf(curChapterMap.getM_totalscore()));
		cBillboard.clear();
	}
	
	
}
