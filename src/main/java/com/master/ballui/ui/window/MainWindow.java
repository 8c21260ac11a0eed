/*
 * Builds the home screen from one inflated layout split into four bar helpers, and on init records
 * the user's level, shows the layout, starts a level-based guide and begins a chain of activity
 * queries. showUI refreshes the bars each time the window is shown, toggles the first-pay badge
 * and opens the charge guide once at level 6. The inner invoker shares the outer activateFlag:
 * each finished query advances it, onOK picks the next query if any, and onRecv stores each
 * response by the flag's current value.
 */
package com.master.ballui.ui.window;

import android.os.Handler;
import android.view.View;

import com.master.ball.cache.BaseCacheMgr;
import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.StepUIData;
import com.master.ball.ui.window.BaseGuide;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.invoker.MaydayLoginDataInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.MoonCardInfo;
import com.master.ballui.ui.window.mainwindow.NewAccountBar;
import com.master.ballui.ui.window.mainwindow.NewCenterBar;
import com.master.ballui.ui.window.mainwindow.NewFormBar;
import com.master.ballui.ui.window.mainwindow.NewToolBar;
import com.master.ballui.utils.UmengUtil;

import java.util.HashMap;

/**
 * 首页,主界面
 */
public class MainWindow extends PopupWindow {
	/**
	 * Values of activateFlag in the order onOK walks them; they also select the request in fire
	 * and the storage target in onRecv.
	 */
	private static final int ACTIVITY_FLAG_MOONCARD = 0;
	private static final int ACTIVITY_FLAG_GOODEXCHANGE = 1;
	private static final int ACTIVITY_FLAG_SENIOREXCHANGE = 2;
	private static final int ACTIVITY_FLAG_STARCOLLECT = 3;
	private static final int ACTIVITY_FLAG_ACCUMLATE_PAY = 4;

	/**
	 * Inflated at field initialization, before the constructor body runs, so the bar helpers can
	 * find their sub-views there.
	 */
	private View window = controller.inflate(R.layout.main_scene);
	private NewAccountBar accountBar;
	private NewToolBar toolBar;
	private NewCenterBar centerBar;
	private NewFormBar formBar;

	/**
	 * Shared by every SyncActivityInfoInvoker; each constructor sets it and onOK advances it, so
	 * it names the query last started.
	 */
	private int activateFlag;
	/**
	 * Cleared on the first level-6 showUI, so the charge guide opens at most once per MainWindow
	 * instance.
	 */
	private boolean isCaher = true;

	public MainWindow() {
		accountBar = new NewAccountBar(window.findViewById(R.id.main_scene_top_bar));
		toolBar = new NewToolBar(window.findViewById(R.id.main_scene_bottom_bar));
		centerBar = new NewCenterBar(window.findViewById(R.id.main_scene_center_bar));
		formBar = new NewFormBar(window.findViewById(R.id.main_scene_format_bar));
	}

	@Override
	protected void init() {
		Setting.setLevel(Account.user.getId(), Account.user.getLevel());
		controller.addContent(window);
		// Hides the guide layout first; updataUI shows it again only for levels below 5.
		ViewUtil.setGone(controller.findViewById(R.id.guide_layout));
		updataUI();
		if (Account.isNewMail()) {
			toolBar.openMail();
		}

		// Starts the activity chain at the moon-card query; onOK continues it from there.
		new SyncActivityInfoInvoker(ACTIVITY_FLAG_MOONCARD).start();
		// 五一活动
		ActivityScheduleItem item1 = Account.everydayData.getScheduleData().getData().get(7);
		if (item1 != null && Account.user.getLevel() >= 5) {
			// Scaled by 1000 to match Config.serverTime(), e.g. 1500 becomes 1500000; the L suffix
			// keeps the product in long arithmetic.
			long startTime1 = item1.getStartTime() * 1000L;
			long endTime1 = item1.getEndTime() * 1000L;
			if (Config.serverTime() > startTime1 && Config.serverTime() < endTime1) {
				new MaydayLoginDataInvoker(null).start();
			}
		}
	}

	@Override
	public void showUI() {
		super.showUI();
		centerBar.showPay();
		accountBar.postUpdate();
		accountBar.setRunning(true);
		accountBar.refresh();
		formBar.updateTeamNum();
		formBar.updateAttOrDefValue();
		formBar.updateTeamNum();
		accountBar.scrollTextInvalidate();
		accountBar.show();
		toolBar.show();
		// The badge shows for any first-pay status other than 2.
		if (Account.payData.getFirstPayStatus() != 2) {
			ViewUtil.setVisible(window, R.id.barFirstPay);
		} else {
			ViewUtil.setGone(window, R.id.barFirstPay);
		}

		if (isCaher && Account.user.getLevel() == 6) {
			isCaher = false;
			controller.openChargeGuide();
		}
		// Paired with onPaperEnd in destory to bracket the time spent on this page.
		UmengUtil.getInstance().onPaperStart("mainwindow");
	}

	@Override
	protected void destory() {
		controller.removeContent(window);
		UmengUtil.getInstance().onPaperEnd("mainwindow");
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	public NewToolBar getToolBar() {
		return toolBar;
	}

	public NewAccountBar getAccountBar() {
		return accountBar;
	}

	public NewCenterBar getCenterBar() {
		return centerBar;
	}

	public NewFormBar getFormBar() {
		return formBar;
	}

	/**
	 * Levels 1 to 4 map to a step id, which is stored in Config.stepId before the first guide step
	 * starts by reflection; other levels below 5 leave id 0, which resets stepId and starts no
	 * guide, and levels 5 and up change nothing.
	 */
	public void updataUI() {
		if (Account.user.getLevel() < 5) {
			ViewUtil.setVisible(controller.findViewById(R.id.guide_layout));
			int id = 0;
			switch (Account.user.getLevel()) {
			case 1:
				id = 100001;
				break;
			case 2:
				id = 100002;
				break;
			case 3:
				id = 100004;
				break;
			case 4:
				id = 100005;
				break;
			}
			Config.stepId = id;
			if (id != 0) {
				try {
					// The class name joins the step id and the first step entry, e.g. level 2
					// gives id 100002 and, with steps[0] of 3, class Step100002.Step_3; a missing
					// cache entry, empty array or missing class is caught and only printed.
					short[] steps = ((StepUIData) BaseCacheMgr.stepUIDataCache.get(id)).getStepUI();
					BaseGuide guide = (BaseGuide) (Class.forName("com.master.ballui.ui.guide.Step" + id + ".Step_" + steps[0])
							.newInstance());
					guide.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public View getGuide(int id) {
		return formBar.getGuide(id);

	}

	public void formBarToRight() {
		formBar.guideRightPage();

	}

	// -------------------------------------------
	// 查询活动信息
	// -------------------------------------------
	private class SyncActivityInfoInvoker extends BaseInvoker {
		/**
		 * Writes the outer field, so creating an invoker changes the flag that every running
		 * invoker's onOK and onRecv read.
		 */
		public SyncActivityInfoInvoker(int activeFlag) {
			activateFlag = activeFlag;
		}

		@Override
		protected void beforeFire() {
		}

		@Override
		protected void afterFire() {
		}

		@Override
		protected void fire() throws GameException {
			switch (activateFlag) {
			case ACTIVITY_FLAG_MOONCARD:
				GameBiz.getInstance().queryMoonCardInfo(this);
				break;
			case ACTIVITY_FLAG_GOODEXCHANGE:
				GameBiz.getInstance().goldExchangedInfo((short) 1, this);
				break;
			case ACTIVITY_FLAG_SENIOREXCHANGE:
				GameBiz.getInstance().goldExchangedInfo((short) 4, this);
				break;
			case ACTIVITY_FLAG_STARCOLLECT:
				GameBiz.getInstance().starCollectData(this);
				break;
			case ACTIVITY_FLAG_ACCUMLATE_PAY:
				GameBiz.getInstance().vipBuyInfo((short) 2, this);
				break;
			}
		}

		@Override
		protected void onOK() {
			// Each block below either starts the next query and returns, or skips it by
			// incrementing again; after the moon-card query with nothing active, the flag goes 1,
			// 2, 3 and reaches 4.
			activateFlag++;
			if (activateFlag == ACTIVITY_FLAG_GOODEXCHANGE) {
				ActivityScheduleItem goodExchangeItem = Account.everydayData.getScheduleData().getData().get(ACTIVITY_FLAG_GOODEXCHANGE);
				if (goodExchangeItem != null) {
					long startTime = goodExchangeItem.getStartTime() * 1000L;
					long endTime = goodExchangeItem.getEndTime() * 1000L;
					if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
						new SyncActivityInfoInvoker(ACTIVITY_FLAG_GOODEXCHANGE).start();
						return;
					}
				}
				activateFlag++;
			}
			if (activateFlag == ACTIVITY_FLAG_SENIOREXCHANGE) {
				// This step checks the schedule entry keyed 4, and the star-collect step checks
				// the one keyed 2, not the keys equal to their flags.
				ActivityScheduleItem goodExchangeItem = Account.everydayData.getScheduleData().getData().get(ACTIVITY_FLAG_ACCUMLATE_PAY);
				if (goodExchangeItem != null) {
					long startTime = goodExchangeItem.getStartTime() * 1000L;
					long endTime = goodExchangeItem.getEndTime() * 1000L;
					if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
						// The posted Runnable reads activateFlag when it runs, not when it was
						// posted. new Handler() binds to the calling thread's Looper.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								new SyncActivityInfoInvoker(activateFlag).start();
							}
						});
						return;
					}
				}
				activateFlag++;
			}
			if (activateFlag == ACTIVITY_FLAG_STARCOLLECT) {
				ActivityScheduleItem goodExchangeItem = Account.everydayData.getScheduleData().getData().get(ACTIVITY_FLAG_SENIOREXCHANGE);
				if (goodExchangeItem != null) {
					long startTime = goodExchangeItem.getStartTime() * 1000L;
					long endTime = goodExchangeItem.getEndTime() * 1000L;
					if (Config.serverTime() > startTime && Config.serverTime() < endTime) {
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								new SyncActivityInfoInvoker(activateFlag).start();
							}
						});
						return;
					}
				}
				activateFlag++;
			}

			// The pay query starts whenever the flag reaches 4; its own onOK raises the flag to 5,
			// which matches no block, so the chain ends by refreshing the moon-card alert count.
			if (activateFlag == ACTIVITY_FLAG_ACCUMLATE_PAY) {
				new SyncActivityInfoInvoker(activateFlag).start();
			} else {
				centerBar.setMoonCardAlertCount();
			}

		}

		@Override
		protected void onFail(GameException exp) {
		}

		@Override
		protected void onRecv(Object... data) {
			// The target is chosen by the flag's value at receive time, which names this query
			// only while no other invoker has changed the flag.
			if (activateFlag == ACTIVITY_FLAG_GOODEXCHANGE) {
				Account.everydayData.setExchangedMap((HashMap) data[0]);
			} else if (activateFlag == ACTIVITY_FLAG_SENIOREXCHANGE) {
				Account.everydayData.setSeniorExchangedMap((HashMap) data[0]);
			} else if (activateFlag == ACTIVITY_FLAG_STARCOLLECT) {
				Account.everydayData.setStarCollecteGetMap((HashMap) data[0]);
			} else if (activateFlag == ACTIVITY_FLAG_MOONCARD) {
				Account.everydayData.setMoonCardInfo((MoonCardInfo) data[0]);
			} else if (activateFlag == ACTIVITY_FLAG_ACCUMLATE_PAY) {
				Account.vipInfo.setLevelGift((HashMap) data[0]);
			}
		}

		@Override
		protected String loadingMsg() {
			// No loading or failure text is given, and onFail is empty, so a failed query gets no
			// handling here.
			return null;
		}

		@Override
		protected String failMsg() {
			return null;
		}
	}

}
