/*
 * Shows the league popup, with tabs for boss, members and league list on the left and a
 * LeagueRightView on the right. open reads Account.leagueVO, opens the popup, selects a tab, hides
 * the boss and members tabs when the user has no league, and rebuilds the right panel with
 * callParam. callParam lets the right panel update tab visibility and switch tabs after a leave or
 * create. A callback from the list view triggers LeagueLoadInvoket, then LeagueTopThreeInvoket,
 * whose success reopens the whole window on tab 0.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.LeagueVO;

public class LeagueWindow extends PopupWindow implements View.OnClickListener {

	public static final int LEAGUE_BOSS = 0;
	public static final int LEAGUE_MEMBERS = 1;
	public static final int LEAGUE_LIST = 2;
	public static final int LEAGUE_OATHER = 3;

	private ViewGroup baseView;
	private ViewGroup baseViewRight;
	private ImageButton[] tabs;
	/**
	 * Background and text drawables are indexed like tabs (boss, members, list), with tabBg
	 * holding the normal then focused background.
	 */
	private int[] tabBg = { R.drawable.tab_bg_normal, R.drawable.tab_bg_focus };
	private int[] tabTxtNor = { R.drawable.league_killer_text_nor,
	R.drawable.league_foreign_text_nor, R.drawable.league_list_text_nor

	};

	private int[] tabTxtFoc = { R.drawable.league_killer_text_foc,
	R.drawable.league_foreign_text_foc, R.drawable.league_list_text_foc

	};
	private ViewGroup.LayoutParams params;
	/**
	 * Index of the selected tab; onClick ignores a click on it so the content is not rebuilt
	 * needlessly.
	 */
	private int index;
	private ViewGroup content;
	private LeagueVO vo = null;// 公会信息
	private CallBackParam callParam;

	public void open(int target) {
		vo = Account.leagueVO;
		doOpen();

		// select and the right panel use tabs, baseView and params, which init assigns.
		select(target);
		if (Account.user.getLeagueId() == 0) {
			isGoneOptions(true);
		} else {
			isGoneOptions(false);
		}

		// A new right panel replaces the old one on each open, so it reflects the current league
		// state.
		baseViewRight.removeAllViews();
		LeagueRightView v = new LeagueRightView();
		v.open(vo, callParam);
		baseViewRight.addView(v.getWindow(), params);

		updateAccountInfo();
	}

	/**
	 * Only the boss and members tabs are toggled; the list tab stays visible even without a
	 * league.
	 */
	private void isGoneOptions(boolean is) {
		if (is) {
			ViewUtil.setGone(tabs[0]);
			ViewUtil.setGone(tabs[1]);
		} else {
			ViewUtil.setVisible(tabs[0]);
			ViewUtil.setVisible(tabs[1]);
		}
	}

	private void select(int index) {
		this.index = index;
		ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
		// The left content is rebuilt on each selection; an index with no case, such as
		// LEAGUE_OATHER, leaves it empty.
		baseView.removeAllViews();
		switch (index) {
		case LEAGUE_BOSS:// 公会党主
			LeagueBossView leagueBossView = new LeagueBossView();
			leagueBossView.open(vo);
			baseView.addView(leagueBossView.getWindow(), params);
			break;
		case LEAGUE_MEMBERS:// 公会成员
			MemberManageListView memberManageListView = new MemberManageListView();
			memberManageListView.show(vo);
			baseView.addView(memberManageListView.getWindow(), params);
			break;
		case LEAGUE_LIST:// 公会列表

			LeagueListView leagueListView = new LeagueListView();
			leagueListView.show(new CallBackParam() {
				@Override
				public void onCall(Object... param) {
					new LeagueLoadInvoket().start();
				}
			});
			baseView.addView(leagueListView.getWindow(), params);

			break;
		}
	}

	@Override
	protected View getPopupView() {
		return content;
	}

	@Override
	protected void init() {
		content = (ViewGroup) controller.inflate(R.layout.league_window);
		controller.addContent(content);

		tabs = new ImageButton[3];
		tabs[0] = (ImageButton) content.findViewById(R.id.killerBtn);
		tabs[0].setOnClickListener(this);

		tabs[1] = (ImageButton) content.findViewById(R.id.membersBtn);
		tabs[1].setOnClickListener(this);

		tabs[2] = (ImageButton) content.findViewById(R.id.listBtn);
		tabs[2].setOnClickListener(this);

		baseView = (ViewGroup) content.findViewById(R.id.layoutContent);
		baseViewRight = (ViewGroup) content
				.findViewById(R.id.layoutContentRight);
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		content.findViewById(R.id.btnBack).setOnClickListener(this);

		// param[0] must be an Integer tab index; LeagueRightView passes 2 after leaving and 0
		// after creating.
		callParam = new CallBackParam() {

			@Override
			public void onCall(Object... param) {
				if (Account.user.getLeagueId() == 0) {
					isGoneOptions(true);
				} else {
					isGoneOptions(false);
				}
				select((Integer) param[0]);

			}
		};
	}

	@Override
	protected void destory() {
		baseView.removeAllViews();
		baseView = null;
		baseViewRight.removeAllViews();
		baseViewRight = null;
		vo = null;
		content.removeAllViews();
		controller.removeContent(content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else {
			// indexOf gives -1 for views that are not tabs, and those clicks are ignored.
			int index = ViewUtil.indexOf(tabs, v);
			if (this.index != index && index != -1) {
				select(index);
			}
		}
	}

	/**
	 * Shows the account's diamond balance; it reads content, so it needs init to have run.
	 */
	public void updateAccountInfo() {
		((TextView) content.findViewById(R.id.treasure_count)).setText(""
				+ Account.user.getTreasure());
	}

	public class LeagueTopThreeInvoket extends BaseInvoker {

		@Override
		protected void fire() throws GameException {

			GameBiz.getInstance().leagueTopThree(this);

		}

		@Override
		protected void onOK() {
			// Reopening on tab 0 redoes tab visibility, the right panel and the balance from the
			// reloaded account data.
			open(0);
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}
	}

	public class LeagueLoadInvoket extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueLoadData(this);
		}

		@Override
		protected void onOK() {
			// Chains the top-three request after the league data loads, so the window reopens only
			// after both succeed.
			new LeagueTopThreeInvoket().start();
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}
	}

}
