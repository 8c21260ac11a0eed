/*
 * Drives the world boss screens through a Robolectric phone against an in-process game server and
 * checks both the screen text and the world's stored fields. Each test makes a fresh Phone with a
 * pinned clock and may rewrite the tester's or world's keys before startAsTester; it then taps
 * through the screens. Helpers from CareerTest skip fights and find views by their text.
 * GameServer.received records the command numbers sent, so a refused action is checked by its
 * number being absent.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/**
 * The world boss (H9-H12): enter and poll, attack with the multiple glory offer and the paid CD
 * clear, the rank rewards and the two introductions. The boss (world.txt) has taken 120 of its 500
 * hits; it is open from level 10 all day but its last ten minutes (world_boss_para.csv): the tests play at noon,
 * and in those minutes for the waiting image (H10).
 */
@RunWith(RobolectricTestRunner.class)
public class BossTest {

	static World.Account tester() {
		return GameServer.world().byAcct("tester");
	}

	@Test
	public void enterPollAttackWithGloryAndClearTheCd() throws Exception {
		Phone phone = new Phone().at(LocalTime.NOON).startAsTester();
		phone.tap("barWorldBoss");
		assertTrue(phone.screen(), phone.waitFor("bossName: 巨星偶像", 5000));
		String screen = phone.screen();
		// 380 is the 500 hits less the 120 already taken.
		assertTrue(screen, screen.contains("hertTimes: 剩余次数:380/500"));
		assertTrue(screen, screen.contains("my_point: 积分:0"));
		assertTrue(screen, screen.contains("rank: 1\nname: 三分射手\nexportValue: 410\nrank: 2\nname: 飞人小杰\nexportValue: 260"));

		phone.touch("boss_img", -1); // the first attack of the day offers multiple glory
		assertTrue(phone.screen(), phone.screen().contains("multiples: 三倍荣耀\ncost: 20"));
		phone.tap("multip_glory_btn"); // the last offer: x3 for 20 diamonds (VIP 1)
		assertTrue(phone.screen(), phone.waitFor("三倍荣耀使用成功", 3000));
		// Using the offer starts the fight, which is skipped to its result.
		CareerTest.skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("left_score: 62", 3000));
		screen = phone.screen();
		assertTrue(screen, screen.contains("right_score: 77"));
		assertTrue(screen, screen.contains("item_name: +620\nitem_name: 荣誉*18"));
		phone.touch(null, -1);
		screen = phone.screen();
		assertTrue(screen, screen.contains("my_point: 积分:62"));
		assertTrue(screen, screen.contains("my_glory: 荣耀:168"));
		// Only the 00: prefix is checked, so the test does not depend on the seconds left.
		assertTrue(screen, screen.contains("cd_timer: 00:"));
		// The counter changes only on a later refresh, hence the long wait for 379.
		assertTrue(phone.screen(), phone.waitFor("hertTimes: 剩余次数:379/500", 10000));
		// 1180 is the starting 1200 less the 20 diamonds of the triple glory.
		assertEquals(1180, tester().getInt("diamonds", 0));

		phone.touch("boss_img", -1); // in the CD: pay to clear it
		assertTrue(phone.screen(), phone.screen().contains("msg: 是否花费5钻石消除CD直接比赛"));
		phone.tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("team_name_right: 巨星偶像", 5000));
		// The CD clear takes 5 more, from 1180 to 1175.
		assertEquals(1175, tester().getInt("diamonds", 0));
		// Points go from 62 to 124 because the second fight scores 62 again, glory goes from 168
		// to 186 by another 18, and the boss's hits go from 120 to 122.
		assertEquals(124, tester().getInt("bosspoints", 0));
		assertEquals(186, tester().getInt("glory", 0));
		assertTrue(GameServer.world().world.get("boss", "").startsWith("10011|巨星偶像|122|"));
	}

	@Test
	public void beatenBossRewardsIntroductionsAndTheDiamondCheck() throws Exception {
		Phone phone = new Phone().at(LocalTime.NOON);
		// Hits at 500, the full count, make the boss beaten.
		GameServer.world().world.set("boss", "10011|巨星偶像|500|10011:5:15");
		tester().set("bosspoints", "300");
		// 30 diamonds are below the 60 of the double offer, which leads to the pay prompt.
		tester().set("diamonds", "30");
		phone.startAsTester();
		phone.tap("barWorldBoss");
		assertTrue(phone.screen(), phone.waitFor("偶像已被击败！", 5000));
		phone.back();

		phone.tap("double_glory_btn");
		// The button is found by its price text, climbing parents until the view whose id name is
		// multip_glory_btn.
		View two = CareerTest.find(phone.roots().get(phone.roots().size() - 1), "60");
		while (!"multip_glory_btn".equals(two.getResources().getResourceEntryName(two.getId())))
			two = (View) two.getParent();
		two.performClick(); // x2 costs 60 diamonds: the pay prompt
		phone.run(500);
		assertTrue(phone.screen(), phone.screen().contains("payBtn: 充值"));
		// 1416 never reaching the server shows that the short balance stops the request on the
		// client.
		assertFalse(GameServer.received.contains(1416));
		phone.tap("cancelBtn");

		phone.tap("get_reward_btn");
		assertTrue(phone.screen(), phone.waitFor("item_desc: x200", 3000));
		assertTrue(phone.screen().contains("my_point: 300"));
		phone.tap("get_reward_btn");
		assertTrue(phone.screen(), phone.waitFor("领取成功", 3000));
		// The disabled button shows the reward can be claimed once.
		assertFalse(phone.find("get_reward_btn").isEnabled());
		// 230 is the 30 set above plus the 200 shown before claiming.
		assertEquals(230, tester().getInt("diamonds", 0));
		assertEquals(200, tester().getInt("glory", 0));
		phone.back();
		phone.back();

		phone.tap("reward_introduce_btn");
		assertTrue(phone.screen(), phone.waitFor("item: 伤害排名第一：获得钻石500和大量荣誉", 2000));
		phone.back();
		phone.tap("worldboss_introduce");
		assertTrue(phone.screen(), phone.waitFor("detail_introduce: 世界Boss规则", 2000));
	}

	@Test
	public void belowTheOpenLevelTheBossStaysShut() throws Exception {
		Phone phone = new Phone().at(LocalTime.NOON);
		// Level 9 is one below the opening level.
		tester().set("level", "9");
		phone.startAsTester();
		phone.tap("barWorldBoss");
		assertTrue(phone.screen(), phone.waitFor("世界Boss 10级开放", 2000));
		// 1413 is never sent, so the level check happens before any request.
		assertFalse(GameServer.received.contains(1413));
	}

	@Test
	public void beforeItsTimeTheWaitingImageAsksForPatience() throws Exception {
		// 23:55 falls in the last ten minutes, when the boss is shut and the waiting image shows.
		Phone phone = new Phone().at(LocalTime.of(23, 55)).startAsTester();
		phone.tap("barWorldBoss");
		assertTrue(phone.screen(), phone.waitFor("bossName: 下一个偶像是你吗？", 5000));
		phone.touch("qingzi_img", -1);
		assertTrue(phone.screen(), phone.waitFor("亲，未到开启时间，请耐心等待哦", 2000));
		// No glory offer opens from the waiting image.
		assertFalse(phone.screen(), phone.screen().contains("multip_glory_btn"));
	}
}
