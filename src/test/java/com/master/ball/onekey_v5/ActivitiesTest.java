package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import server.World;

/**
 * The activity tabs (L1-L20): each claim from its button to the screen's result and the world's change.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
	private Phone phone;

	private static World.Account me() {
		return GameServer.world().byAcct("tester");
	}

	/** Taps the tab of ActivateWindow at this index. */
	private void tab(int index) {
		((ViewGroup) ((ViewGroup) phone.find("tabContent")).getChildAt(index)).getChildAt(0).performClick();
		phone.run(1500);
	}

	private void see(String text) {
		assertTrue(phone.screen(), phone.waitFor(text, 5000));
	}

	@Test
	public void holidayHubRebateBetaReturningGiftsAndActivityPay() throws Exception {
		phone = new Phone();
		phone.startAsTester();
		phone.tap("barMyaday");
		see("btn5: 充值榜"); // L2
		phone.tap("btn1");
		see("item_name: 钻石*100"); // L3: rebate 20000 gold and 100 diamonds of the world
		phone.tap("recvBtn");
		see("name: 金币×20000");
		assertEquals("108000", me().get("gold", ""));
		assertEquals("1300", me().get("diamonds", ""));
		phone.tap("clostAlert");
		phone.tap("recvBtn");
		see("msg: 奖励已领取"); // claimed once only
		phone.back();
		phone.tap("clostAlert");

		phone.tap("btn2"); // L4
		phone.tap("receive_btn");
		see("msg: 领取成功！");
		assertEquals("2", me().get("activate", ""));
		assertFalse(phone.find("receive_btn").isEnabled());
		phone.back();
		phone.tap("clostAlert");

		phone.tap("btn4"); // the ranking page with the dates of schedule 7
		see("title: 活动时间：");
		phone.tap("clostAlert");

		phone.tap("btn3"); // L5: the returning-player gift of level 50, enabled by activate bit 1
		see("level: 100");
		assertFalse(phone.all("receive_btn").get(1).isEnabled());
		phone.tap("receive_btn", 0);
		see("name: 金币×10000");
		assertEquals("0", me().get("activate", ""));
		phone.tap("clostAlert");

		phone.tap("btnMainWnd"); // L19
		phone.tap("barHoliday");
		phone.tap("btn6");
		see("tvPayTotal: 您已累积充值60元"); // L7: 600 paid, rows of 10 and 50 yuan ready, 100 not
		String left = ((TextView) phone.find("remainTime")).getText().toString();
		phone.run(1500);
		assertNotEquals(left, ((TextView) phone.find("remainTime")).getText().toString()); // the countdown to schedule 11's end runs
		assertFalse(phone.all("btnGet").get(2).isEnabled());
		phone.tap("btnGet", 1);
		see("name: 夏川×1");
		assertEquals("2|600", me().get("actpay", ""));
	}

	@Test
	public void vipLevelGiftWorkFundRaisingAndLoginReward() throws Exception {
		phone = new Phone();
		me().set("work", "2|1|1|0");
		phone.startAsTester();
		phone.tap("barMyaday");
		see("btn1");
		tab(0); // L1: VIP 1 claims the gifts of VIP 0 and 1
		see("title: VIP2特权礼包");
		assertFalse(phone.all("btnGet").get(2).isEnabled());
		phone.tap("btnGet", 0);
		see("name: 特训函×10");
		assertEquals("20:1", me().get("vipbuy2", ""));
		assertEquals("1250", me().get("diamonds", ""));
		assertEquals("30", me().get("stones", ""));
		phone.tap("clostAlert");

		tab(5); // L8: the salary of the finished work in scene 1; then a new one finished at once
		see("btnStartWork: 领取工资");
		phone.tap("btnStartWork");
		see("btnStartWork: 开始打工");
		assertEquals("91200", me().get("gold", ""));
		((ViewGroup) phone.find("itemContent")).getChildAt(2).performClick(); // scene 2: 10 diamonds, 6500 gold
		phone.tap("btnStartWork");
		phone.tap("okBt");
		see("btnStartWork: 立即完成");
		assertTrue(me().get("work", ""), me().get("work", "").startsWith("1|2|2|"));
		phone.tap("btnStartWork");
		phone.tap("okBt");
		see("tvLeaveWorkNum: 今日剩余打工次数：2/4");
		assertEquals("97700", me().get("gold", ""));
		assertEquals("1230", me().get("diamonds", ""));

		tab(6); // L9
		phone.tap("btnFundRaising");
		phone.tap("okBt");
		see("tvRemainFundRaisingTimes: 今日剩余点金次数：2");
		assertEquals("107700", me().get("gold", ""));
		assertEquals("1210", me().get("diamonds", ""));

		tab(8); // L10
		phone.tap("btnGet", 0);
		see("name: 金币×2000");
		assertEquals("2,0,0", me().get("accum", ""));
	}

	/** L8 and L9 for a level 5 account with no work key: the day's times open, the first scene started; fund raising by the level 10 row. */
	@Test
	public void workAndFundRaisingOfANewAccount() throws Exception {
		phone = new Phone();
		World.Account a = GameServer.world().byAcct("teamer");
		a.set("level", "5");
		phone.startAs("teamer");
		phone.tap("barMyaday");
		see("btn1");
		tab(5);
		see("tvLeaveWorkNum: 今日剩余打工次数：0/3");
		phone.tap("btnStartWork");
		phone.tap("okBt");
		see("btnStartWork: 立即完成");
		assertTrue(a.get("work", ""), a.get("work", "").startsWith("1|0|1|"));

		tab(6);
		see("tvRemainFundRaisingTimes: 今日剩余点金次数：3");
		phone.tap("btnFundRaising");
		phone.tap("okBt");
		see("tvRemainFundRaisingTimes: 今日剩余点金次数：2");
		assertEquals("480", a.get("diamonds", ""));
	}

	@Test
	public void upgradePackExchangesAndStarCardCollection() throws Exception {
		phone = new Phone();
		phone.startAsTester();
		phone.tap("barMyaday");
		see("btn1");
		tab(9); // L11: the level 10 pack
		phone.tap("receive_btn", 0);
		see("name: 林风×1");
		assertEquals("10", me().get("upgradegot", ""));
		phone.tap("clostAlert");

		tab(10); // L12: 10 training letters for 5000 gold
		phone.tap("exchange_btn", 0);
		see("item_title: 金币兑换(1/5)");
		assertEquals("10", me().get("stones", ""));
		assertEquals("103000", me().get("gold", ""));
		phone.back();
		tab(11); // senior: the 10007 card for a 10011
		phone.tap("exchange_btn", 0);
		see("item_title: 金币兑换(1/1)");
		assertEquals("3:1", me().get("exchange4", ""));
		phone.back();

		tab(12); // L13: the new 10011 card completes row 1
		see("target_count: (1/1)");
		phone.tap("receive_btn", 0);
		see("msg: 领取成功");
		assertEquals("1:1", me().get("collect", ""));
		assertEquals("1350", me().get("diamonds", ""));
	}

	@Test
	public void firstChargePaybackMonthCardAndStarPlayerList() throws Exception {
		phone = new Phone();
		me().set("firstpay", "1");
		me().set("mooncard", "1|1|" + (System.currentTimeMillis() / 1000 - 2 * 86400 - 43200));
		phone.startAsTester();
		phone.tap("barFirstPay"); // L14
		phone.tap("btnGet");
		see("msg: 首充礼包领取成功！");
		assertEquals("2", me().get("firstpay", ""));
		assertEquals("138000", me().get("gold", ""));
		phone.back();
		tab(3); // L6: a star player pack of charge.csv goes to the pay order and the billing, which answers unpaid
		see("cost: 充值10元");
		phone.tap("receive_btn");
		phone.run(3000);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertTrue(me().get("order", ""), me().get("order", "").endsWith("|5|1000|unpaid"));
		assertEquals("1300", me().get("diamonds", ""));
		phone.tap("btnMainWnd");
		assertFalse(phone.screen().contains("barFirstPay"));

		phone.tap("barPayBack"); // L15
		see("tvGetTrea:  x 300");
		phone.tap("btnGet");
		see("msg: 返利领取成功！");
		assertTrue(me().get("payback", "").startsWith("5000|0|300|"));
		assertEquals("1600", me().get("diamonds", ""));
		phone.back();

		tab(17); // L17
		see("tvDays: 剩余 27天");
		phone.tap("buyBtn");
		see("name: 钻石×100");
		phone.tap("clostAlert");
		see("buyBtn: 已领取");
		assertTrue(me().get("mooncard", "").startsWith("1|0|"));
		assertEquals("1700", me().get("diamonds", ""));
	}

	@Test
	public void scratchCardFreeDrinkAndBigWinner() throws Exception {
		phone = new Phone().at(LocalTime.of(19, 0)); // the server's clock in a free drink slot
		phone.startAsTester();
		phone.tap("barScratch"); // L16: the free ticket, its 10 diamonds doubled, then a ticket bought
		see("tvFreeDay: 您今天还有 1 次的免费次数。");
		phone.tap("quickShowBtn");
		see("tvFreeDay: 您今天还有 0 次的免费次数。");
		phone.tap("getRewardBtn", 0); // enabled once both scratch areas, drawn, are cleared
		see("tips: 恭喜获得10钻石");
		phone.tap("doItBtn");
		see("tips: 恭喜获得20钻石");
		phone.tap("getBtn");
		assertTrue(phone.waitFor("getRewardBtn", 3000));
		assertEquals("1220", me().get("diamonds", ""));
		phone.tap("quickShowBtn");
		see("是否花费20钻石刮一次？");
		phone.tap("okBt");
		assertEquals("1200", me().get("diamonds", ""));
		assertEquals("0|20|2", me().get("scratch", ""));

		tab(18); // L18
		phone.tap("drinkBtn");
		see("drinkBtn: 已经饮用");
		assertEquals("120/120", me().get("energy", ""));
		phone.tap("btnMainWnd");

		phone.tap("barBigWinner"); // L20: 5000 gold, then the pool of 3020 less 30% tax at VIP 1
		see("bigBouns: 3000");
		phone.tap("lottery_btn");
		phone.run(8000);
		assertEquals("93000", me().get("gold", ""));
		phone.tap("lottery_btn", 0);
		see("可以直接领取钻石2114");
		phone.tap("get_immediate_btn");
		assertEquals("3294", me().get("diamonds", ""));
		assertEquals("球场新星|3020|0", GameServer.world().world.get("bigwinner", ""));
	}

	@Test
	public void shortOfDiamondsGetsThePayPrompt() throws Exception {
		phone = new Phone();
		me().set("diamonds", "0");
		phone.startAsTester();
		phone.tap("barMyaday");
		see("btn1");
		tab(5); // L8: scene 2 costs 10 diamonds
		((ViewGroup) phone.find("itemContent")).getChildAt(2).performClick();
		phone.tap("btnStartWork");
		phone.tap("okBt");
		see("payBtn");
		phone.back();
		tab(6); // L9: 20 diamonds
		phone.tap("btnFundRaising");
		see("payBtn");
		phone.back();
		phone.tap("btnMainWnd");
		phone.tap("barBigWinner"); // L20: 10 diamonds
		see("lottery_btn");
		phone.tap("lottery_btn");
		see("payBtn");
		int[] sent = { 932, 917, 1440 };
		for (int cmd : sent)
			assertFalse(GameServer.received.toString(), GameServer.received.contains(cmd));
		assertEquals("0|0|3|0", me().get("work", ""));
	}
}
