/*
 * Runs the tutorial guide chapter by chapter and checks, after the key steps, both the screen text
 * and the account state in the server's world. Every guided tap goes through guide(), which finds
 * the newest guide window showing a given tip and taps the view the screen names beside it. The
 * first chapter starts from an empty phone and creates the role; the later chapters log in as
 * accounts that already stand at the start of their chapter. CareerTest.skipFight drives the
 * fights.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/**
 * The tutorial guide (O1-O5): each chapter from its first step to its last, the highlight taking the taps. The new
 * player's chapter runs first: its role creation needs the first start of the JVM.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/**
	 * Waits for the guide showing this tip and taps what the screen names as taking its tap (the highlight or
	 * the guide itself), in the topmost such guide: the n-th guide window shown.
	 */
	static void guide(Phone phone, String tip) {
		// The whole method fails here if the tip does not show within five seconds.
		assertTrue(phone.screen(), phone.waitFor("desc: " + tip, 5000));
		String screen = phone.screen();
		// Each match is a bracketed id starting with guider, then its line break, then text with
		// no '-' up to the tip, so the tip cannot be paired with a guider id across a '-' in
		// between.
		Matcher m = Pattern.compile("\\[(guider[/0-9]*)\\]\n[^-]*desc: " + Pattern.quote(tip)).matcher(screen);
		int at = -1;
		// Moves to the last match on the screen: each find starts one past the previous match.
		// With no match, at stays -1.
		while (m.find(at + 1))
			at = m.start();
		// The loop ended on a failed find, so find(at) runs the match at the last start again to
		// fill group(1); when at is -1 the short-circuit keeps find(-1) from being called.
		assertTrue(screen, at >= 0 && m.find(at));
		// The index counts the "[guider" entries before the match: with two earlier ones, split
		// gives three pieces and the tap goes to index 2. The -1 limit keeps trailing empty
		// pieces, so an entry right before the match still counts.
		phone.tap(m.group(1), screen.substring(0, at).split("\\[guider", -1).length - 1);
		phone.run(300);
	}

	@Test
	public void chapter1And2LeadANewPlayerThroughTheFirstCareerFightThenToTheShopTheQuestsAndTraining() throws Exception {
		// Must be the first start of the JVM, so the server creates this player as g100001.
		Phone phone = new Phone().start();
		assertTrue(phone.screen(), phone.waitFor("defaultServ: 本地球场", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("game_prelude_text", 10000));
		while (!phone.screen().contains("btnCreateRole"))
			phone.run(2500).tap("touch_view");
		phone.type("etUsernickname", "新经理").tap("btnCreateRole");
		while (phone.waitFor("touch_view", 3000))
			phone.run(2500).tap("touch_view");
		World.Account me = GameServer.world().byAcct("g100001");
		guide(phone, "欢迎你，新经理经理！");
		guide(phone, "比赛获胜可以获得金币");
		guide(phone, "点击这里进入比赛");
		guide(phone, "选择第一个关卡");
		guide(phone, "点击这里");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 街头新手", 3000));
		guide(phone, "挑战");
		CareerTest.skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("left_score: 81", 5000));
		assertTrue(phone.screen(), phone.screen().contains("right_score: 60"));
		phone.touch(null, -1);
		// This alert may or may not come; it is closed only if it shows within two seconds.
		if (phone.waitFor("alert_title: 小秘书", 2000))
			phone.tap("clostAlert");
		guide(phone, "点击这里返回");
		assertEquals("40110001|0|3,0|1,0|81", me.get("pve40110001", ""));
		assertEquals("1001:1/1", me.get("quest", ""));
		assertEquals(2, me.getInt("level", 0));

		guide(phone, "经理，球队需要更多好球员");
		guide(phone, "点击这里进入商城");
		guide(phone, "选择这个礼包");
		guide(phone, "点击购买");
		assertTrue(phone.screen(), phone.waitFor("leftTv2: 0", 3000));
		assertEquals(3, me.bag.size());
		guide(phone, "点击这里返回");
		guide(phone, "完成任务可以获得丰厚奖励");
		guide(phone, "点击这里打开任务");
		assertTrue(phone.screen(), phone.screen().contains("name: 初露锋芒"));
		guide(phone, "点击领取任务奖励");
		assertTrue(phone.screen(), phone.waitFor("msg: 恭喜您获得金币×1000， 经验×100", 3000));
		assertEquals("1001", me.get("questdone", ""));
		assertEquals(3, me.getInt("level", 0));
		guide(phone, "点击这里返回");
		guide(phone, "点击选择球员");
		guide(phone, "点击这里训练球员");
		guide(phone, "勾选低星卡牌作为训练材料");
		guide(phone, "点击开始训练");
		assertTrue(phone.screen(), phone.waitFor("tvLevel: Lv2", 3000));
		assertEquals(2, me.team.get(5).level);
		assertEquals(1, me.bag.size());
		guide(phone, "训练完成，点击返回");
		guide(phone, "经理，会见球星可以获得经验和金币");
	}

	@Test
	public void chapter3LeadsToAMeet() throws Exception {
		Phone phone = new Phone().startAs("tut100182");
		World.Account me = GameServer.world().byId(100182);
		guide(phone, "经理，会见球星可以获得经验和金币");
		guide(phone, "点击这里会见");
		assertTrue(phone.screen(), phone.waitFor("golds: 900", 3000));
		guide(phone, "点击这里会见");
		assertTrue(phone.screen(), phone.waitFor("desc: 点击这里返回", 8000));
		// The starting gold plus the 900 shown by the first meet plus 1000 more.
		assertEquals(10900 + 900 + 1000, me.getInt("gold", 0));
		assertEquals("4", me.get("level", ""));
		guide(phone, "点击这里返回");
		assertTrue(phone.screen(), phone.waitFor("desc: 竞技场开放了！", 3000));
	}

	@Test
	public void chapter4LeadsToArenaRecruitBenchAndTasksThenTheBountyGuide() throws Exception {
		Phone phone = new Phone().startAs("tut100183");
		World.Account me = GameServer.world().byId(100183);
		guide(phone, "竞技场开放了！");
		guide(phone, "点击这里进入竞技场");
		guide(phone, "点击挑战对手");
		CareerTest.skipFight(phone);
		// The fight's result screen takes touches until the challenge count shows 9.
		while (!phone.waitFor("aviChanTimes: 剩余挑战次数：9", 2000))
			phone.touch(null, -1);
		// The second and third fields may be 1|0 or 0|1, and the fourth must be 1.
		assertTrue(me.get("arena", ""), me.get("arena", "").matches("\\d+\\|(1\\|0|0\\|1)\\|1\\|.*"));
		guide(phone, "点击这里返回");
		guide(phone, "点击这里打开活动");
		guide(phone, "点击领取四星球员");
		guide(phone, "选择这个活动");
		assertTrue(phone.screen(), phone.waitFor("btnSelect: 确定", 3000));
		assertEquals(0, me.getInt("diamonds", 0));
		assertTrue(me.get("lotteryfree", ""), me.get("lotteryfree", "").startsWith("2:"));
		guide(phone, "点击这里返回");
		guide(phone, "点击这里添加替补球员");
		guide(phone, "选择这名球员");
		guide(phone, "点击更换");
		assertEquals(7, me.team.size());
		guide(phone, "点击这里返回");
		guide(phone, "经理，完成任务还能得到新球员");
		guide(phone, "点击这里打开任务");
		assertTrue(phone.screen(), phone.screen().contains("name: 初入竞技场\namount: [完成]"));
		guide(phone, "点击领取任务奖励");
		assertTrue(phone.screen(), phone.waitFor("msg: 恭喜您获得3星球员(陈晓)×1， 金币×1000", 3000));
		assertEquals("1001,1004", me.get("questdone", ""));
		guide(phone, "点击这里返回");
		guide(phone, "用新球员换下一星球员");
		guide(phone, "点击这名球员");
		assertTrue(phone.screen(), phone.screen().contains("name: 街球少年"));
		guide(phone, "点击更换");
		guide(phone, "选择这名球员");
		guide(phone, "点击更换");
		assertEquals(10005, me.team.get(4).id);
		guide(phone, "点击这里返回");
		guide(phone, "点击这里打开任务");
		assertTrue(phone.screen(), phone.waitFor("desc: 引导结束，祝你早日带领球队夺冠！", 3000));
		guide(phone, "引导结束");
		// After the guide ends, the challenge bar starts the next guide, which the "点击" tip picks
		// up.
		phone.tap("btnBack").tap("barChal");
		guide(phone, "点击");
		assertTrue(phone.screen(), phone.waitFor("btnPvp", 3000));
		phone.tap("btnPvp");
		CareerTest.skipFight(phone);
		while (!phone.waitFor("desc: 点击返回", 2000))
			phone.touch(null, -1);
		guide(phone, "点击返回");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_name: 四级经理", 3000));
		// The energy this account holds after the last fight.
		assertEquals("98/100", me.get("energy", ""));
	}
}
