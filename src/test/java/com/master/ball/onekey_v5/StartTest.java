package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * A new player: the launcher, the URL table, version check and update download, game data and server list (A1-A4), the
 * game notice (A5), the server select (A6), the channel login (A8), the prelude (B1), the random
 * nickname (B2), the empty nickname check and role creation (B3), the login sync (A15) and the main
 * window (C1).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void newPlayerCreatesRoleAndReachesMainWindow() throws Exception {
		Phone phone = new Phone().start();
		assertTrue(phone.screen(), phone.waitFor("defaultServ: 本地球场", 10000));
		phone.tap("btnSelectServ"); // each server of the world is listed, the last first
		assertTrue(phone.screen(), phone.screen().contains("name: 本地球场\nsid: 2区\nname: 老友球场"));
		phone.row("tableContent", 1);
		assertTrue(phone.screen(), phone.screen().contains("defaultServ: 老友球场"));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("game_prelude_text", 20000));
		while (!phone.screen().contains("btnCreateRole"))
			phone.run(2500).tap("touch_view");
		assertTrue(phone.waitFor("etUsernickname: 灌篮少年", 5000));

		phone.type("etUsernickname", "").tap("btnCreateRole");
		assertTrue(phone.screen().contains("请输入昵称"));
		assertEquals("", GameServer.world().byAcct("g100001").get("nickname", ""));
		phone.back();

		phone.type("etUsernickname", "新经理").tap("btnCreateRole");
		assertTrue(phone.waitFor("game_prelude_text", 5000));
		assertEquals("新经理", GameServer.world().byAcct("g100001").get("nickname", ""));
		while (phone.waitFor("touch_view", 3000))
			phone.run(2500).tap("touch_view");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_name: 新经理", 10000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("new_main_scene_account_level: LV 1"));
		assertTrue(screen, screen.contains("new_main_scene_account_tv_gold: 10000"));
		assertTrue(screen, screen.contains("new_main_scene_account_tv_diamond: 100"));
		assertTrue(screen, screen.contains("teamNum: 球队：6/13"));
	}

	/** A5: a world whose version file asks for the notice shows the notice page over the server choice. */
	@Test
	public void versionFileOfTheWorldShowsTheGameNotice() throws Exception {
		Phone phone = new Phone();
		GameServer.world().world.set("version", "ver_android,0,0,0,1");
		phone.start();
		assertTrue(phone.screen(), phone.waitFor("[clostAlert]", 10000));
		WebView page = (WebView) ((ViewGroup) phone.find("body")).getChildAt(0);
		assertEquals("http://127.0.0.1:8080/notice.html", shadowOf(page).getLastLoadedUrl());
		phone.tap("clostAlert");
		assertFalse(phone.screen(), phone.screen().contains("[clostAlert]"));
		assertTrue(phone.screen(), phone.screen().contains("btnStartGame"));
	}

	/** A2: a world whose version line names a later version offers the update; OK downloads the package and hands it to the installer. */
	@Test
	public void laterVersionOfTheWorldDownloadsTheUpdateForTheInstaller() throws Exception {
		Phone phone = new Phone();
		GameServer.world().world.set("version", "ver_android,0,2,0,0");
		phone.start();
		assertTrue(phone.screen(), phone.waitFor("msg: 发现新版本，是否立即更新？", 10000));
		phone.tap("okBt");
		Intent install = phone.nextStarted();
		assertTrue(phone.screen(), phone.screen().contains("loadingText: 正在下载新版本：100%"));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(server.Http.APK.length, new File(install.getData().getPath()).length());
	}
}
