package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/** Arena (H1-H4), bounty and poaching (H5-H7) and meet (H8), from the main window's centre bar. */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {

	/** Waits for the fight window, skips to its end, and closes its result with a touch; returns the result's screen. */
	private static String fight(Phone phone) {
		assertTrue(phone.screen(), phone.waitFor("score_left", 20000));
		phone.run(6500);
		phone.tap("ly_match_skip");
		assertTrue(phone.screen(), phone.waitFor("left_score", 10000));
		String result = phone.screen();
		phone.run(1000);
		List<View> roots = phone.roots();
		View top = roots.get(roots.size() - 1);
		long now = SystemClock.uptimeMillis();
		top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		phone.run(1000);
		return result;
	}

	/** The tester, with only the arena's opponents and the first accounts of the world to meet in the bounty and poaching lists. */
	private static Phone opponentsOnly() throws Exception {
		Phone phone = new Phone();
		GameServer.world().accounts.removeIf(a -> a.id() > 100004 && a.id() / 10 != 10017);
		return phone.startAsTester();
	}

	private static int[] arena(int uid) {
		String[] f = GameServer.world().byId(uid).get("arena", "").split("\\|");
		return new int[] { Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]) };
	}

	/** H1 opens the arena with rank, record and the five ranks above; H3 its ranking; H4 claims the rank reward and shows the reward rules. */
	@Test
	public void arenaOpensRanksAndPaysTheRankReward() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barArean");
		assertTrue(phone.screen(), phone.waitFor("iRank: 我的排名：8", 10000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("wincount: 战绩： 3胜/2负"));
		assertTrue(screen, screen.contains("aviChanTimes: 剩余挑战次数：10"));
		assertTrue(screen, screen.contains("competitorRanking: 排名 :7\nname: 飞人小杰"));
		assertTrue(screen, screen.contains("competitorRanking: 排名 :3\nname: 空中飞人"));
		assertFalse(screen, screen.contains("扣篮大师"));

		phone.tap("rankingBtn");
		assertTrue(phone.screen(), phone.waitFor("name: 扣篮大师", 10000));
		assertTrue(phone.screen(), phone.screen().contains("rank: 第8名\nname: 球场新星"));
		phone.tap("clostAlert");

		phone.tap("receive");
		assertTrue(phone.screen(), phone.waitFor("name: 金币×30000", 10000));
		assertTrue(phone.screen(), phone.screen().contains("name: 钻石×100"));
		World.Account me = GameServer.world().byAcct("tester");
		assertEquals(118000, me.getInt("gold", 0));
		assertEquals(1300, me.getInt("diamonds", 0));
		phone.tap("clostAlert");
		phone.run(1500);
		assertFalse(phone.screen(), phone.screen().contains("receive"));

		phone.tap("lookRewar");
		assertTrue(phone.screen(), phone.waitFor("tvTop: 当前排名：第8名", 5000));
		assertTrue(phone.screen(), phone.screen().contains("tvRank: 第2-10名\nrewName: 亚军礼包"));
	}

	/** Taps the challenge of the nearest challenger and confirms paying 20 diamonds. */
	private static void challengeNearestPaid(Phone phone) {
		ViewGroup list = (ViewGroup) phone.find("competitorsLayout");
		list.getChildAt(0).findViewById(com.master.ballui.R.id.challenge).performClick();
		assertTrue(phone.screen(), phone.waitFor("是否花费20钻石挑战一次？", 5000));
		phone.tap("okBt");
	}

	/**
	 * H2: a challenge of a list that changed meanwhile is refused with the new list; a paid challenge past the
	 * free ones wins the rank above; then the day's challenges are used up.
	 */
	@Test
	public void arenaChallengeTakesTheRankAndEndsWhenCountsAreUsed() throws Exception {
		Phone phone = new Phone();
		GameServer.world().byAcct("tester").set("arena", "8|3|2|10|0|" + GameServer.world().loaded);
		phone.startAsTester();
		phone.tap("barArean");
		assertTrue(phone.screen(), phone.waitFor("aviChanTimes: 剩余挑战次数：0", 10000));
		assertTrue(phone.screen(), phone.screen().contains("vipRemainTimes: VIP1还有1次额外挑战次数"));
		GameServer.world().byId(100003).set("arena", "6|5|4|0|0|0");
		GameServer.world().byId(100174).set("arena", "7|6|6|0|0|0");
		challengeNearestPaid(phone);
		assertTrue(phone.screen(), phone.waitFor("排名已经变化，请刷新后再挑战", 5000));
		assertTrue(phone.screen(), phone.screen().contains("competitorRanking: 排名 :7\nname: 外线杀手"));
		assertEquals(1200, GameServer.world().byAcct("tester").getInt("diamonds", 0));
		phone.back();

		challengeNearestPaid(phone);
		String result = fight(phone);
		assertTrue(result, result.contains("team_name_right: 外线杀手"));
		assertEquals(7, arena(100002)[0]);
		assertEquals(4, arena(100002)[1]);
		assertEquals(11, arena(100002)[3]);
		assertEquals(8, arena(100174)[0]);
		assertEquals(1180, GameServer.world().byAcct("tester").getInt("diamonds", 0));
		assertTrue(phone.screen(), phone.waitFor("iRank: 我的排名：7", 10000));
		assertTrue(phone.screen(), phone.screen().contains("wincount: 战绩： 4胜/2负"));

		phone.tap("challenge");
		assertTrue(phone.screen(), phone.waitFor("今日挑战次数已用完！", 5000));
	}

	/** H2 in the tutorial: a level 4 player's challenger in the first slot is the simulated one (909). */
	@Test
	public void tutorialArenaChallengesTheSimulatedChallenger() throws Exception {
		Phone phone = new Phone();
		GameServer.world().byAcct("g100001").set("sdk", "");
		GameServer.world().byAcct("ar100175").set("sdk", "v5ucsid1");
		phone.start();
		assertTrue(phone.screen(), phone.waitFor("btnStartGame", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_name: 新秀小将", 15000));
		phone.tap("barArean");
		assertTrue(phone.screen(), phone.waitFor("name: 神秘经理", 10000));
		assertTrue(phone.screen(), phone.screen().contains("iRank: 我的排名：9"));
		phone.tap("challenge");
		String result = fight(phone);
		assertTrue(result, result.contains("team_name_right: 神秘经理"));
		assertTrue(GameServer.received.toString(), GameServer.received.contains(909) && !GameServer.received.contains(901));
		assertEquals(1, arena(100175)[1]);
	}

	/** H5 bounty list, refresh and nickname search (a too-short name refused), H7 a won bounty fight. */
	@Test
	public void bountyListSearchAndFight() throws Exception {
		Phone phone = opponentsOnly();
		phone.tap("barChal");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: 飞人小杰", 10000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("playerNickname: 三分射手\nplayerLv: Lv 12\ntvAttack: 攻击：612-748\ntvMoney: 6000"));
		assertFalse(screen, screen.contains("外线杀手"));
		phone.run(3000);
		phone.tap("btnRefresh");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: 外线杀手", 10000));

		phone.tap("btnSearch");
		phone.type("etUserName", "ab");
		phone.tap("btnAddFriend");
		assertTrue(phone.screen(), phone.waitFor("昵称须为2-6个汉字或4-12个字母数字", 3000));
		phone.back();
		phone.type("etUserName", "篮板怪兽");
		phone.tap("btnAddFriend");
		assertTrue(phone.screen(), phone.waitFor("tvMoney: 2700", 10000));
		assertFalse(phone.screen(), phone.screen().contains("外线杀手"));

		phone.tap("btnChallenge");
		assertTrue(phone.screen(), phone.waitFor("rewGold:  + 2700", 5000));
		assertTrue(phone.screen(), phone.screen().contains("rewExp: 61"));
		phone.tap("btnPvp");
		String result = fight(phone);
		assertTrue(result, result.contains("left_score: 73\nright_score: 68\nteam_name_right: 篮板怪兽"));
		assertTrue(result, result.contains("get_exp: 获得经验：61") && result.contains("item_name: +2700"));
		World.Account me = GameServer.world().byAcct("tester");
		assertEquals("78/120", me.get("energy", ""));
		assertEquals(88000 + 2700, me.getInt("gold", 0));
		assertEquals(4800 + 61, me.getInt("exp", 0));
		assertEquals(27000 - 2700, GameServer.world().byId(100173).getInt("gold", 0));
	}

	/** H7 against a team the bounty list offers among the friends of the world file; the energy shown is the server's. */
	@Test
	public void bountyFightAgainstAFriendChargesEnergyOnce() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barChal");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: ", 10000));
		phone.tap("btnSearch");
		phone.type("etUserName", "后卫小飞");
		phone.tap("btnAddFriend");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: 后卫小飞", 10000));
		phone.tap("btnChallenge");
		phone.tap("btnPvp");
		String result = fight(phone);
		assertTrue(result, result.contains("team_name_right: 后卫小飞"));
		assertEquals("78/120", GameServer.world().byAcct("tester").get("energy", ""));
		phone.tap("btnMainWnd");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_tv_physical: 78/120", 3000));
	}

	/** H6 poaching list with the success ratios, H7 a lost poaching fight. */
	@Test
	public void poachingListAndFight() throws Exception {
		Phone phone = opponentsOnly();
		phone.tap("barChal");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: 飞人小杰", 10000));
		phone.tap("btnPoaching");
		assertTrue(phone.screen(), phone.waitFor("playerNickname: 篮板怪兽\nplayerLv: Lv 9\ntvAttack: 攻击：450-550\ntvRatio: 低", 10000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("playerNickname: 三分射手\nplayerLv: Lv 12\ntvAttack: 攻击：612-748\ntvRatio: 中"));
		assertFalse(screen, screen.contains("扣篮大师"));

		phone.tap("btnChallenge");
		assertTrue(phone.screen(), phone.waitFor("opponentNickName: 铁闸后卫", 5000));
		assertTrue(phone.screen(), phone.screen().contains("tipevn: 挖角战消耗体力2点"));
		phone.tap("btnPvp");
		String result = fight(phone);
		assertTrue(result, result.contains("right_score: 74\nteam_name_right: 铁闸后卫"));
		World.Account me = GameServer.world().byAcct("tester");
		assertEquals("78/120", me.get("energy", ""));
		assertEquals(4800 + 50, me.getInt("exp", 0));
	}

	/** H8: a meet pays the level's gold and exp and the wheel's prize; the next one's prize is the NPC team fight. */
	@Test
	public void meetPaysThenFightsTheNpcTeam() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barMeeting");
		assertTrue(phone.screen(), phone.waitFor("golds: 3000", 10000));
		assertTrue(phone.screen(), phone.screen().contains("consume: 5"));
		phone.tap("meet");
		assertTrue(phone.screen(), phone.waitFor("energy: 75", 10000));
		assertTrue(phone.screen(), phone.waitFor("leftTv1: 92000", 5000));
		World.Account me = GameServer.world().byAcct("tester");
		assertEquals(88000 + 3000 + 1000, me.getInt("gold", 0));
		assertEquals(4800 + 300, me.getInt("exp", 0));
		phone.run(4000);
		phone.tap("meet");
		String result = fight(phone);
		assertTrue(result, result.contains("team_name_right: 联赛劲旅"));
		assertEquals("70/120", me.get("energy", ""));
		assertTrue(GameServer.received.toString(), GameServer.received.contains(761));
	}

	/** H8 with too little energy: the energy pill window opens instead of a meet. */
	@Test
	public void meetWithoutEnergyOffersPills() throws Exception {
		Phone phone = new Phone();
		GameServer.world().byAcct("tester").set("energy", "3/120");
		phone.startAsTester();
		phone.tap("barMeeting");
		assertTrue(phone.screen(), phone.waitFor("consume: 5", 10000));
		phone.tap("meet");
		assertTrue(phone.screen(), phone.waitFor("tvUsePillNum", 5000));
		assertFalse(GameServer.received.toString(), GameServer.received.contains(760));
	}
}
