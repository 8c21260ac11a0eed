/*
 * Tests the shop and the recruit draws as the tester, checking the screen against the server
 * account's diamonds, glory, stones, bag, contract count and the lotteryfree, lastdraw and
 * lotterycount fields. Each test seeds the account before startAsTester so the client loads those
 * values. It records the bag size before an action, so me.bag.get(bag) is the first item that the
 * action added.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/**
 * The shop purchase with its list of what was received, and too little glory (F1); the recruit tab
 * (F2), a free single draw (F3), reselecting the card (F5), a contract draw (F3), ten draws (F4) and
 * too few diamonds for ten more; after ten draws, the free single draw with too few diamonds for a
 * paid one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Indexed by item id minus 10001, so item 10001 is the first name. It lets the test find a
	 * drawn player's name on screen.
	 */
	private static final String[] NAMES = { "高山", "石磊", "林风", "叶飞", "陈晓", "雷霆", "铁牛", "夏川", "秦羽", "白鹭", "龙腾", "闪电" };

	@Test
	public void buyInShopAndRecruit() throws Exception {
		Phone phone = new Phone();
		World.Account me = GameServer.world().byAcct("tester");
		me.set("diamonds", "2000");
		// Puts one lotteryfree entry an hour ahead. The recruit tab then shows the 4-star timer at
		// 00:59 and the 5-star draw free.
		me.set("lotteryfree", "2:" + (System.currentTimeMillis() / 1000 + 3600));
		phone.startAsTester();
		int bag = me.bag.size();
		phone.tap("barShop");
		assertTrue(phone.screen(), phone.waitFor("gift_price: 现价：钻石280", 5000));
		phone.tap("buy");
		assertTrue(phone.screen().contains("msg: 确定要购买四星球员礼包"));
		phone.tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 四星球员礼包", 5000));
		// The gift costs 280, so 2000 − 280 = 1720, and it adds exactly one 4-star item.
		assertEquals(1720, me.getInt("diamonds", 0));
		assertEquals(bag + 1, me.bag.size());
		World.Item got = me.bag.get(bag);
		assertEquals(4, got.star);
		assertTrue(phone.screen(), phone.screen().contains("name: " + NAMES[got.id - 10001] + "×1"));
		assertTrue(phone.screen().contains("leftTv2: 1720"));
		phone.tap("clostAlert");

		phone.tap("other");
		assertTrue(phone.screen().contains("gift_name: 特训函"));
		phone.tap("buy");
		// With 150 glory the purchase is refused, leaving glory and stones unchanged.
		assertTrue(phone.screen(), phone.waitFor("荣誉不足！", 2000));
		assertEquals(150, me.getInt("glory", 0));
		assertEquals(20, me.getInt("stones", 0));
		phone.back();
		phone.tap("btnBack");

		bag = me.bag.size();
		phone.tap("barActivity");
		assertTrue(phone.screen(), phone.waitFor("star_5_timer_txt: 可免费领取", 5000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("star5CostTv: 288"));
		assertTrue(screen, screen.contains("star4CostTv: 100"));
		assertTrue(screen, screen.contains("star_4_timer_txt: 00:59:"));
		assertTrue(screen, screen.contains("star3CostTv: x1"));
		assertTrue(screen, screen.contains("star_3_timer_txt: x5"));

		// The free 5-star draw spends no diamonds, adds one card and records it in lastdraw as
		// "1:" plus its serial.
		phone.tap("btnStar5");
		assertTrue(phone.screen(), phone.waitFor("btnReset: 重置x50", 5000));
		assertTrue(phone.screen().contains("number: 0/3次"));
		assertEquals(1720, me.getInt("diamonds", 0));
		assertEquals(bag + 1, me.bag.size());
		assertEquals("1:" + me.bag.get(bag).serial, me.get("lastdraw", ""));
		// A reset costs 50 (1720 − 50 = 1670). It replaces the card, so the bag size stays at bag
		// + 1 while lastdraw points at the new serial.
		phone.run(2000).tap("btnReset");
		assertTrue(phone.screen(), phone.waitFor("number: 1/3次", 5000));
		assertTrue(phone.screen().contains("diamond: 1670"));
		assertEquals(1670, me.getInt("diamonds", 0));
		assertEquals(bag + 1, me.bag.size());
		World.Item card = me.bag.get(bag);
		assertEquals("1:" + card.serial, me.get("lastdraw", ""));
		assertEquals("1,0", me.get("lotterycount", "")); // the reselect is no draw towards the guarantee
		assertTrue(phone.screen(), phone.screen().contains("name: " + NAMES[card.id - 10001]));
		phone.tap("btnSelect");
		// Keeping the card starts the next free 5-star draw on a 48-hour timer, shown as 47:59
		// just after.
		assertTrue(phone.screen(), phone.screen().contains("star_5_timer_txt: 47:59:"));

		// The contract draw uses one contract (5 to 4) and no diamonds, adding a second card.
		phone.tap("btnStar3");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 获得卡牌", 5000));
		assertTrue(phone.screen().contains("star_3_timer_txt: x4"));
		assertEquals(4, me.getInt("contract", 0));
		assertEquals(bag + 2, me.bag.size());
		phone.tap("clostAlert");

		phone.tap("btnStar4");
		assertTrue(phone.screen(), phone.waitFor("star5TenCostTv: 900", 3000));
		// Ten 4-star draws cost 900 (1670 − 900 = 770) and add ten cards, so the bag reaches bag +
		// 12.
		phone.tap("btnStar5_02");
		assertTrue(phone.screen(), phone.waitFor("tenTakeBtn: 招募十次x900", 5000));
		assertEquals(10, phone.screen().split("tvName: ").length - 1);
		assertEquals(770, me.getInt("diamonds", 0));
		assertEquals(bag + 12, me.bag.size());
		// With 770 diamonds, below 900, another ten opens payBtn instead, and diamonds stay put.
		phone.tap("tenTakeBtn");
		assertTrue(phone.screen(), phone.waitFor("payBtn", 3000));
		assertEquals(770, me.getInt("diamonds", 0));
		assertFalse(phone.screen().contains("tenTakeBtn"));
	}

	/** Ten 4-star draws, then the free single draw in their window, with fewer diamonds than a paid one. */
	@Test
	public void freeDrawAfterTenDraws() throws Exception {
		Phone phone = new Phone();
		World.Account me = GameServer.world().byAcct("tester");
		// Ten draws leave 950 − 900 = 50 diamonds. The single draw shows x0 because it is free, so
		// it succeeds without payBtn even though 50 is below a paid draw.
		me.set("diamonds", "950");
		phone.startAsTester();
		phone.tap("barActivity");
		assertTrue(phone.screen(), phone.waitFor("star_4_timer_txt: 可免费领取", 5000));
		phone.tap("btnStar4");
		assertTrue(phone.screen(), phone.waitFor("star5TenCostTv: 900", 3000));
		phone.tap("btnStar5_02");
		assertTrue(phone.screen(), phone.waitFor("oneTakeBtn: 招募一次x0", 5000));
		assertEquals(50, me.getInt("diamonds", 0));
		int bag = me.bag.size();
		phone.tap("oneTakeBtn");
		assertTrue(phone.screen(), phone.waitFor("btnReset: 重置", 5000));
		assertFalse(phone.screen().contains("payBtn"));
		assertEquals(50, me.getInt("diamonds", 0));
		assertEquals(bag + 1, me.bag.size());
		phone.tap("btnSelect").tap("closeAlert").tap("btnBack"); // the recruit tab closed, with its timer
	}
}
