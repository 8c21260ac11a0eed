package com.master.ball.onekey_v5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/** The login check refuses the account: its reason shows and no game login is sent (A8). */
@RunWith(RobolectricTestRunner.class)
public class RefusedLoginTest {

	@Test
	public void refusedLoginShowsTheReason() throws Exception {
		Phone phone = new Phone();
		GameServer.world().byAcct("g100001").set("banned", "该账号已被封停");
		phone.start();
		assertTrue(phone.waitFor("btnStartGame", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("该账号已被封停", 10000));
		assertFalse(GameServer.received.contains(710));
	}
}
