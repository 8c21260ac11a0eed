/*
 * Builds the activity popup, a strip of image tabs (one per INDEX_ constant) above a content area
 * that shows one activity panel at a time. The constructor inflates the layout and creates every
 * tab through addTabs. showUI and the shared refreshCb callback both run setButtonHideShow, which
 * shows or hides time-limited tabs from the server schedule and updates the count badges. A tab
 * click calls select, which records the index, tears down panels of other tabs and builds the new
 * panel, either at once or after an invoker loads its data. Every asynchronous callback rechecks
 * index, so a late reply never fills the content area of a tab the user has left.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.invoker.ActivityPayInfoInvoker;
import com.master.ballui.invoker.ExchangeDataInvoke;
import com.master.ballui.invoker.MaydayLoginDataInvoker;
import com.master.ballui.invoker.StarCollectDataInvoke;
import com.master.ballui.invoker.VipBuyInfoInvoke;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleData;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.MoonCardInfo;
import com.master.ballui.model.PayData;
import com.master.ballui.model.ScratchJoy;
import com.master.ballui.model.WorkCfg;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.window.tabwindow.AccumlateLoginWindow;
import com.master.ballui.ui.window.tabwindow.AccumlatePayWindow;
import com.master.ballui.ui.window.tabwindow.ActivatePayWindow;
import com.master.ballui.ui.window.tabwindow.BuyPlayerWindow;
import com.master.ballui.ui.window.tabwindow.CDKeyWindow;
import com.master.ballui.ui.window.tabwindow.FirstPayWindow;
import com.master.ballui.ui.window.tabwindow.FreePhysicalWindow;
import com.master.ballui.ui.window.tabwindow.FundRaisingWindow;
import com.master.ballui.ui.window.tabwindow.GoldExchangeWindow;
import com.master.ballui.ui.window.tabwindow.Labor51_Window;
import com.master.ballui.ui.window.tabwindow.LotteryWindow;
import com.master.ballui.ui.window.tabwindow.MoonCardWindow;
import com.master.ballui.ui.window.tabwindow.OldUserFeedBackWindow;
import com.master.ballui.ui.window.tabwindow.PayBackMoneyWindow;
import com.master.ballui.ui.window.tabwindow.ScratchWindow;
import com.master.ballui.ui.window.tabwindow.StarCardCollectWindow;
import com.master.ballui.ui.window.tabwindow.UpgradePackageWindow;
import com.master.ballui.ui.window.tabwindow.WorkWindow;
import com.master.ballui.utils.DataUtil;

public class ActivateWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Means no tab has been chosen yet; showUI skips re-selecting while index holds this value.
	 * onClick separately treats a -1 result from ViewUtil.indexOf as a view that is not a tab.
	 */
	public static final int INDEX_ALL = -1;
	/**
	 * Each INDEX_ value is also the position of its tab in tabs and of its drawable in btnResId,
	 * so the constants and the drawable list must stay in the same order.
	 */
	public static final int INDEX_ACCUMLATE_PAY = 0;
	public static final int INDEX_LOBOR = 1;
	public static final int INDEX_FEEDBACK_GIFT = 2;
	public static final int INDEX_BUY_PLAYER = 3;
	public static final int INDEX_ACTIVATE_PAY = 4;
	public static final int INDEX_WORK = 5;
	public static final int INDEX_FUND = 6;
	public static final int INDEX_LOTTERY = 7;
	public static final int INDEX_LOGIN = 8;
	public static final int INDEX_UPGRADE_PACKAGE = 9;
	public static final int INDEX_GOLD_EXCHANGE = 10;
	public static final int INDEX_SENIOR_EXCHANGE = 11;
	public static final int INDEX_STAR_CARD_COLLECT = 12;
	public static final int INDEX_FIRST_CHARGE = 13;
	public static final int INDEX_CHARGE_BACK_MONEY = 14;
	public static final int INDEX_CDKEY_REWARD = 15;
	public static final int INDEX_GUAGUA_JOY = 16;
	public static final int INDEX_MONTH_CARD = 17;
	public static final int INDEX_FREE_PHYSICAL = 18;// 免费体力
	/**
	 * The currently selected tab, set first thing in select. Every asynchronous callback and
	 * destory read it to decide which panel is live.
	 */
	private int index = INDEX_ALL;
	private View window;
	private ViewGroup content;
	private ImageButton[] tabs;
	/**
	 * Handed to most panels so they can re-run setButtonHideShow after an action changes a badge
	 * count or a tab's visibility. It does not rebuild the open panel.
	 */
	private CallBack refreshCb;
	/**
	 * Panels that need stopping or destroying are kept in fields so select and destory can reach
	 * them; panels without cleanup stay local variables inside select.
	 */
	private WorkWindow workWindow;
	private LotteryWindow lotteryWindow;
	private PayBackMoneyWindow chargeBackMoneyWindow;
	private StarCardCollectWindow sccWindow;
	private FundRaisingWindow frWindow;
	private FreePhysicalWindow fpWindow;
	private ScratchWindow joyWindow;
	private ImageButton tabFeedBack, tabBuyPlayer, tabFirstCharge,
			tabPayBackData, tabActivatepPay, tabStarCardCollect,
			tabGoldExchanged, tabSeniorExchanged;
	private ImageButton tab51Activity;
	private MoonCardWindow mcWindow;
	private BuyPlayerWindow buyPlayerWindow;
	private GoldExchangeWindow geWindow;// 金币兑换窗口
	private GoldExchangeWindow seWindow;// 高级兑换窗口
	private ActivatePayWindow activatePayWindow;
	/**
	 * One drawable per tab, 19 entries indexed by the INDEX_ constants 0 to 18. Its length decides
	 * how many tabs addTabs creates.
	 */
	private int[] btnResId = {
			R.drawable.tab_accumulate_pay,
			R.drawable.bateicon,
			R.drawable.tab_feedback,
			R.drawable.tab_duanwu_song,
			R.drawable.tab_activity_pay,
			R.drawable.tab_work,
			R.drawable.tab_fundraising,
			R.drawable.tab_star_recuit,
			R.drawable.tab_login,
			R.drawable.tab_upgradepackage,
			R.drawable.tab_good_exchange,
			R.drawable.tab_player_exchange,
			R.drawable.tab_crad_collect,
			R.drawable.tab_recharge_gift,
			R.drawable.tab_recharge_return,
			R.drawable.tab_free_gift,
			R.drawable.tab_scratch,
			R.drawable.tab_month_card,
			R.drawable.tab_drink };
	/**
	 * Count badges inside the tab views. Each field is set only for the tab whose branch in
	 * addTabs looks it up, and stays null otherwise.
	 */
	private TextView tvLoginCount,tvDrinkPhillCount;
	private TextView tvAccumulatePayCount;
	private TextView tvUpgradeCount;
	private TextView tvFeedbackCount;
	private TextView tvGoldExchangedCount;
	private TextView tvSeniorExchangedCount;
	private TextView tvActivatepPayCount;
	private TextView tvStarCardCollectCount;
	private TextView tvMonthCardCount;

	public ActivateWindow() {
		// The window is only inflated here; init attaches it through controller.addContent.
		window = controller.inflate(R.layout.layout_activity);
		new ImageViewCallBack("title_activite", "title_activite",
				(ImageView) window.findViewById(R.id.topTitle));
		content = (ViewGroup) window.findViewById(R.id.layoutContent);
		ViewUtil.bindButton(window, R.id.btnMainWnd, this);
		ViewUtil.bindButton(window, R.id.btnBack, this);
		WorkCfg.init();
		addTabs();
		// Shared with child panels. It only re-evaluates tab visibility and badges.
		refreshCb = new CallBack() {
			@Override
			public void onCall() {
				setButtonHideShow();
			}
		};

	}

	/**
	 * Builds one tab view per drawable, keeps references to the tabs and badges that
	 * setButtonHideShow later toggles, and hides every tab whose visibility depends on account
	 * state or the schedule.
	 */
	private void addTabs() {
		LinearLayout tabContent = (LinearLayout) window
				.findViewById(R.id.tabContent);
		// Clearing first keeps the strip from gaining duplicate tabs if this runs again.
		tabContent.removeAllViews();
		tabs = new ImageButton[btnResId.length];
		// Each tab comes from its own inflated tab_imagebutton view, so every tab has its own
		// count view; only some of them are stored below.
		for (int i = 0; i < btnResId.length; i++) {
			ViewGroup view = (ViewGroup) controller
					.inflate(R.layout.tab_imagebutton);
			tabs[i] = (ImageButton) view.findViewById(R.id.tab);
			DataUtil.setImageBmp(tabs[i], btnResId[i]);
			tabs[i].setOnClickListener(this);
			// Tabs 1, 2, 3, 4, 10, 11, 12, 13 and 14 start gone and rely on setButtonHideShow to
			// show them. Tabs 0, 5 to 9 and 15 to 18 stay visible from the start.
			if (i == INDEX_LOGIN) {
				tvLoginCount = (TextView) view.findViewById(R.id.count);
			}else if (i == INDEX_FIRST_CHARGE) {
				tabFirstCharge = tabs[i];
				ViewUtil.setGone(tabFirstCharge);

			}else if(i == INDEX_CHARGE_BACK_MONEY){
				tabPayBackData = tabs[i];
				ViewUtil.setGone(tabPayBackData);
			} else if (i == INDEX_STAR_CARD_COLLECT) {
				tabStarCardCollect = tabs[i];
				ViewUtil.setGone(tabStarCardCollect);
				tvStarCardCollectCount = (TextView) view
						.findViewById(R.id.count);
			} else if (i == INDEX_GOLD_EXCHANGE) {
				tabGoldExchanged = tabs[i];
				ViewUtil.setGone(tabGoldExchanged);
				tvGoldExchangedCount = (TextView) view.findViewById(R.id.count);
			} else if (i == INDEX_SENIOR_EXCHANGE) {
				tabSeniorExchanged = tabs[i];
				ViewUtil.setGone(tabSeniorExchanged);
				tvSeniorExchangedCount = (TextView) view
						.findViewById(R.id.count);

			}else  if (i == INDEX_FREE_PHYSICAL) {
				tvDrinkPhillCount = (TextView) view.findViewById(R.id.count);
			
			} else if (i == INDEX_UPGRADE_PACKAGE) {
				tvUpgradeCount = (TextView) view.findViewById(R.id.count);
			} else if (i == INDEX_MONTH_CARD) {
				tvMonthCardCount = (TextView) view.findViewById(R.id.count);
			}else if(i == INDEX_LOBOR){
				// The LOBOR tab is hidden here, and no code in this class makes it visible again.
				tab51Activity = tabs[i];
				ViewUtil.setGone(tab51Activity);
			} else if (i == INDEX_FEEDBACK_GIFT) {
				tabFeedBack = tabs[i];
				tvFeedbackCount = (TextView) view.findViewById(R.id.count);
				ViewUtil.setGone(tabFeedBack);
			} else if (i == INDEX_ACCUMLATE_PAY) {
				tvAccumulatePayCount = (TextView) view.findViewById(R.id.count);
			} else if (i == INDEX_BUY_PLAYER) {
				tabBuyPlayer = tabs[i];
				ViewUtil.setGone(tabBuyPlayer);
			} else if (i == INDEX_ACTIVATE_PAY) {
				tabActivatepPay = tabs[i];
				tvActivatepPayCount = (TextView) view.findViewById(R.id.count);
				ViewUtil.setGone(tabActivatepPay);
			}
			// Views are added in loop order, so the on-screen order follows the INDEX_ values.
			tabContent.addView(view);
		}
	}

	@Override
	protected void init() {
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		controller.addContent(window);
	}

	/**
	 * Opens the popup and then fills the content area for the given tab. Pass an INDEX_ value from
	 * 0 to 18; any other value clears the content and matches no case in select.
	 */
	public void open(int index) {
		doOpen();
		select(index);
	}

	@Override
	public void showUI() {
		// Each time the popup is shown again, the remembered tab's panel is rebuilt from scratch
		// by select, then tab visibility and badges are refreshed.
		super.showUI();
		updateAccountInfo();
		if (index != INDEX_ALL)
			select(index);
		setButtonHideShow();
	}

	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window,1);
	}

	public void setButtonHideShow() {
		// Each badge below is shown with its number when its count is positive and hidden at zero
		// or below. For example, a login reward count of 3 shows "3", and 0 hides the badge.
		int lcount = DataUtil.getLoginRewardCount();
		if (lcount > 0) {
			ViewUtil.setVisible(tvLoginCount);
			setCountAlert(tvLoginCount, lcount);
		} else {
			ViewUtil.setGone(tvLoginCount);
		}

		int drinkCount = DataUtil.getDrinkPhillCount();
		
		if (drinkCount > 0) {
			ViewUtil.setVisible(tvDrinkPhillCount);
			// The drink badge always displays 1 for any positive count, so a count of 4 still
			// shows "1".
			setCountAlert(tvDrinkPhillCount, 1);
		} else {
			ViewUtil.setGone(tvDrinkPhillCount);
		}

		int count = DataUtil.getUpgradePackageCount();
		if (count > 0) {
			ViewUtil.setVisible(tvUpgradeCount);
			setCountAlert(tvUpgradeCount, count);
		} else {
			ViewUtil.setGone(tvUpgradeCount);
		}
		// 月卡数量
		count = DataUtil.getMoonCardCount();
		if (count > 0) {
			ViewUtil.setVisible(tvMonthCardCount);
			setCountAlert(tvMonthCardCount, count);
		} else {
			ViewUtil.setGone(tvMonthCardCount);
		}
		count = DataUtil.getAcculateRewardCount();
		if (count > 0) {
			ViewUtil.setVisible(tvAccumulatePayCount);
			setCountAlert(tvAccumulatePayCount, count);
		} else {
			ViewUtil.setGone(tvAccumulatePayCount);
		}
		// The first-charge tab is shown whenever the status is not 2. This method never hides it,
		// so once shown it stays visible for the life of the window.
		if (Account.payData.getFirstPayStatus() != 2)
			ViewUtil.setVisible(tabFirstCharge);

		ActivityScheduleData asData = Account.everydayData.getScheduleData();
		// Without schedule data the method stops here. The schedule-driven tabs then keep their
		// current state, which is gone right after addTabs.
		if (asData == null || asData.getData() == null)
			return;
		// Schedule entries are looked up by fixed keys: 2 star card collect, 1 gold exchange, 4
		// senior exchange, 3 pay back, 6 feedback, 9 buy player, 11 activate pay. A missing entry
		// leaves its tab untouched.
		ActivityScheduleItem asItem = asData.getData().get(2);
		if (asItem != null) {
			// Schedule times are multiplied by 1000 before being compared with
			// Config.serverTime(), so a start value of 1,700 becomes 1,700,000. Both bounds are
			// exclusive: at exactly the start or end time the tab is hidden.
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabStarCardCollect);
				count = DataUtil.getStarCardCollectCount();
				if (count > 0) {
					ViewUtil.setVisible(tvStarCardCollectCount);
					setCountAlert(tvStarCardCollectCount, count);
				} else {
					ViewUtil.setGone(tvStarCardCollectCount);
				}

			} else {
				ViewUtil.setGone(tabStarCardCollect);
			}
		}
		// Same window check as above, for the gold exchange tab and its badge.
		asItem = asData.getData().get(1);
		if (asItem != null) {
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabGoldExchanged);
				count = DataUtil.getActivityGoodExchangeCount();
				if (count > 0) {
					ViewUtil.setVisible(tvGoldExchangedCount);
					setCountAlert(tvGoldExchangedCount, count);
				} else {
					ViewUtil.setGone(tvGoldExchangedCount);
				}

			} else {
				ViewUtil.setGone(tabGoldExchanged);
			}
		}
		// Same window check, for the senior exchange tab and its badge.
		asItem = asData.getData().get(4);
		if (asItem != null) {
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabSeniorExchanged);
				count = DataUtil.getActivitySeniorExchangeCount();
				if (count > 0) {
					ViewUtil.setVisible(tvSeniorExchangedCount);
					setCountAlert(tvSeniorExchangedCount, count);
				} else {
					ViewUtil.setGone(tvSeniorExchangedCount);
				}

			} else {
				ViewUtil.setGone(tabSeniorExchanged);
			}
		}
		
		// The pay back tab has no badge; only its visibility follows the schedule.
		asItem = asData.getData().get(3);
		if(asItem != null){
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabPayBackData);
			} else{
				ViewUtil.setGone(tabPayBackData);
			}
		}
		//feedBack  
		asItem = asData.getData().get(6);
		if (asItem != null) {
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabFeedBack);
				count = DataUtil.getFeedBackGiftCount();
				if (count > 0) {
					ViewUtil.setVisible(tvFeedbackCount);
					setCountAlert(tvFeedbackCount, count);
				} else {
					ViewUtil.setGone(tvFeedbackCount);
				}

			} else {
				ViewUtil.setGone(tabFeedBack);
			}
		}
		// The buy player tab also follows the schedule with no badge.
		asItem = asData.getData().get(9);
		if (asItem != null) {
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabBuyPlayer);

			} else {
				ViewUtil.setGone(tabBuyPlayer);
			}
		}
		asItem = asData.getData().get(11);
		if (asItem != null) {
			long startTime = asItem.getStartTime() * 1000L;// 起始时间
			long endTime = asItem.getEndTime() * 1000L;// 终止时间
			if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
				ViewUtil.setVisible(tabActivatepPay);
				// The activate pay count is fixed at 0, so inside the window its badge is always
				// hidden.
				count = 0;
				if (count > 0) {
					ViewUtil.setVisible(tvActivatepPayCount);
					setCountAlert(tvActivatepPayCount, count);
				} else {
					ViewUtil.setGone(tvActivatepPayCount);
				}
			} else {
				ViewUtil.setGone(tabActivatepPay);
			}
		}
	}

	// 两位数及以上使用宽背景
	private void setCountAlert(TextView tvCount, int count) {
		// Picks the background by digit count: 9 gets the single background, while 10 or 12 get
		// the double one.
		if (count >= 10) {
			tvCount.setBackgroundResource(R.drawable.num_alert_double);
		} else {
			tvCount.setBackgroundResource(R.drawable.num_alert_single);
		}
		tvCount.setText(count + "");
	}

	/**
	 * Switches the content area to the given tab. It first tears down other tabs' panels, then
	 * builds the new panel directly or after a data request.
	 */
	private void select(int index) {
		// Stored before anything else, so callbacks from earlier requests can see the tab has
		// changed and drop their result.
		this.index = index;

		// The old view is removed even when the new panel only appears after a reply, so the area
		// stays empty while loading.
		content.removeAllViews();
		// Panels of other tabs are stopped or destroyed. The work, lottery and pay back panels are
		// only stopped and their fields keep the old object. The others are also set to null so
		// the next selection creates a new one.
		if (workWindow != null && index != INDEX_WORK) {
			workWindow.stopTimer();

		}
		if (lotteryWindow != null && index != INDEX_LOTTERY) {
			lotteryWindow.stopTimer();
		}

		if (chargeBackMoneyWindow != null && index != INDEX_CHARGE_BACK_MONEY) {
			chargeBackMoneyWindow.stopTimer();
		}
		if (sccWindow != null && index != INDEX_STAR_CARD_COLLECT) {
			sccWindow.stopTimer();
			sccWindow = null;
		}
		if (frWindow != null && index != INDEX_FUND) {
			frWindow.stopTimer();
			frWindow = null;
		}
		if (fpWindow != null && index != INDEX_FREE_PHYSICAL) {
			fpWindow.destory();
			fpWindow = null;
		}
		if (joyWindow != null && index != INDEX_GUAGUA_JOY) {
			joyWindow.destory();
			joyWindow = null;
		}
		if (mcWindow != null && index != INDEX_MONTH_CARD) {
			mcWindow.destory();
			mcWindow = null;
		}
		if (geWindow != null && index != INDEX_GOLD_EXCHANGE) {
			geWindow.destory();
			geWindow = null;
		}
		if (seWindow != null && index != INDEX_SENIOR_EXCHANGE) {
			seWindow.destory();
			seWindow = null;
		}
		// The buy player panel has no cleanup call; its reference is just dropped.
		if (buyPlayerWindow != null && index != INDEX_BUY_PLAYER) {
			buyPlayerWindow = null;
		}
		if (activatePayWindow != null && index != INDEX_ACTIVATE_PAY) {
			activatePayWindow.stopTimer();
			activatePayWindow = null;
		}
		switch (index) {
		case INDEX_ACCUMLATE_PAY:
			// The VIP level gift data is requested only when it is not cached. Otherwise the panel
			// is built at once.
			if (Account.vipInfo.getLevelGift() == null) {
				new VipBuyInfoInvoke((short) 2, new CallBack() {

					@Override
					public void onCall() {
						// Drops the reply if the user moved to another tab before it arrived; the
						// same check guards every asynchronous branch below.
						if (ActivateWindow.this.index != INDEX_ACCUMLATE_PAY) {
							return;
						}
						AccumlatePayWindow apgw = new AccumlatePayWindow(
								refreshCb);
						// -1 is MATCH_PARENT for both width and height, so every panel fills the
						// content area.
						content.addView(apgw.getWindow(),
								new LayoutParams(-1, -1));
						apgw.show();
					}
				}).start();

			} else {
				AccumlatePayWindow apgw = new AccumlatePayWindow(refreshCb);
				content.addView(apgw.getWindow(), new LayoutParams(-1, -1));
				apgw.show();
			}
			break;
		case INDEX_LOBOR:
			new MaydayLoginDataInvoker(new CallBack() {
				
				@Override
				public void onCall() {
					if (ActivateWindow.this.index != INDEX_LOBOR) {
						return;
					}
					// This panel is added without a show call, unlike most others.
					Labor51_Window book =  new Labor51_Window();
					content.addView(book.getWindow(), new LayoutParams(-1,-1));
				}
			}).start();
			break;
		case INDEX_FEEDBACK_GIFT:
			OldUserFeedBackWindow feedBackWindow = new OldUserFeedBackWindow(
					refreshCb);
			content.addView(feedBackWindow.getWindow(), new LayoutParams(-1, -1));
			break;
		case INDEX_BUY_PLAYER:
			buyPlayerWindow = new BuyPlayerWindow();
			content.addView(buyPlayerWindow.getWindow(), new LayoutParams(-1, -1));
			break;
		case INDEX_ACTIVATE_PAY:
			new ActivityPayInfoInvoker(new CallBackParam() {
				@Override
				public void onCall(Object... param) {
					if (ActivateWindow.this.index != INDEX_ACTIVATE_PAY) {
						return;
					}
					// The reply carries two Integer values, passed to the panel in that order,
					// with null as its first argument.
					activatePayWindow = new ActivatePayWindow(null,((Integer) param[0]).intValue(),((Integer) param[1]).intValue());
					content.addView(activatePayWindow.getWindow(), new LayoutParams(-1,-1));
					activatePayWindow.show();
				}
			}).start();

			break;
		case INDEX_WORK:
			workWindow = new WorkWindow();
			content.addView(workWindow.getWindow(), new LayoutParams(-1, -1));
			workWindow.show();
			break;
		case INDEX_FUND:// 基金活动
			frWindow = new FundRaisingWindow();// 基金窗口
			content.addView(frWindow.getWindow(), new LayoutParams(-1, -1));
			frWindow.show();
			break;
		case INDEX_LOTTERY:
			lotteryWindow = new LotteryWindow(refreshCb);
			content.addView(lotteryWindow.getWindow(), new LayoutParams(-1, -1));
			// The lottery panel is started by requesting its data rather than by calling show.
			lotteryWindow.requestLotteryData();
			break;
		case INDEX_LOGIN:
			AccumlateLoginWindow alWindow = new AccumlateLoginWindow(refreshCb);
			content.addView(alWindow.getWindow(), new LayoutParams(-1, -1));
			break;
		case INDEX_UPGRADE_PACKAGE:
			UpgradePackageWindow upWindow = new UpgradePackageWindow(refreshCb);
			content.addView(upWindow.getWindow(), new LayoutParams(-1, -1));
			upWindow.show();
			break;
		case INDEX_GOLD_EXCHANGE:// 活动金币兑换
			// Exchange data of kind 1 is loaded only when the exchanged map is not cached yet. The
			// same kind number is given to the panel.
			if (Account.everydayData.getExchangedMap() == null) {
				new ExchangeDataInvoke(1,
						new CallBack() {
							@Override
							public void onCall() {
								if (ActivateWindow.this.index != INDEX_GOLD_EXCHANGE) {
									return;
								}
								geWindow = new GoldExchangeWindow(
										1, refreshCb);
								content.addView(geWindow.getWindow(),
										new LayoutParams(-1, -1));
								geWindow.show();
							}
						}).start();
			} else {
				geWindow = new GoldExchangeWindow(1, refreshCb);
				content.addView(geWindow.getWindow(), new LayoutParams(-1, -1));
				geWindow.show();
			}
			break;
		case INDEX_SENIOR_EXCHANGE:// 高级兑换
			if (Account.everydayData.getSeniorExchangedMap() == null) {
				// Same flow as the gold exchange with kind 4, checking the senior exchanged map
				// instead and storing the panel in seWindow.
				new ExchangeDataInvoke(
						4, new CallBack() {
							@Override
							public void onCall() {
								if (ActivateWindow.this.index != INDEX_SENIOR_EXCHANGE) {
									return;
								}
								seWindow = new GoldExchangeWindow(
										4, refreshCb);
								content.addView(seWindow.getWindow(),
										new LayoutParams(-1, -1));
								seWindow.show();
							}
						}).start();

			} else {
				seWindow = new GoldExchangeWindow(4,
						refreshCb);
				content.addView(seWindow.getWindow(), new LayoutParams(-1, -1));
				seWindow.show();
			}
			break;
		case INDEX_STAR_CARD_COLLECT:
			// Star collect data is fetched only when its map is not cached yet; the panel is built
			// after the reply or immediately.
			if (Account.everydayData.getStarCollecteGetMap() == null) {
				new StarCollectDataInvoke(new CallBack() {
					@Override
					public void onCall() {
						if (ActivateWindow.this.index != INDEX_STAR_CARD_COLLECT) {
							return;
						}
						sccWindow = new StarCardCollectWindow(refreshCb);
						content.addView(sccWindow.getWindow(), new LayoutParams(
								-1, -1));
						sccWindow.show();
					}
				}).start();
			} else {
				sccWindow = new StarCardCollectWindow(refreshCb);
				content.addView(sccWindow.getWindow(), new LayoutParams(-1, -1));
				sccWindow.show();
			}
			break;
		case INDEX_FIRST_CHARGE:
			FirstPayWindow fcWindow = new FirstPayWindow(refreshCb);
			content.addView(fcWindow.getWindow(), new LayoutParams(-1, -1));
			fcWindow.show();
			break;
			
		case INDEX_CHARGE_BACK_MONEY:
			// The pay back panel is built in PayBackDataInvoker.onOK once the totals arrive.
			new PayBackDataInvoker().start();
			break;
		case INDEX_CDKEY_REWARD:
			CDKeyWindow cdKeyWindow = new CDKeyWindow();
			content.addView(cdKeyWindow.getWindow(), new LayoutParams(-1, -1));
			break;
		case INDEX_GUAGUA_JOY:
			// The scratch panel is built in QueryTicketRewInfoInvoker.onOK with the queried data.
			new QueryTicketRewInfoInvoker().start();
			break;
		case INDEX_MONTH_CARD:
			// Cached month card info opens the panel at once. Otherwise QueryMoonCardInfoInvoker
			// fetches and caches it first.
			if (Account.everydayData.getMoonCardInfo() != null) {
				mcWindow = new MoonCardWindow(refreshCb);
				content.addView(mcWindow.getWindow(), new LayoutParams(-1, -1));
				mcWindow.open(Account.everydayData.getMoonCardInfo());
				
			} else {
				new QueryMoonCardInfoInvoker().start();
			}
			break;
		case INDEX_FREE_PHYSICAL:
			fpWindow = new FreePhysicalWindow(refreshCb);
			content.addView(fpWindow.getWindow(), new LayoutParams(-1, -1));
			fpWindow.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void destory() {
		// Only the panel matching the current index is torn down here, because select already
		// stopped or destroyed the panels of other tabs when it switched away.
		if (lotteryWindow != null && index == INDEX_LOTTERY) {
			lotteryWindow.destory();
		}
		if (workWindow != null && index == INDEX_WORK) {
			workWindow.destory();
		}
		if (chargeBackMoneyWindow != null && index == INDEX_CHARGE_BACK_MONEY) {
			chargeBackMoneyWindow.destory();
		}
		if (sccWindow != null && index == INDEX_STAR_CARD_COLLECT) {
			sccWindow.destory();
		}
		if (frWindow != null && index == INDEX_FUND) {
			frWindow.destory();
		}
		if (fpWindow != null && index == INDEX_FREE_PHYSICAL) {
			fpWindow.destory();
			fpWindow = null;
		}
		if (joyWindow != null && index == INDEX_GUAGUA_JOY) {
			joyWindow.destory();
			joyWindow = null;
		}
		if (mcWindow != null && index == INDEX_MONTH_CARD) {
			mcWindow.destory();
			mcWindow = null;
		}
		if (geWindow != null && index == INDEX_GOLD_EXCHANGE) {
			geWindow.destory();
			geWindow = null;
		}
		if (seWindow != null && index == INDEX_SENIOR_EXCHANGE) {
			seWindow.destory();
			seWindow = null;
		}
		if (activatePayWindow != null && index == INDEX_ACTIVATE_PAY) {
			activatePayWindow.destory();
			activatePayWindow = null;
		}
		// Detaches the popup view that init added to the controller.
		controller.removeContent(window);
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected does nothing. Its view is neither the back nor
		// the main button, so it also falls through both later branches.
		int index = ViewUtil.indexOf(tabs, v);
		if (index != -1 && this.index != index) {
			select(index);
		} else if (v.getId() == R.id.btnBack) {
			controller.goBack();
		} else if (v.getId() == R.id.btnMainWnd) {
			controller.backMainWindow();
		}
	}

	public View getGuide() {
		// lotteryWindow is null until the lottery tab has been selected once, so callers must
		// select that tab before asking for its guide.
		return lotteryWindow.guide();
	}

	/**
	 * Loads pay totals for the pay back tab, stores them in the account and opens the panel if
	 * that tab is still selected.
	 */
	class PayBackDataInvoker extends BaseInvoker {
		private PayData tmp;

		@Override
		protected void fire() throws GameException {
			// A fresh PayData receives the query result, so Account.payData changes only in onOK,
			// after the query has succeeded.
			tmp = new PayData();
			GameBiz.getInstance().queryPayData(tmp, this);

		}

		@Override
		protected void onOK() {
			// The three totals are copied into the account even when the user has already left the
			// tab; only building the panel is skipped.
			Account.payData.setAllPayMoneyNum(tmp.getAllPayMoneyNum());
			Account.payData.setAllGetPayMoneyNum(tmp.getAllGetPayMoneyNum());
			Account.payData.setNowGetPayBackMoneyNum(tmp.getNowGetPayBackMoneyNum());
			
			if (index != INDEX_CHARGE_BACK_MONEY) {
				return;
			}
			PayBackMoneyWindow cbmWindow = new PayBackMoneyWindow();
			// Stored in the field so select and destory can later stop or destroy this panel.
			chargeBackMoneyWindow = cbmWindow;
			content.addView(cbmWindow.getWindow(), new LayoutParams(-1, -1));
			cbmWindow.show();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.query_pay_back_money_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.query_pay_back_money);
		}

	}

	/**
	 * Fetches month card info, caches it on the account in onRecv and opens the month card panel
	 * in onOK if that tab is still selected.
	 */
	private class QueryMoonCardInfoInvoker extends BaseInvoker {
		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().queryMoonCardInfo(this);
		}

		@Override
		protected void onOK() {
			if (index != INDEX_MONTH_CARD) {
				return;
			}
			mcWindow = new MoonCardWindow(refreshCb);
			content.addView(mcWindow.getWindow(), new LayoutParams(-1, -1));
			// Opens the panel with the info that onRecv stored in Account.everydayData.
			mcWindow.open(Account.everydayData.getMoonCardInfo());
		}

		@Override
		protected String failMsg() {
			return resStr(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return resStr(R.string.hazard_loding);
		}

		@Override
		protected void onRecv(Object... param) {
			// Caching the info lets later month card selections skip this request, because select
			// checks getMoonCardInfo first.
			Account.everydayData
					.setMoonCardInfo((MoonCardInfo) param[0]);
		}
	}
	
	

	/**
	 * Queries scratch ticket reward info into a fresh ScratchJoy and opens the scratch panel with
	 * it if that tab is still selected.
	 */
	class QueryTicketRewInfoInvoker extends BaseInvoker {
		private ScratchJoy tmp;

		@Override
		protected void fire() throws GameException {
			tmp = new ScratchJoy();
			GameBiz.getInstance().queryTicketsRewInfo(tmp, this);

		}

		@Override
		protected void onOK() {
			if (index != INDEX_GUAGUA_JOY) {
				return;
			}
			joyWindow = new ScratchWindow();
			content.addView(joyWindow.getWindow(), new LayoutParams(-1, -1));
			// The queried ScratchJoy goes straight to the panel and is not cached, so every
			// selection of this tab sends the query again.
			joyWindow.show(tmp);
		}

		@Override
		protected String failMsg() {
			return resStr(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return resStr(R.string.hazard_loding);
		}

	}
	
	
	
}
