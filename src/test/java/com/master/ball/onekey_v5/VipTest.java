/*
 * Drives the VIP window as the tester account and checks each reward or charge both on the screen
 * and in that account's fields in the server's world. tapIn finds a button by the text in its row:
 * withText returns the first shown view whose text matches exactly, and tapIn searches from there
 * upward for the id. The diamonds are set before the start so the game loads 400. Each purchase
 * then lowers them (400, 250, 50) until the next gift needs a charge that the billing leaves
 * unpaid.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import server.World;

/**
 * The VIP window and its tabs (M1), the daily gift (M2), a VIP shop purchase (M3), a one-time gift
 * (M4), too few diamonds for the next, then the charge (M5) and buying gold (M6), which the billing
 * answers unpaid: nothing is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

	/** Taps the view with this id in the row that shows this text. */
	private static void tapIn(Phone phone, String text, String id) {
		// Roots are searched in order, and only the first matching text in each root is tried.
		for (View root : phone.roots()) {
			View row = withText(root, text);
			// Walking up from the text means the nearest enclosing view that holds the id wins, so
			// the button of the text's own row is taken before one of another row.
			for (; row != null; row = (View) row.getParent()) {
				View v = row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
				// Hidden or disabled buttons are passed over, and the search goes on to the next
				// ancestor.
				if (v != null && v.isShown() && v.isEnabled()) {
					v.performClick();
					phone.run(300);
					return;
				}
			}
		}
		// The screen dump shows what was shown when no button was found.
		throw new AssertionError("no " + id + " by " + text + ":\n" + phone.screen());
	}

	private static View withText(View v, String text) {
		// Unlike a contains check, "60" here matches only a view whose whole text is 60.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	@Test
	public void vipGiftsShopAndUnpaidCharge() throws Exception {
		Phone phone = new Phone();
		World.Account me = GameServer.world().byAcct("tester");
		// 400 diamonds: 150 for the VIP0 gift leaves 250, and the VIP1 gift leaves 50.
		me.set("diamonds", "400");
		phone.startAsTester();
		phone.tap("barVip");
		assertTrue(phone.screen(), phone.waitFor("upgrade_alert: 再充值500钻石即可升级到VIP2", 5000));
		assertTrue(phone.screen().contains("vip_cur_level: VIP1"));
		assertTrue(phone.screen().contains("goldCorn_count: 88000"));
		assertTrue(phone.screen().contains("diamond_count: 400"));

		phone.tap("privilege_btn");
		assertTrue(phone.screen(), phone.waitFor("VIP2：体力饮料使用次数+2", 5000));

		phone.tap("daily_gift_btn");
		assertTrue(phone.screen(), phone.waitFor("item_desc: x10000", 5000));
		tapIn(phone, "x10000", "btn_receive");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 获得奖励", 5000));
		assertTrue(phone.screen().contains("name: 金币×10000"));
		// 88000 before, plus the 10000 of the daily gift.
		assertEquals(98000, me.getInt("gold", 0));
		assertEquals(4, me.getInt("pills", 0));
		phone.tap("clostAlert");
		assertFalse(phone.screen().contains("btn_receive"));

		phone.tap("shop_btn");
		assertTrue(phone.screen(), phone.waitFor("title: VIP0超值礼包", 5000));
		tapIn(phone, "VIP0超值礼包", "buy");
		assertTrue(phone.screen(), phone.screen().contains("是否花费150钻石购买该礼包？"));
		phone.tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 获得奖励", 5000));
		assertEquals(250, me.getInt("diamonds", 0));
		assertEquals("30:1", me.get("vipbuy4", ""));
		phone.tap("clostAlert");
		assertTrue(phone.screen(), phone.screen().contains("limiteCount: 每日可购买：1/1"));

		phone.tap("shop_gift_btn");
		assertTrue(phone.screen(), phone.waitFor("title: VIP1超值礼包", 5000));
		tapIn(phone, "VIP1超值礼包", "buy");
		phone.tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 获得奖励", 5000));
		assertEquals(50, me.getInt("diamonds", 0));
		assertEquals("31:1", me.get("vipbuy1", ""));
		phone.tap("clostAlert");
		// split counts the occurrences: one piece more than the number of times the text appears.
		assertEquals(1, phone.screen().split("limiteCount: 永久限购1次").length - 1);

		phone.tap("level_gift_btn");
		// With only 50 diamonds left, buying this gift again leads to the charge offer instead of
		// the confirm.
		tapIn(phone, "VIP1超值礼包", "buy");
		assertTrue(phone.screen(), phone.waitFor("payBtn", 3000));
		phone.tap("payBtn");
		assertTrue(phone.screen(), phone.waitFor("tvPayDiamond: 60", 5000));
		tapIn(phone, "60", "btnBuy");
		assertTrue(phone.screen(), phone.waitFor("tvPayDiamond: 60", 3000) && "支付取消".equals(ShadowToast.getTextOfLatestToast()));
		// The order is kept as unpaid, and no diamonds are added.
		assertEquals("100002001|1|600|unpaid", me.get("order", ""));
		assertEquals(50, me.getInt("diamonds", 0));
		// Clears the toast, so the check after buying gold reads a toast of its own and not this
		// one.
		ShadowToast.reset();

		phone.tap("btnMainWnd");
		assertTrue(phone.screen(), phone.screen().contains("new_main_scene_account_tv_gold: 158000"));
		phone.tap("barBuyGlod");
		assertTrue(phone.screen().contains("确定花费钻石购买金币吗？"));
		phone.tap("okBt");
		// Gives the gold purchase and its billing answer time to arrive.
		phone.run(3000);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// The second order of the account, again unpaid, so the gold stays at 158000.
		assertEquals("100002002|13|600|unpaid", me.all("order").get(1));
		assertEquals(158000, me.getInt("gold", 0));
		assertTrue(phone.screen(), phone.screen().contains("new_main_scene_account_tv_gold: 158000"));
	}
}
