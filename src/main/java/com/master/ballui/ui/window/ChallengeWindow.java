/*
 * Shows a popup grid of PvP opponents under two tabs: challenge, which lists random players or one
 * searched by nickname, and poaching. Tab clicks set tabType and then click the refresh button, so
 * every load goes through the refresh branch of onClick. That branch picks an invoker. Each
 * invoker clears the shared playerList in fire, lets GameBiz refill it, then in onOK redraws the
 * grid with a flip-in animation. It also locks the refresh button for wait_time milliseconds. The
 * nickname dialog feeds its text back through callBackParam into a precise search.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.PvpObject;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.PvpAdapter;
import com.master.ballui.ui.guide.Step100006.Step_4;
import com.master.ballui.ui.guide.Step100006.Step_6;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class ChallengeWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Starts false so the first showUI skips guide Step_6; showUI then sets it true, so only later
	 * showUI calls can run that step.
	 */
	private boolean isGuide = false;
	private boolean isShowAnim;
	public static final short TAB_CHALLENGE = 0;
	public static final short TAB_POACHING = 1;
	private short tabType;
	/**
	 * 3 * 1000 = 3000 ms, so refresh stays disabled for three seconds after each successful load.
	 */
	private int wait_time = 3 * 1000;

	/**
	 * Index 0 is the unselected background and index 1 the selected one; the text arrays below are
	 * indexed by tab type (0 challenge, 1 poaching).
	 */
	private int[] tabBg = { R.drawable.tab_nor, R.drawable.tab_foc };
	private int[] tabTxtNor = { R.drawable.tab_text_challenge_nor,
			R.drawable.tab_text_poaching_nor, };
	private int[] tabTxtFoc = { R.drawable.tab_text_challenge_foc,
			R.drawable.tab_text_poaching_foc, };

	private ImageButton[] tabs;
	private ImageButton btnRefresh;

	// 随机玩家
	private static final short SEARCH_RANDOM_PLAYERS = 0;
	// 精确搜索玩家
	private static final short SEARCH_APPOINT_PLAYERS = 1;
	/**
	 * Built once in the constructor and handed to the nickname dialog on every search click.
	 */
	private CallBackParam callBackParam;

	private PvpAdapter adapter;
	private List<PvpObject> playerList;
	private Animation listAnim;
	private GridView mGridView;
	private ImageButton btnSearch;
	/**
	 * Inflated during field initialisation, before the constructor body runs, so the constructor
	 * can already look up child views.
	 */
	private View window = controller
			.inflate(R.layout.challenge_window);

	public ChallengeWindow() {
		new ImageViewCallBack("title_challenge", "title_challenge",
				(ImageView) window.findViewById(R.id.topTitle));
		playerList = new ArrayList<PvpObject>();
		mGridView = (GridView) window.findViewById(R.id.challenge_object_list);
		adapter = new PvpAdapter();
		// The adapter holds this same list instance, so the invokers' clear and refill change what
		// the grid shows once notifyDataSetChanged is called.
		adapter.setContent(playerList);
		mGridView.setAdapter(adapter);
		listAnim = AnimationUtils.loadAnimation(controller.getUIContext(),
				R.anim.overturn_end);
		window.findViewById(R.id.btnSearch).setOnClickListener(this);
		window.findViewById(R.id.btnBack).setOnClickListener(this);
		window.findViewById(R.id.btnMainWnd).setOnClickListener(this);

		btnRefresh = (ImageButton) window.findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(this);
		btnSearch = (ImageButton) window.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		tabs = new ImageButton[2];
		tabs[0] = (ImageButton) window.findViewById(R.id.btnChallenge);
		tabs[0].setOnClickListener(this);

		tabs[1] = (ImageButton) window.findViewById(R.id.btnPoaching);
		tabs[1].setOnClickListener(this);

		callBackParam = new CallBackParam() {
			@Override
			public void onCall(Object... param) {
				// Calls toString on the first callback argument, so the dialog must pass a
				// non-null value; surrounding spaces are trimmed before the search.
				String nickName = param[0].toString().trim();
				new ChallengeRefreshInvoker(SEARCH_APPOINT_PLAYERS, nickName)
						.start();
			}
		};

	}

	protected void init() {
		controller.addContent(window);

		imageHolder.setBg(window, R.drawable.ball_main_bg1);

		// Loads data only when no players are held, so reopening a window that already has results
		// keeps the old list and tab.
		if (playerList.isEmpty() || playerList.size() == 0) {
			ViewUtil.selectTab(tabs, tabType, tabBg, tabTxtNor, tabTxtFoc);
			// 点击刷新按钮
			btnRefresh.performClick();
		}
	}

	public void open(short type) {
		tabType = type;
		doOpen();
	}

	public void showUI() {
		super.showUI();
		updateAccountInfo();
		// Runs guide Step_6 on a repeat showing while the user is at level 5 or below.
		if (isGuide && Account.user.getLevel() <= 5) {
			new Step_6().run();
		}
		isGuide = true;
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);

		DataUtil.showAttackAndDefense(window);
	}

	protected void destory() {
		controller.removeContent(window);
	}

	protected View getPopupView() {
		return window;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btnChallenge) {
			tabType = TAB_CHALLENGE;
			// The refresh click runs before the tab highlight changes, but it reads tabType, which
			// is already updated, so the new tab's data is requested.
			btnRefresh.performClick();
			ViewUtil.selectTab(tabs, tabType, tabBg, tabTxtNor, tabTxtFoc);
		} else if (viewId == R.id.btnPoaching) {
			tabType = TAB_POACHING;
			btnRefresh.performClick();
			ViewUtil.selectTab(tabs, tabType, tabBg, tabTxtNor, tabTxtFoc);
		} else if (viewId == R.id.btnRefresh) {
			// The adapter type is 1 for challenge rows and 2 for poaching rows; search is enabled
			// only on the challenge tab.
			if (tabType == TAB_CHALLENGE) {
				btnSearch.setEnabled(true);
				adapter.setType((short) 1);
				new ChallengeRefreshInvoker(SEARCH_RANDOM_PLAYERS, null).start();
			} else if (tabType == TAB_POACHING) {
				btnSearch.setEnabled(false);
				adapter.setType((short) 2);
				new PoachingSearchInvoker().start();
			}
		} else if (viewId == R.id.btnSearch) {
			controller.openSearchNickName(callBackParam, 2);
		} else if (viewId == R.id.btnBack) {
			controller.goBack();
		} else if (viewId == R.id.btnMainWnd) {
			controller.backMainWindow();
		}

	}

	public View getGuide() {
		// Needs at least one laid-out grid row; with an empty grid getChildAt(0) returns null and
		// this call throws.
		return mGridView.getChildAt(0).findViewById(R.id.btnChallenge);
	}

	/**
	 * With SEARCH_RANDOM_PLAYERS the nickname is null; with SEARCH_APPOINT_PLAYERS it carries the
	 * searched name.
	 */
	class ChallengeRefreshInvoker extends BaseInvoker {
		private short type;
		private String nickName;

		public ChallengeRefreshInvoker(short type, String nickName) {
			this.type = type;
			this.nickName = nickName;
		}

		@Override
		protected void fire() throws GameException {
			// Clears before requesting, so a failed request leaves the grid backed by an empty
			// list.
			playerList.clear();
			GameBiz.getInstance().refreshChallengeObject(type, nickName,
					playerList, this);
		}

		@Override
		protected void onOK() {
			isShowAnim = true;
			updateList();
			
			// Guide Step_4 runs after a challenge load only below level 5, one level lower than
			// the Step_6 threshold.
			if (Account.user.getLevel() < 5) {
				new Step_4().run();
			}
			
			
			// Disables refresh and re-enables it after wait_time, here 3000 ms, through a runnable
			// posted on the button itself.
			btnRefresh.setEnabled(false);
			btnRefresh.postDelayed(new Runnable() {
				@Override
				public void run() {
					btnRefresh.setEnabled(true);
				}
			}, wait_time);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.search_challenge_object_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.search_challenge_object);
		}

	}

	class PoachingSearchInvoker extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			playerList.clear();
			GameBiz.getInstance().searchPoachingObject(playerList, this);
		}

		@Override
		protected void onOK() {
			isShowAnim = true;
			updateList();
			btnRefresh.setEnabled(false);
			btnRefresh.postDelayed(new Runnable() {
				@Override
				public void run() {
					btnRefresh.setEnabled(true);
				}
			}, wait_time);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.search_poaching_object_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.search_poaching_object);
		}

	}

	/**
	 * Notifies the adapter, then installs a new layout animation if isShowAnim is set and clears
	 * the flag, so each load animates the rows once.
	 */
	private void updateList() {
		adapter.notifyDataSetChanged();
		if (isShowAnim) {
			LayoutAnimationController lac = new LayoutAnimationController(
					listAnim);
			mGridView.setLayoutAnimation(lac);
			isShowAnim = false;
		}
	}

}
