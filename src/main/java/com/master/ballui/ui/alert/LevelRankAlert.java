/*
 * Shows a full-screen, paged level ranking fetched through GameBiz.queryLevelRank. Tapping a row
 * opens that user's info dialog, and the rewards button opens a RankRewardsAlert that is created
 * once and reused. After each fetch, updateUI scans the fetched entries for the current user and
 * shows their rank, or a fallback text when they are absent.
 */
package com.master.ballui.ui.alert;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.Challenger;
import com.master.ballui.ui.adapter.LevelRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelRankAlert extends BaseListAlert {
	private static final int layout_2 = R.layout.rank_layout;
	private View content;
	private TextView tvRank;
	private Button button;
	private RankRewardsAlert rankRewAlert;

	@Override
	protected void init() {
		content = controller.inflate(layout_2);
		ViewUtil.setBackground(content, R.id.alert_title, R.drawable.title_rank);
		tvRank = (TextView) content.findViewById(R.id.countStor);
		button = (Button) content.findViewById(R.id.rankRewBtn);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Created on the first tap and reused afterwards, so repeated taps do not build
				// new dialogs.
				if (rankRewAlert == null) {
					rankRewAlert = new RankRewardsAlert();
				}

				rankRewAlert.open();
			}
		});
	}

	
	public void show() {
		firstPage();
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return new LevelRankAdapter();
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
	protected boolean fullScreen() {
		return true;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		GameBiz.getInstance().queryLevelRank(resultPage, fetchInvoker);
	}

	@Override
	public void handleItem(Object o) {
		Challenger c = (Challenger) o;
		new CheckUserInfoAlert().open(c.getUserId(), 0);
	}

	@Override
	protected void updateUI() {
		// The result is copied before super.updateUI(), so the scan below uses this fetch's
		// entries whatever the base class then does with resultPage.
		List<Challenger> chList = new ArrayList<Challenger>(resultPage.getResult());
		super.updateUI();
		// Cleared first so a rank left from an earlier fetch does not stay on screen when the user
		// is not found.
		tvRank.setText("");
		for (int i = 0; i < chList.size(); i++) {
			Challenger ch = chList.get(i);
			if (ch.getUserId() == Account.user.getId()) {
				// The rank is 1-based and counted within the fetched entries; for example, a match
				// at index 2 shows 3.
				ViewUtil.setText(tvRank, i + 1);
				break;
			}
		}

		// No match leaves the text empty, so the fallback text is shown instead.
		if (TextUtils.isEmpty(tvRank.getText())) {
			ViewUtil.setText(tvRank, "榜上无名");
		}

		chList.clear();
	}
}
