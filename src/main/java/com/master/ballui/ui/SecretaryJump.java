/*
 * Turns a task type code into a navigation action. Most codes open a window through
 * Config.getController() with a fixed page index. Some start an invoker that loads data or makes a
 * purchase before any UI appears. A few first compare the user's level with an open level and show
 * an alert instead when it is too low. jump is static and keeps no state. Codes 15, 16 and 20, and
 * any code not declared here, reach default and do nothing.
 */
package com.master.ballui.ui;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.AreaInvoket;
import com.master.ballui.invoker.BigWinnerDataInvoker;
import com.master.ballui.invoker.ChargePayInvoker;
import com.master.ballui.invoker.DailyTaskDataInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.PoachingConfig;
import com.master.ballui.ui.window.BigWinnerWindow;
import com.master.ballui.ui.window.DailyTaskWindow;
import com.master.ballui.ui.window.FragmentComposeWindow;
import com.master.ballui.ui.window.mainwindow.NewCenterBar;

/**
 *  秘书处跳转
 *
 */
public class SecretaryJump  {
	/**
	 * Case labels for jump. The value, not the declaration order, is what callers pass, and some
	 * codes share an action: 4 and 10 both open shop page 0.
	 */
	private static final short TASK_TYPE_QIANGHUA = 1;		//装备强化
	private static final short TASK_TYPE_XUNLIAN = 2;
	private static final short TASK_TYPE_PAIWEI = 3;
	private static final short TASK_TYPE_ZUANSHI = 4;		//钻石商店
	private static final short TASK_TYPE_DAGONG = 5;		//打工
	private static final short TASK_TYPE_MUZI = 6;
	private static final short TASK_TYPE_JINBI = 10;		//金币商店
	private static final short TASK_TYPE_RONGYAO = 11;		//荣耀商店	
	private static final short TASK_TYPE_SHANGJIN = 12;
	private static final short TASK_TYPE_WAJIAO = 13;
	private static final short TASK_TYPE_VIP = 14;			//vip 按钮
	
	private static final short TASK_TYPE_RECHARGE = 17;			//充值接口
	private static final short TASK_TYPE_STARGIFTED = 16;		//明星送礼
	private static final short TASK_TYPE_PLAYERGIFTED = 15;		//球员送礼
	private static final short TASK_TYPE_DAILYTASK = 18;		//每日任务
	private static final short TASK_TYPE_WINNER = 19;			//大赢家
	private static final short TASK_TYPE_BOSS = 20;				//BOSS部分功能
	private static final short TASK_TYPE_CARDS = 21;
	private static final short TASK_TYPE_KIND = 22;
	private static final short TASK_TYPE_SIGNING = 23;
	private static final short TASK_TYPE_GIANT_STAR = 27;
	private static final short TASK_TYPE_VIP_SHOP = 24;			//VIP商店 
	private static final short TASK_TYPE_CHARGEPAY = 25;		//首购
	private static final short TASK_TYPE_LOTTERY = 26;			//奖券
	private static final short TASK_TYPE_OUYU = 9;
	private static final short TASK_TYPE_MINGXING = 8;
	private static final short TASK_TYPE_PURONG = 7;

	public static void jump(short type){
		switch (type) {
		case TASK_TYPE_QIANGHUA:
			Config.getController().openBackpackWindow(1);
			break;
		case TASK_TYPE_XUNLIAN:
			Config.getController().openBackpackWindow(0);
			break;
		case TASK_TYPE_PAIWEI:
			Config.getController().openArenaWindow();
			break;
		case TASK_TYPE_ZUANSHI:
		case TASK_TYPE_JINBI:
			Config.getController().openShopWindow(0);
			break;
		case TASK_TYPE_DAGONG:
			Config.getController().openActivateWindow(5);
			break;
		case TASK_TYPE_MUZI:
			Config.getController().openActivateWindow(6);
			break;
		case TASK_TYPE_PURONG:
			// AreaInvoket is given index 0 here; codes 8 and 27 use indexes 1 and 2.
			new AreaInvoket(0).start();
			break;
		case TASK_TYPE_MINGXING:
			new AreaInvoket(1).start();
			break;
		case TASK_TYPE_OUYU:
			Config.getController().openMeetWindow();
			break;
		case TASK_TYPE_RONGYAO:
			Config.getController().openShopWindow(2);
			break;
		case TASK_TYPE_SHANGJIN:
			// Level gate: below the open level, the alert replaces the XXX placeholder with the
			// required level, e.g. with an open level of 15 the text shows 15 where XXX stood.
			if (Account.user.getLevel() >= NewCenterBar.CHALLENGE_OPEN_LV) {
				Config.getController().openChallengeWindow((short) 0);
			} else {
				Config.getController().alert(StringUtil.getResString(R.string.system_open_challenge)
						.replace("XXX", new StringBuilder().append(NewCenterBar.CHALLENGE_OPEN_LV).toString()));
			}
			break;
		case TASK_TYPE_WAJIAO:
			// Same gate with PoachingConfig.SYSTEM_OPEN_LV, opening the challenge window at index
			// 1 instead of 0.
			if (Account.user.getLevel() >= PoachingConfig.SYSTEM_OPEN_LV) {
				Config.getController().openChallengeWindow((short) 1);
			} else {
				Config.getController().alert(StringUtil.getResString(R.string.system_open_poaching)
						.replace("XXX", new StringBuilder().append(PoachingConfig.SYSTEM_OPEN_LV).toString()));
			}
			break;
		case TASK_TYPE_VIP:
			Config.getController().openVipWindow(0);
			break;
		case TASK_TYPE_DAILYTASK:
			// The open level comes from daily-task ratio entry 9, whose ratio value is cast to
			// Integer and unboxed.
			int openLevel = (Integer) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 9).getRatio();
			if (Account.user.getLevel() < openLevel) {
				Config.getController().alert(StringUtil.getResString(R.string.system_open_dailytask)
						.replace("XXX", new StringBuilder().append(openLevel).toString()));
				break;
			}
			// Task data is fetched first only when missing; the window then opens from the invoker
			// callback, otherwise it opens at once.
			if (null == Account.dailyTasks||null == Account.dailyTasks.getAcceptTaskList()) {
				new DailyTaskDataInvoker(new CallBack() {
					public void onCall() {
						new DailyTaskWindow().doOpen();
					}
				}).start();
			}else {
				new DailyTaskWindow().doOpen();
			}
			break;
		case TASK_TYPE_CARDS:
			Config.getController().openActivateWindow(17);
			break;
		case TASK_TYPE_RECHARGE:
			Config.getController().openChargeMoneyWindow();
			break;
		case TASK_TYPE_WINNER:
			// The window opens only after the invoker delivers its result, and the first callback
			// parameter must be the BigWinnerData.
			new BigWinnerDataInvoker(new CallBackParam() {
				
				@Override
				public void onCall(Object... param) {
					BigWinnerData data = (BigWinnerData) param[0];
					new BigWinnerWindow().open(data);
				}
			}).start();
			break;
		case TASK_TYPE_KIND:
			Config.getController().openActivateWindow(16);
			break;
		case TASK_TYPE_SIGNING:
			FragmentComposeWindow win = new FragmentComposeWindow();
			win.doOpen();
			break;
		case TASK_TYPE_GIANT_STAR:
			new AreaInvoket(2).start();
			break;
		case TASK_TYPE_LOTTERY:
			Config.getController().openActivateWindow(7);
			break;
		case TASK_TYPE_VIP_SHOP:
			Config.getController().openVipWindow(3);
			break;
		case TASK_TYPE_CHARGEPAY:
			ChargePayInvoker buyInvoker = new ChargePayInvoker();
			// Starts a purchase with fixed arguments and opens no window here; any result handling
			// happens inside ChargePayInvoker.
			buyInvoker.setBuyInfo(13, 36000, "001", 4);
			buyInvoker.start();
			break;
		default:
			break;
		}
	}
}
