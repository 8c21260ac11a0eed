/*
 * Robolectric tests that drive career mode through Phone as the tester account, checking both the
 * printed screen and the server-side account record after each step. openCareer, challenge and
 * skipFight chain into the usual flow: open the stage list, dare a named opponent, then skip the
 * playback. Each test builds a fresh Phone. Values set on the account before startAsTester are in
 * place when the game logs in.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/**
 * Career mode (G1-G4), the fight playback and result (H13) and the wonderful moment (H14), as the
 * tester (chapter 40110001: 13 fields open, 33 stars, 1460 points).
 */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {

	/**
	 * Reads the live record from the server's world, so the asserts see what the game's requests
	 * changed there.
	 */
	static World.Account tester() {
		return GameServer.world().byAcct("tester");
	}

	/** Opens career mode from the main window and expands the stage in progress (the first row). */
	static ListView openCareer(Phone phone) {
		phone.tap("barMatchTable");
		assertTrue(phone.screen(), phone.waitFor("star_count: 30", 5000));
		// Expands the first stage row, and the 200 ms run gives the expanded rows time to lay out.
		phone.row("listView", 0).run(200);
		return (ListView) phone.find("listView");
	}

	/** Taps the challenge button of the counterpart row with this name, then the alert's challenge button. */
	static void challenge(Phone phone, View list, String name) {
		// Climbs from the name label until the parent holds a dare button, so the tap hits the
		// button in that opponent's row. A findViewById from the list itself would return the
		// first row's button instead.
		View row = find(list, name);
		while (((View) row.getParent()).findViewById(com.master.ballui.R.id.dare) == null)
			row = (View) row.getParent();
		((View) row.getParent()).findViewById(com.master.ballui.R.id.dare).performClick();
		assertTrue(phone.screen(), phone.waitFor("alert_title: " + name, 3000));
		phone.tap("dare");
	}

	/**
	 * Depth first in child order, returning the first TextView whose whole text equals the given
	 * text, or null when there is none.
	 */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Skips the playback once the skip unlocks and waits for the result. */
	static void skipFight(Phone phone) {
		// The right team's name marks the playback as running; the 6500 ms run lets the skip
		// unlock before the tap.
		assertTrue(phone.screen(), phone.waitFor("team_name_right: ", 8000));
		phone.run(6500).tap("ly_match_skip");
	}

	@Test
	public void openCareerSwitchEventAndChapter() throws Exception {
		Phone phone = new Phone().startAsTester();
		openCareer(phone);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("m_totalscore: 1460"));
		assertTrue(screen, screen.contains("quantity: 33/90"));
		assertTrue(screen, screen.contains("star_count: 3\n"));
		assertTrue(screen, screen.contains("tvName: 体育馆劲旅\ncount: 挑战次数：0/10"));
		assertTrue(screen, screen.contains("tvName: 体育馆新手\ncount: 挑战次数：2/10"));

		phone.tap("giant_star_btn");
		assertTrue(phone.screen(), phone.waitFor("40级开放该赛区", 2000));
		phone.back();

		phone.tap("gift_btn");
		assertTrue(phone.screen(), phone.waitFor("quantity: 0/90", 3000));
		assertTrue(phone.screen().contains("m_totalscore: 0"));
		// The first event gives the tester 88000 gold (see the known-account test).
		assertEquals(50110001, tester().ints("areas")[2]);

		phone.tap("popular_btn");
		assertTrue(phone.screen(), phone.waitFor("quantity: 33/90", 3000));
		phone.tap("tab/1");
		assertTrue(phone.screen(), phone.waitFor("quantity: 0/90", 3000));
		assertEquals(40110002, tester().ints("areas")[1]);
	}

	@Test
	public void challengeNpcPlaysTheFightAndShowsTheResult() throws Exception {
		Phone phone = new Phone().startAsTester();
		challenge(phone, openCareer(phone), "体育馆劲旅");
		skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("left_score: 75", 3000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("right_score: 64"));
		assertTrue(screen, screen.contains("item_name: +1300"));
		assertTrue(screen, screen.contains("get_exp: 获得经验：130"));
		assertTrue(screen, screen.contains("name: 高山"));
		// Touches near the top left corner of the topmost window to dismiss the result and return
		// to the stage list.
		phone.touch(null, -1);
		assertTrue(phone.screen(), phone.waitFor("quantity: 35/90", 3000));
		screen = phone.screen();
		assertTrue(screen, screen.contains("m_totalscore: 1535"));
		assertTrue(screen, screen.contains("tvName: 体育馆快攻队\ncount: 挑战次数：0/10"));
		assertTrue(screen, screen.contains("tvName: 体育馆劲旅\ncount: 挑战次数：1/10"));
		assertEquals("40110001|0|3,3,3,3,3,3,3,3,3,3,2,1,2,0|1,1,1,1,1,1,1,1,1,1,2,1,1,0|1535", tester().get("pve40110001", ""));
		assertEquals(89300, tester().getInt("gold", 0));
		assertEquals("75/120", tester().get("energy", ""));
	}

	@Test
	public void closeLossGoesToTheWonderfulMoment() throws Exception {
		Phone phone = new Phone().startAsTester();
		challenge(phone, openCareer(phone), "体育馆球队");
		skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("[click_btn]", 5000));
		// Presses the moment's button three times before the result appears.
		for (int i = 0; i < 3; i++)
			phone.find("click_btn").performClick();
		assertTrue(phone.screen(), phone.waitFor("left_score: 67+12", 8000));
		assertTrue(phone.screen().contains("right_score: 70"));
		assertTrue(phone.screen().contains("item_name: +1200"));
		assertEquals("", tester().get("moment", ""));
		// The loss still pays 1200, so 88000 becomes 89200.
		assertEquals(89200, tester().getInt("gold", 0));
		// Only the prefix is checked, since the total after a loss isn't asserted.
		assertTrue(tester().get("pve40110001", "").startsWith("40110001|0|3,3,3,3,3,3,3,3,3,3,2,1,0|1,1,1,1,1,1,1,1,1,1,2,2,0|"));
	}

	@Test
	public void rankingStarChestAndTheEnergyCheck() throws Exception {
		Phone phone = new Phone();
		// Set before login so the game starts with 3 energy, which is too little for a dare.
		tester().set("energy", "3/120");
		phone.startAsTester();
		ListView list = openCareer(phone);

		phone.tap("ranking");
		assertTrue(phone.screen(), phone.waitFor("countStor: 2", 3000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("countRank: 1460"));
		// The ranking lists the three names in this order, compared by where each first appears on
		// the screen.
		assertTrue(screen, screen.indexOf("三分射手") < screen.indexOf("球场新星") && screen.indexOf("球场新星") < screen.indexOf("飞人小杰"));
		phone.back();

		phone.tap("packs_60");
		assertFalse(phone.find("receive").isEnabled());
		phone.back();
		phone.tap("packs_30");
		phone.tap("receive");
		assertTrue(phone.screen(), phone.waitFor("领取成功", 3000));
		assertEquals(89000, tester().getInt("gold", 0));
		assertTrue(tester().get("pve40110001", "").startsWith("40110001|1|"));
		phone.back();

		// Follows the same row climb as challenge, but without waiting for the dare alert. The
		// energy prompt opens instead, and request 623 never reaches the server.
		View row = find(list, "体育馆劲旅");
		while (((View) row.getParent()).findViewById(com.master.ballui.R.id.dare) == null)
			row = (View) row.getParent();
		((View) row.getParent()).findViewById(com.master.ballui.R.id.dare).performClick();
		assertTrue(phone.screen(), phone.waitFor("physicalNum: : 3瓶", 2000)); // the energy prompt, with the pills
		assertFalse(phone.screen(), phone.screen().contains("alert_title: 体育馆劲旅"));
		assertFalse(GameServer.received.contains(623));
	}

	@Test
	public void winningTheLastFieldOpensTheNextChapter() throws Exception {
		Phone phone = new Phone();
		// Presets the chapter with 29 fields at 3 stars, the last field open and a 2900 total. The
		// team's stars are raised to 4 before login.
		tester().set("pve40110001", "40110001|0|" + "3,".repeat(29) + "0|" + "1,".repeat(29) + "0|2900");
		for (World.Item p : tester().team)
			p.star = 4;
		phone.startAsTester();
		challenge(phone, openCareer(phone), "联赛霸主");
		skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("left_score: 73", 5000));
		phone.touch(null, -1);
		assertTrue(phone.screen(), phone.waitFor("quantity: 0/90", 3000));
		assertEquals(40110002, tester().ints("areas")[1]);
		assertTrue(tester().get("pve40110001", "").startsWith("40110001|0|" + "3,".repeat(29) + "1|"));
		// Leaving and reopening career mode still shows the new chapter's empty star count.
		phone.tap("btnBack").tap("barMatchTable");
		assertTrue(phone.screen(), phone.waitFor("quantity: 0/90", 5000));
	}
}
