package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.GameServer;
import server.World;

/**
 * The main screen: its buttons (C), the activity prefetch and the 5.1 event alert (C2), energy pills
 * (C3, C4), the secretary and its jumps (K7), the daily reset (P4) and the world boss reminders (P5).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Phone phone;
	private int mainRoots;

	private Phone start() throws Exception {
		phone = new Phone().at(LocalTime.NOON).startAsTester(); // the world boss open
		mainRoots = phone.roots().size();
		return phone;
	}

	private boolean atMain() {
		return phone.roots().size() == mainRoots && phone.screen().endsWith("[barTalk]\n");
	}

	/** Back to the main screen: the back key, or a window's own back button. */
	private void home() {
		for (int i = 0; i < 6 && !atMain(); i++) {
			phone.back();
			String screen = phone.screen();
			if (!atMain() && screen.substring(screen.lastIndexOf("--\n")).contains("btnBack"))
				phone.tap("btnBack");
		}
		assertTrue(phone.screen(), atMain());
	}

	/** Taps each button and expects its window to show the text, then goes back to the main screen. */
	private void opens(String... buttonAndText) {
		for (int i = 0; i < buttonAndText.length; i += 2) {
			phone.tap(buttonAndText[i]);
			assertTrue(buttonAndText[i] + "\n" + phone.screen(), phone.waitFor(buttonAndText[i + 1], 5000));
			home();
		}
	}

	/** Opens the secretary on a tab, taps the go button of the row with that title and expects the text. */
	private void jump(int tab, String title, String text) {
		phone.tap("barMM");
		((ViewGroup) phone.find("tab")).getChildAt(tab).performClick();
		phone.run(500);
		List<View> titles = phone.all("title"), gos = phone.all("sego");
		for (int i = 0; i < titles.size(); i++)
			if (((TextView) titles.get(i)).getText().toString().equals(title))
				gos.get(i).performClick();
		assertTrue(title + "\n" + phone.screen(), phone.waitFor(text, 5000));
		home();
	}

	@Test
	public void mainScreenButtonsOpenTheirWindows() throws Exception {
		start();
		opens("barShop", "gift_name: 四星球员礼包", "barMsg", "alert_title: 邮件[5/100]", "barTask", "alert_title: 任务",
				"barCompose", "title: 三星球员契约", "barBag", "itemName: 高山", "barTeam", "itemName: 高山",
				"barTalk", "sendChat: 发送", "barMeeting", "consume: 5", "barSetting", "alert_title: 设置",
				"barFirstPay", "btnPay: 充值", "barVip", "vip_cur_level: VIP1", "barMoonCard", "tvDesc: 每天100钻石",
				"barBuyGlod", "msg: 确定花费钻石购买金币吗？", "barCharge", "tvPayDiamond: 60",
				"barWorldBoss", "bossName: 巨星偶像", "barHelp", "alert_title: 小秘书");
	}

	@Test
	public void otherAreasButtonsOpenTheirWindows() throws Exception {
		start();
		// the tests before this one ran the game in this process too: its new sync lists each friend once
		phone.tap("barFriend");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 好友[2/200]", 5000));
		home();
		opens("barFriend", "tvFriendName: 三分射手", "barActivity", "star5CostTv: 288", "barMatchTable", "quantity: 33/90",
				"barArean", "iRank: 我的排名：8", "barRank", "countStor: 6", "barScratch", "tvFreeDay: 您今天还有 1 次的免费次数。",
				"barBigWinner", "prevName: 飞人小杰", "barChal", "playerNickname: 三分射手", "barForm", "playerName: 高山\nformLevel: Lv10");
		// the daily tasks close by the back key and by their own back button
		phone.tap("barDailyTask");
		assertTrue(phone.screen(), phone.waitFor("accepttask_times: 8/10", 5000));
		phone.back();
		assertTrue(phone.screen(), atMain());
		phone.tap("barDailyTask").tap("btnBack");
		assertTrue(phone.screen(), atMain());
	}

	@Test
	public void secretaryJumpsToOtherAreasOpenTheirWindows() throws Exception {
		start();
		jump(0, "招募球员", "star5CostTv: 288");
		jump(0, "巨星赛", "m_totalscore: 1460");
		jump(1, "挑战关卡", "m_totalscore: 0");
		jump(1, "大赢家", "prevName: 飞人小杰");
		jump(3, "悬赏挑战", "tvMoney: 6000");
		jump(3, "挖脚", "tvRatio: 中");
		jump(3, "明星赛", "msg: 明星赛40级开放");
		jump(3, "VIP商店", "limiteCount: 每日可购买：0/1");
		jump(4, "幸运刮卡", "tvFreeDay: 您今天还有 1 次的免费次数。");
		jump(4, "每日任务", "accepttask_times: 8/10");
		jump(4, "竞技场", "iRank: 我的排名：8");
		// the first-pay gift: a pay order of charge 13, which billing leaves unpaid
		ShadowToast.reset();
		jump(2, "首充礼包", "[barTalk]");
		for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++)
			phone.run(100);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals("100002001|13|600|unpaid", GameServer.world().byAcct("tester").get("order", ""));
	}

	@Test
	public void levelUpNoticeAfterAMeet() throws Exception {
		phone = new Phone();
		World.Account me = GameServer.world().byAcct("tester");
		me.set("exp", "5400");
		phone.startAsTester();
		mainRoots = phone.roots().size();
		phone.tap("barMeeting").tap("meet");
		assertTrue(phone.screen(), phone.waitFor("agoLevel: 等级：10\nafterLevel: 11\nagoAttack: 攻击：90\nafterAttack: 100", 15000));
		assertEquals(11, me.getInt("level", 0));
		assertEquals("120/120", me.get("energy", ""));
		phone.back();
		home();
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_level: LV 11", 5000));
	}

	@Test
	public void secretaryStrengthAndGoldJumpsOpenTheirWindows() throws Exception {
		start();
		phone.tap("barMM");
		String screen = phone.screen();
		assertTrue(screen, screen.contains("title: 充值\ndesc: 充值可以获得钻石"));
		assertTrue(screen, screen.contains("title: 钻石商店"));
		phone.back();
		jump(0, "训练球员", "itemName: 高山");
		jump(0, "强化装备", "screen: 筛选");
		jump(0, "合成契约", "title: 三星球员契约");
		jump(1, "打工", "btnStartWork: 开始打工");
		jump(1, "金币商店", "gift_name: 四星球员礼包");
		jump(1, "基金", "btnFundRaising: 点金");
	}

	@Test
	public void secretaryDiamondContractAndGiftJumpsOpenTheirWindows() throws Exception {
		phone = new Phone();
		GameServer.world().byAcct("tester").set("diamonds", "50");
		phone.startAsTester();
		mainRoots = phone.roots().size();
		// too few diamonds in the shop: the pay prompt, cancelled, opens the secretary on its diamond tab
		phone.tap("barShop");
		assertTrue(phone.waitFor("gift_name: 四星球员礼包", 3000));
		phone.tap("buy").tap("cancelBtn");
		assertTrue(phone.screen(), phone.waitFor("title: 充值\ndesc: 充值可以获得钻石", 3000));
		home();
		jump(2, "充值", "tvPayDiamond: 60");
		jump(2, "月卡", "tvDesc: 每天100钻石");
		jump(2, "VIP特权", "vip_cur_level: VIP1");
		jump(2, "钻石商店", "gift_name: 四星球员礼包");
		jump(3, "偶遇", "consume: 5");
		jump(4, "荣耀商店", "gift_name: 特训函");
	}

	@Test
	public void activityPrefetchSetsTheBadgeAndOpensTheBetaEventAlert() throws Exception {
		phone = new Phone();
		GameServer.world().world.all("schedule").set(6, "7|-1|24|48");
		GameServer.world().byAcct("tester").set("mooncard", "1|1|" + (System.currentTimeMillis() / 1000 - 86400));
		GameServer.world().byAcct("g100001").set("sdk", "");
		GameServer.world().byAcct("tester").set("sdk", "v5ucsid1");
		phone.start();
		assertTrue(phone.waitFor("btnStartGame", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("btn1: 充值返利", 15000));
		assertTrue(phone.screen(), phone.waitFor("barMoonCard: 月卡\ncount: 1", 5000));
		assertTrue(GameServer.received.toString(),
				GameServer.received.containsAll(java.util.Arrays.asList(1428, 978, 1411, 1424, 1437)));
		phone.tap("btn1");
		assertTrue(phone.screen(), phone.waitFor("item_name: 金币*20000\nitem_name: 钻石*100\nitem_name: 金币*150000\nitem_name: 钻石*800", 5000));
		assertEquals(2, java.util.Collections.frequency(GameServer.received, 1437));
		phone.back().back().back();
		phone.tap("barHoliday");
		assertTrue(phone.screen(), phone.waitFor("btn1: 充值返利", 3000));
	}

	@Test
	public void energyPillsBoughtAndUsed() throws Exception {
		phone = new Phone();
		World.Account me = GameServer.world().byAcct("tester");
		me.set("energy", "3/120");
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		me.set("pillsused", "2"); // used the day before: the next day's login clears them
		me.set("lastreset", String.valueOf(today - 86400));
		phone.startAsTester();
		mainRoots = phone.roots().size();
		assertEquals(String.valueOf(today), me.get("lastreset", ""));
		// a meet costs 5 energy: too little opens the energy alert
		phone.tap("barMeeting").tap("meet");
		assertTrue(phone.screen(), phone.waitFor("physicalNum: : 3瓶", 3000));
		assertTrue(phone.screen().contains("tvUsePillNum: 今日已使用0/6次"));
		phone.tap("btnBuy");
		assertTrue(phone.screen(), phone.waitFor("tvBuyCost: 200", 3000));
		phone.tap("btnDec");
		assertTrue(phone.screen(), phone.screen().contains("tvBuyNum: 9") && phone.screen().contains("tvBuyCost: 180"));
		phone.tap("btnBuy").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("leftTv2: 1020", 5000));
		assertEquals(1020, me.getInt("diamonds", 0));
		assertEquals(12, me.getInt("pills", 0));
		phone.tap("btnCancel");
		assertTrue(phone.screen(), phone.waitFor("physicalNum: : 12瓶", 3000));

		phone.tap("btnUsing");
		home();
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_tv_physical: 120/120", 5000));
		assertEquals(11, me.getInt("pills", 0));
		assertEquals(1, me.getInt("pillsused", 0));
		assertEquals("120/120", me.get("energy", ""));
		// full energy: the alert says so and the pill can't be used
		phone.tap("barBuyPhysicallPill");
		assertTrue(phone.screen(), phone.waitFor("tvUsePillNum: 今日已使用1/6次", 3000));
		assertTrue(phone.screen(), phone.screen().contains("体力已满"));
		assertFalse(phone.find("btnUsing").isEnabled());
	}

	@Test
	public void worldBossRemindersAndDailyReset() throws Exception {
		phone = new Phone().at(LocalTime.of(23, 49, 40)); // 10 minutes before the boss opens again
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		World.Account me = GameServer.world().byAcct("tester");
		me.set("pillsused", "6");
		phone.startAsTester();
		mainRoots = phone.roots().size();
		assertTrue(phone.screen(), phone.waitFor("sysNotice: 世界Boss即将开始", 30000));
		phone.tap("barTalk");
		assertTrue(phone.screen(), phone.waitFor("世界Boss即将开始，请各位经理做好准备！", 3000));
		home();
		// no uses left today
		phone.tap("barBuyPhysicallPill");
		assertTrue(phone.screen(), phone.waitFor("tvUsePillNum: 今日已使用6/6次", 3000));
		assertFalse(phone.find("btnUsing").isEnabled());
		home();

		// the day turns on the server's and the game's clocks: the reset timer fires as at midnight
		assertEquals(String.valueOf(today), me.get("lastreset", ""));
		GameServer.world().world.set("clock", String.valueOf(GameServer.world().world.getInt("clock", 0) + 86400));
		com.master.ball.config.Config.timeOffset += 86400 * 1000L;
		Object timer = ReflectionHelpers.getField(phone.activity, "dailyReset");
		((Runnable) ReflectionHelpers.getField(timer, "timetask")).run();
		phone.run(2000);
		assertEquals(String.valueOf(today + 86400), me.get("lastreset", ""));
		assertEquals(0, me.getInt("pillsused", -1));
		phone.tap("barBuyPhysicallPill");
		assertTrue(phone.screen(), phone.waitFor("tvUsePillNum: 今日已使用0/6次", 3000));
		assertTrue(phone.find("btnUsing").isEnabled());
	}
}
