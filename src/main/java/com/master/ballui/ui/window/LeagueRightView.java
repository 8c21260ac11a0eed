/*
 * Shows the right-hand league panel: a prompt and form for creating a league when the user has
 * none, or the current league's summary and action buttons when they do. open stores the league
 * and its level config, then updataUI picks the panel from Account.user.getLeagueId() and wires
 * click handlers, with initData filling in the summary. All clicks go through one onClick keyed on
 * view id, which starts network invokers to leave, create or load pending members. After a leave
 * or a create succeeds, exitLeague reports a tab index to the owning window's callback and
 * rebuilds this panel.
 */
package com.master.ballui.ui.window;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.control.OnChangedListener;
import com.master.ball.ui.control.SlipButton;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.CreateLeagueVO;
import com.master.ballui.model.LeagueConfig;
import com.master.ballui.model.LeagueVO;
import com.master.ballui.model.PendingMember;
import com.master.ballui.ui.alert.ArraySelector;
import com.master.ballui.ui.alert.BossDetailIntroduceAlert;
import com.master.ballui.ui.alert.LeagueConstructionAlert;
import com.master.ballui.ui.alert.LeagueEditeAlert;
import com.master.ballui.ui.alert.LeagueLogoSelectAlert;
import com.master.ballui.ui.alert.LeagueManageAlert;
import com.master.ballui.ui.window.tabwindow.TabWindow;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class LeagueRightView extends TabWindow implements View.OnClickListener,
		OnChangedListener {
	/**
	 * Badge drawable names indexed by a league's icon id, from vo.getGico() or the logo view's
	 * tag, so valid ids are 0 to 7; entries 4 and 5 are stored as badge6 then badge5.
	 */
	String[] strIcon = { "badge1", "badge2", "badge3", "badge4", "badge6",
			"badge5", "badge7", "badge8" };
	private ViewGroup seeMsgView;
	private ViewGroup seeTipView;
	private ViewGroup seeEditView;
	/**
	 * Level-1 league config, which supplies the creation rules: user level, VIP level and diamond
	 * cost; it stays null if the cache lookup throws.
	 */
	private LeagueConfig config;
	private EditText editText;
	/**
	 * Sent as the create request's verify flag: 1 when the slip button is on, 0 when off, starting
	 * at 1 to match setChecked(true).
	 */
	private int isVerify = 1;
	/**
	 * Config for the league's current level, used for the attack and defence bonus line.
	 */
	private LeagueConfig leagueConfig;
	private LeagueVO vo;
	/**
	 * Owner's callback, given a tab index after a leave or create.
	 */
	private CallBackParam call;

	/**
	 * All three panels start hidden until updataUI shows the one that fits the account.
	 */
	public LeagueRightView() {

		window = controller.inflate(R.layout.league_right_layout);
		seeMsgView = (ViewGroup) window.findViewById(R.id.seeMsg);
		seeTipView = (ViewGroup) window.findViewById(R.id.seeTip);
		seeEditView = (ViewGroup) window.findViewById(R.id.seeEdit);
		window.findViewById(R.id.reww).setOnClickListener(this);
		ViewUtil.setGone(seeMsgView);
		ViewUtil.setGone(seeTipView);
		ViewUtil.setGone(seeEditView);
		try {
			config = (LeagueConfig) CacheMgr.leagueCache.get((short) 1);
		} catch (GameException e2) {
			e2.printStackTrace();
		}
		editText = (EditText) window.findViewById(R.id.league_Desc);
		InputFilter inputFilter = new InputFilter.LengthFilter(60); // 限制输入字数
		editText.setFilters(new InputFilter[] { inputFilter });
	}

	/**
	 * Throws GameException when the next-level config lookup fails, so callers catch it and leave
	 * the panel partly filled.
	 */
	private void initData() throws GameException {

		ViewUtil.setImage(window.findViewById(R.id.showIcon),
				strIcon[vo.getGico()]);
		ViewUtil.setText(window, R.id.league_name, vo.getName());
		ViewUtil.setBackground(window, R.id.league_level, controller
				.getDrawableById(DataUtil.getLeagueLevelResId(vo.getLevel())));
		// The next level is capped at 10: level 3 looks up 4, level 9 looks up 10, and level 10
		// also looks up 10, so funds show against the next level's cost.
		short voLevel = (short) (vo.getLevel() + 1 < 10 ? vo.getLevel() + 1
				: 10);
		LeagueConfig level = (LeagueConfig) CacheMgr.leagueCache.get(voLevel);
		int tempNeedMoney = level.getNeedMoney();
		ViewUtil.setText(window, R.id.showDesc, vo.getAffiche());

		// The HTML with bold and line-break tags is rendered by setRichText, e.g. "联盟资金: 120/500"
		// for 120 funds and a 500 cost; the contribution is found by the current user's id in the
		// league's member list.
		String str = "联盟人数: <b>" + vo.getM_members().size()
				+ "</b><br> 联盟资金: <b>" + vo.getM_bankroll() + "/"
				+ tempNeedMoney + "</b><br>攻防加成: <b>"
				+ leagueConfig.getAanddAccruals() + "</b><br>我的贡献: <b>"
				+ vo.getMenber(Account.user.getId()).getM_contribute() + "</b>";
		ViewUtil.setRichText(window.findViewById(R.id.showContent), str);

		// Right bit 0x10 or 0x08 shows the manage controls, but only 0x10 also makes the
		// description and stats tappable for editing, e.g. 0x18 gets both and 0x08 gets manage
		// only.
		if ((Account.leagueVO.getRight() & 0x10) > 0
				|| (Account.leagueVO.getRight() & 8) > 0) {
			ViewUtil.setVisible(window.findViewById(R.id.manage));
			ViewUtil.setVisible(window.findViewById(R.id.siewa));
		} else {
			ViewUtil.setGone(window.findViewById(R.id.manage));
			ViewUtil.setGone(window.findViewById(R.id.siewa));
		}
		if ((Account.leagueVO.getRight() & 0x10) > 0) {
			window.findViewById(R.id.showDesc).setOnClickListener(this);
			window.findViewById(R.id.showContent).setOnClickListener(this);
		}
	}

	/**
	 * The branches are separate ifs, not an else chain, so each id is tested; only the
	 * creation-gate failure returns early.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.manage) {
			new leaguePendingInvoket().start();
		}
		if (v.getId() == R.id.reww) {
			new BossDetailIntroduceAlert(StringUtil.getResString(
					R.string.league_introduce)).open();
		}
		if (v.getId() == R.id.exitBtn) {
			// Leaving is asked for confirmation first, and the request is sent only on confirm.
			controller.confirm("是否要退出联盟", new CallBack() {

				@Override
				public void onCall() {
					new ExitLeagueInvoket().start();
				}
			}, null);
		}
		if (v.getId() == R.id.donation) {
			// After a donation the summary is rebuilt so funds and contribution show the new
			// values.
			new LeagueConstructionAlert().open(new CallBack() {

				@Override
				public void onCall() {
					// 捐赠后，刷新数据
					try {
						initData();
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
			});

		}
		// 创建联盟
		if (v.getId() == R.id.createBtnLeague) {
			// 用户等级大约 指定等级或 vip 大于配置 值可以发布公会
			if (Account.user.getLevel() < config.getCreateUserLevel()
					&& Account.user.getVipLevel() < config
							.getCreateLeagueVIPLevel()) {
				controller.alert("vip " + config.getCreateLeagueVIPLevel()
						+ " 以上或者等级 " + config.getCreateUserLevel() + " 级以上可以创建联盟");
				return;
			}
			// Switches the prompt to the edit form, resets the logo to badge index 0 and registers
			// the form's click handlers, which exist only once the form is opened.
			ViewUtil.setGone(seeTipView);
			ViewUtil.setVisible(seeEditView);
			ImageView ivLogo = (ImageView) window.findViewById(R.id.icon);
			ivLogo.setTag(0);
			ivLogo.setImageDrawable(controller.getDrawable(strIcon[0]));
			window.findViewById(R.id.selectroLevel).setOnClickListener(this);
			window.findViewById(R.id.icon).setOnClickListener(this);
			window.findViewById(R.id.creleb).setOnClickListener(this);
			((SlipButton) window.findViewById(R.id.on))
					.SetOnChangedListener(this);
			((SlipButton) window.findViewById(R.id.on)).setChecked(true);
		}
		if (v.getId() == R.id.selectroLevel) {
			// Level choices come from dict 1010 for keys 1 to 9; LeagueCate later parses this
			// view's text with Short.valueOf.
			String[] LIST_LEVEL = CacheMgr.dictCache.getDict(1010, new int[] {
					1, 2, 3, 4, 5, 6, 7, 8, 9 });

			new ArraySelector().show(window.findViewById(R.id.selectroLevel),
					LIST_LEVEL, null, "选择入盟等级");

		}
		if (v.getId() == R.id.icon) {
			new LeagueLogoSelectAlert().open(strIcon, new CallBackParam() {

				@Override
				public void onCall(Object... param) {
					// The tag holds the chosen badge index, which LeagueCate sends as the league's
					// icon id.
					window.findViewById(R.id.icon).setTag(
							Integer.valueOf((Integer) param[0]));
					ViewUtil.setImage(window.findViewById(R.id.icon),
							strIcon[((Integer) param[0]).intValue()]);
					ImageView ivLogo = (ImageView) window
							.findViewById(R.id.icon);
					int pos = (Integer) param[0];
					ivLogo.setTag(pos);
					ivLogo.setImageDrawable(controller
							.getDrawable(strIcon[pos]));
				}
			});

		}
		if (v.getId() == R.id.creleb) {
			// Name, trimmed description and entry level must all be non-empty before the diamond
			// balance is compared with the creation cost.
			if (!StringUtil.isNull(ViewUtil.getText(window, R.id.leauge_Name))
					&& !StringUtil.isNull(editText.getText().toString().trim())
					&& !StringUtil.isNull(ViewUtil.getText(window,
							R.id.selectroLevel))) {
				if (Account.user.getTreasure() < config.getCreateNeedIngot()) {

					controller.alert("钻石不足,需要" + config.getCreateNeedIngot() + "钻石");
				} else {
					new LeagueCate().start();
				}
			} else {
				controller.alert("不能为空");
			}
		}
		// Only reachable when right bit 0x10 set these listeners; the summary is rebuilt after
		// editing.
		if (v.getId() == R.id.showDesc || v.getId() == R.id.showContent) {
			new LeagueEditeAlert(new CallBack() {

				@Override
				public void onCall() {
					try {
						initData();
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
			}).show();
		}

	}

	@Override
	public void OnChanged(boolean CheckState) {
		if (CheckState) {
			isVerify = 1;
		} else {
			isVerify = 0;
		}
	}

	/**
	 * Must be called before any click, since initData and exitLeague use vo, leagueConfig and call
	 * set here.
	 */
	public void open(LeagueVO leagueVO, CallBackParam call) {
		this.vo = leagueVO;
		try {
			leagueConfig = (LeagueConfig) CacheMgr.leagueCache.get(leagueVO.getLevel());
		} catch (GameException e) {
			e.printStackTrace();
		}
		this.call = call;
		updataUI();
	}

	/** 加载UI */
	private boolean updataUI() {
		boolean flag;
		if (Account.user.getLeagueId() == 0) {
			ViewUtil.setGone(seeMsgView);
			ViewUtil.setVisible(seeTipView);
			ViewUtil.setText(
					window.findViewById(R.id.createTips),
					"创建公会消耗 " + config.getCreateNeedIngot() + " 钻石");
			window.findViewById(R.id.createBtnLeague).setOnClickListener(this);
			flag = true;

		} else {
			ViewUtil.setGone(seeTipView);
			ViewUtil.setVisible(seeMsgView);
			try {
				initData();
			} catch (GameException e) {
				e.printStackTrace();
			}
			window.findViewById(R.id.manage).setOnClickListener(this);
			window.findViewById(R.id.reww).setOnClickListener(this);
			window.findViewById(R.id.exitBtn).setOnClickListener(this);
			window.findViewById(R.id.donation).setOnClickListener(this);

			flag = false;
		}
		return flag;
	}

	/**
	 * The success message comes from the account's league id, not from type, so a leave must clear
	 * the id first, as ExitLeagueInvoket.onOK does; type 2 makes the owner show the list tab, type
	 * 0 the boss tab.
	 */
	private void exitLeague(int type) {
		call.onCall(type);
		boolean flag = updataUI();
		if (flag) {// 不在联盟中表示刚退出，否则表示刚创建
			controller.alert("退出联盟成功");
		} else {
			controller.alert("恭喜创建联盟成功");
		}

	}

	/**
	 * Sends the leave request; on success the league id is cleared before exitLeague(2), so
	 * updataUI takes the no-league branch and the panel returns to the create prompt.
	 */
	class ExitLeagueInvoket extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueLeaveReq(this);
		}

		@Override
		protected void onOK() {
			Account.user.setLeagueId(0);
			exitLeague(2);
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

	/**
	 * Sends the create request built from the form at construction, which happens on click, before
	 * start.
	 */
	class LeagueCate extends BaseInvoker {
		private CreateLeagueVO cv = new CreateLeagueVO();

		public LeagueCate() {
			int icon;
			try {
				// A missing tag fails on unboxing and is caught, falling back to badge 0.
				icon = (Integer) (window.findViewById(R.id.icon)).getTag();
				cv.setGico(icon);
			} catch (Exception e) {
				cv.setGico(0);
			}

			cv.setName(ViewUtil.getText(window, R.id.leauge_Name));
			cv.setAffiche(editText.getText().toString().trim());
			cv.setLvllimit(Short.valueOf(ViewUtil.getText(window,
					R.id.selectroLevel)));
			cv.setVerify((byte) isVerify);
		}

		@Override
		protected void fire() throws GameException {
			// After the create call's callback, the top-three request is sent with this invoker.
			GameBiz.getInstance().leagueCreate(cv, new CallBackParam() {

				@Override
				public void onCall(Object... param) {
					try {
						GameBiz.getInstance().leagueTopThree(LeagueCate.this);
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		protected void onOK() {
			exitLeague(0);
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

	/**
	 * Loads pending join requests for the manage dialog, storing them on the account's league
	 * before it opens.
	 */
	private class leaguePendingInvoket extends BaseInvoker {
		private List<PendingMember> listPM;

		@Override
		protected void fire() throws GameException {
			listPM = new ArrayList<PendingMember>();
			GameBiz.getInstance()
					.leaguePendingMember(listPM, (short) 1, this);

		}

		@Override
		protected String failMsg() {
			// An empty message is returned because onFail opens the manage dialog anyway, through
			// open(1) instead of show().
			return "";
		}

		@Override
		protected void onFail(GameException exception) {
			new LeagueManageAlert().open(1);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext()
					.getString(R.string.loading_data);
		}

		@Override
		protected void onOK() {
			Account.leagueVO.setPendingList(listPM);
			new LeagueManageAlert().show();
		}
	}

}
