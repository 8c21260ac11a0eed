/*
 * Full-screen league management list with up to three tabs. Tab 0 lists pending applications, and
 * tabs 1 and 2 list members through LeagueMemberAdapter with arguments 6 and 5. Every tab switch
 * builds a new adapter, swaps the visible list container, highlights the tab and reloads from the
 * first page. getServerData takes its data from Account.leagueVO rather than from a request.
 * updateUI then fills the adapter and toggles the empty-state view.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.ImageButton;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.PendingMember;
import com.master.ballui.ui.adapter.LeagueManageAdapter;
import com.master.ballui.ui.adapter.LeagueMemberAdapter;

import java.util.List;

public class LeagueManageAlert extends BaseListAlert implements View.OnClickListener {
	/**
	 * Background and text drawables for each tab, indexed by tab number, used by
	 * ViewUtil.selectTab.
	 */
	private int[] tabBg = { R.drawable.tab_bg_normal, R.drawable.tab_bg_focus };
	private int[] tabTxtNor = { R.drawable.league_apply_text_nor, R.drawable.league_manager_text_nor, R.drawable.league_boss_text_nor };
	private int[] tabTxtFoc = { R.drawable.league_apply_text_foc, R.drawable.league_manager_text_foc, R.drawable.league_boss_text_foc };
	/**
	 * Pending applications, set only by show(); open() leaves it as it was.
	 */
	private List<PendingMember> listPM;
	
	private View window;
	private ObjectAdapter oa;
	private ImageButton [] tabs;
	private int index;

	@Override
	protected void init() {
		window = Config.getController().inflate(R.layout.league_manage_alert);
		oa = new LeagueManageAdapter();
		ViewUtil.setVisible(window.findViewById(R.id.sqlist));
		ViewUtil.setGone(window.findViewById(R.id.oathelist));
		tabs = new ImageButton[3];
		tabs[0] = (ImageButton) window.findViewById(R.id.popular_btn);
		tabs[0].setOnClickListener(this);
		tabs[1] = (ImageButton) window.findViewById(R.id.gift_btn);
		tabs[1].setOnClickListener(this);
		tabs[2] = (ImageButton) window.findViewById(R.id.other);
		tabs[2].setOnClickListener(this);
		configureShort(true);
		// Tabs 1 and 2 start hidden. A right value of 31 shows both, 15 shows only tab 1, and any
		// other value leaves only tab 0.
		ViewUtil.setGone(tabs[1]);
		ViewUtil.setGone(tabs[2]);
		if (Account.leagueVO.getRight() == 31) {
			ViewUtil.setVisible(tabs[1]);
			ViewUtil.setVisible(tabs[2]);
		}
		if (Account.leagueVO.getRight() == 15) {
			ViewUtil.setVisible(tabs[1]);
		}
		
	}

	private void select(int index) {

		this.index = index;

		if (index == 0) {
			ViewUtil.setVisible(window.findViewById(R.id.sqlist));
			ViewUtil.setGone(window.findViewById(R.id.oathelist));
			oa = new LeagueManageAdapter();
		} else {
			ViewUtil.setGone(window.findViewById(R.id.sqlist));
			ViewUtil.setVisible(window.findViewById(R.id.oathelist));
		}
		if (index == 1) {
			oa = new LeagueMemberAdapter((short) 6);
		}

		if (index == 2) {
			oa = new LeagueMemberAdapter((short) 5);
		}
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		// Replaces the base class's adapter with the new one, so paging and updateUI write into
		// the list that is now shown.
		adapter = getAdapter();
		listView.setAdapter(adapter);
		firstPage();
	}
	

	public void open(int type) {
		select(type);
	}

	public void show() {
		listPM = Account.leagueVO.getPendingList();
		select(0);
	}

	@Override
	protected boolean fullScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		int index = ViewUtil.indexOf(tabs, v);
		// Ignores taps on the current tab and on views that are not tabs (-1).
		if (this.index != index && index != -1) {
			select(index);
		}
	}

	private void isEmpty() {
		if (adapter.isEmpty()) {
			ViewUtil.setVisible(window.findViewById(R.id.isEmpty));
		} else {
			ViewUtil.setGone(window.findViewById(R.id.isEmpty));
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return oa;
	}

	@Override
	protected View getAlertView() {
		return window;
	}

	@Override
	protected int getListResId() {
		return R.id.fixlistview;
	}

	@Override
	public void handleItem(Object o) {
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		if (index == 0) {
			resultPage.setResult(listPM);
		}
		// Tabs 1 and 2 both show the full member list; they differ only in the adapter's argument.
		if (index == 1 || index == 2) {
			resultPage.setResult(Account.leagueVO.getM_members());
		}
	}

	@Override
	protected void updateUI() {
		List list = resultPage.getResult();
		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}
		// A null or empty result leaves the adapter's content as it was; for a freshly built
		// adapter, that content is empty.
		if (list != null && list.size() != 0)
			adapter.setContent(list);
		// Advances by at least one page size: 3 items with a page size of 10 advance by 10, and a
		// null list advances by 10 as well.
		resultPage.addIndex(Math.max(list == null ? 0 : list.size(), resultPage.getPageSize()));
		resultPage.clear();
		adapter.notifyDataSetChanged();
		isEmpty();
	}
}
