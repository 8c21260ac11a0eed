/*
 * Paged ranking dialog built on BaseListAlert. init inflates the layout and sets the title, show
 * starts loading from the first page, and getServerData asks GameBiz for one page of the current
 * user's ranking, reporting back through the inherited fetchInvoker. Tapping a row opens the user
 * info dialog for that Challenger.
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
import com.master.ballui.model.Challenger;
import com.master.ballui.ui.adapter.AthleticRankingAdapter;

/**
 * 竞技场排名列表
 */
public class AthleticRankingAlert extends BaseListAlert {
	private static final int LAYOUT = R.layout.layout_athletic_ranking;

	private View content;

	@Override
	protected void init() {
		content = controller.inflate(LAYOUT);
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller
				.getResources().getString(R.string.ranking));
	}

	public void show() {
		firstPage();
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected int getListResId() {
		return R.id.listView;
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return new AthleticRankingAdapter();
	}

	@Override
	protected View getAlertView() {
		return content;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		GameBiz.getInstance().getAthleticRanking(Account.user.getId(),
				resultPage, fetchInvoker);
	}

	@Override
	public void handleItem(Object obj) {
		// The cast assumes the adapter lists only Challenger rows.
		Challenger c = (Challenger)obj;
		new CheckUserInfoAlert().open(c.getUserId(), 0);
	}
}
