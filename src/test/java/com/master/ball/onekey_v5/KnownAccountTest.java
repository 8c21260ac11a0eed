package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * A known account goes straight to the main window (A8, A15, C1), the heartbeat reaches the server
 * (P1), and the back key closes the bench-slot notice, then quits through the channel SDK's exit (A16).
 */
@RunWith(RobolectricTestRunner.class)
public class KnownAccountTest {

	@Test
	public void knownAccountReachesMainWindowBeatsAndQuits() throws Exception {
		Phone phone = new Phone();
		GameServer.world().byAcct("g100001").set("sdk", "");
		GameServer.world().byAcct("tester").set("sdk", "v5ucsid1");
		phone.start();
		assertTrue(phone.waitFor("btnStartGame", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_name: 球场新星", 15000));
		String screen = phone.screen();
		assertFalse(screen, screen.contains("btnCreateRole"));
		assertTrue(screen, screen.contains("new_main_scene_account_level: LV 10"));
		assertTrue(screen, screen.contains("new_main_scene_account_tv_gold: 88000"));
		assertTrue(screen, screen.contains("new_main_scene_account_tv_diamond: 1200"));
		assertTrue(screen, screen.contains("teamNum: 球队：6/13"));
		assertTrue(screen, screen.contains("msg: 恭喜！球队新开放了4个替补位置"));

		phone.run(31000);
		assertTrue(GameServer.received.toString(), GameServer.received.contains(0));

		phone.back();
		assertFalse(phone.screen().contains("恭喜！"));
		assertFalse(phone.activity.isFinishing());
		phone.back();
		assertTrue(phone.activity.isFinishing());
		assertTrue(phone.closed()); // the phone closed it: the game left the screen
		assertEquals("", phone.screen());
	}
}
