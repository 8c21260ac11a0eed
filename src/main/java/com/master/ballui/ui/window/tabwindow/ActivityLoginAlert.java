/*
 * Shows a paged list alert of login activity gifts, fed from the accumulated login cache rather
 * than from a server request. show() starts the base class's paging at the first page.
 * getServerData fills the ResultPage with the whole cached list, and updateUI moves that list into
 * the adapter, advances the page index and clears the page.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.ui.adapter.ActivityLoginAdapter;

import java.util.List;

public class ActivityLoginAlert extends BaseListAlert {
	private static final int LAYOUT_RES_ID = R.layout.layout_activity_login;
	private View content;
	private ActivityLoginAdapter adapter;

	@Override
	protected View getAlertView() {
		return content;
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected void init() {
		content = controller.inflate(LAYOUT_RES_ID);
		// The adapter survives repeated init calls, so the alert keeps one instance.
		if (adapter == null) {
			adapter = new ActivityLoginAdapter();
		}
		configureShort(true);
	}

	public void show() {
		firstPage();
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected int getListResId() {
		return R.id.listView;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		List<AccumlateLogin> giftList = CacheMgr.accumlateLoginCache.getActivityList();
		// The total equals the list size, so every gift arrives in a single page.
		resultPage.setTotal(giftList.size());
		resultPage.setResult(giftList);
	}

	@Override
	protected void updateUI() {
		List list = resultPage.getResult();
		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}

		// An empty result leaves the adapter's previous content in place.
		if (list != null && list.size() != 0) {
			adapter.setContent(list);
		}
		// Advances by at least one page size. For example, 3 items with a page size of 10 move the
		// index by 10.
		resultPage.addIndex(Math.max(list.size(), resultPage.getPageSize()));
		resultPage.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void handleItem(Object item) {
	}
}
