/*
 * Drives the settings screens, the account's phone binding and password, feedback, help, reconnect
 * and CD-key redemption through the launcher in Robolectric against the in-process game server.
 * Each test starts a fresh phone as the tester and checks both the printed screen and the server's
 * account fields. GameServer.received lists the message ids the client sent, so a test can prove a
 * request did or did not go out. 710 is the game login, and 724 is the id that a refused password
 * change must not send. Http.bugs holds each feedback report the server was posted.
 */
package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import server.Http;
import server.World;

/** Settings (N1-N3), the account's phone and password (A12-A14), reconnect (P3) and the CD key (N4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Looks the account up by login on every call instead of keeping it, so each assertion reads
	 * what the server world holds at that moment.
	 */
	private static World.Account tester() {
		return GameServer.world().byAcct("tester");
	}

	@Test
	public void soundSwitchesThenBindAndUnbindPhone() throws Exception {
		Phone phone = new Phone().startAsTester();
		// The first tap turns music off, checked through both SoundUtil and the saved Setting
		// flag. The second tap turns it back on.
		phone.tap("barSound");
		assertFalse(com.master.ball.utils.SoundUtil.isPlaying());
		assertFalse(com.master.ball.config.Setting.isBackgroundMusic());
		phone.tap("barSound");
		assertTrue(com.master.ball.utils.SoundUtil.isPlaying());
		phone.tap("barSetting");
		assertTrue(phone.screen().contains("opt_music_switch: 开"));
		// opt_music_switch drives the action-sound flag only. bg_music_switch stops and restarts
		// playback.
		phone.tap("opt_music_switch");
		assertTrue(phone.screen().contains("opt_music_switch: 关"));
		assertFalse(com.master.ball.config.Setting.isActionMusic());
		phone.tap("bg_music_switch");
		assertTrue(phone.screen().contains("bg_music_switch: 关"));
		assertFalse(com.master.ball.utils.SoundUtil.isPlaying());
		phone.tap("bg_music_switch");
		assertTrue(phone.screen().contains("bg_music_switch: 开"));
		assertTrue(com.master.ball.utils.SoundUtil.isPlaying());

		phone.tap("manage");
		assertTrue(phone.screen(), phone.screen().contains("bindtip: 未绑定手机"));
		phone.tap("bind");
		// A seven-digit number must fail the format check. back() dismisses the message so the
		// next typing reaches the form again.
		phone.type("phone", "1380013");
		phone.tap("recve");
		assertTrue(phone.screen(), phone.waitFor("手机格式不正确", 2000));
		phone.back();
		phone.type("phone", "13800138000");
		phone.tap("recve");
		assertTrue(phone.screen(), phone.waitFor("您的验证码已经通过短信发送", 5000));
		phone.back();
		assertTrue(phone.screen(), phone.waitFor("oreDesc: ", 2000));
		// The sms field is pipe-separated with the code second. For example "a|4821" splits to the
		// code 4821, which must then appear in the verifi field.
		String code = tester().get("sms", "").split("\\|")[1]; // the SMS the server sent reaches the phone
		assertTrue(phone.screen(), phone.waitFor("verifi: " + code, 10000));
		phone.tap("send");
		assertTrue(phone.screen(), phone.waitFor("绑定成功", 5000));
		assertEquals("13800138000", tester().get("phone", ""));
		phone.back();
		// The bound number is shown masked, keeping its first three and last four digits.
		assertTrue(phone.screen(), phone.screen().contains("bindtip: 已绑定手机：138****8000"));

		// Unbinding needs the bound number. A different one is refused, and the matching one
		// clears the account's phone field.
		phone.tap("unBind");
		phone.type("phone", "13900139000");
		phone.tap("relieve");
		assertTrue(phone.screen(), phone.waitFor("手机号与绑定的手机不符", 5000));
		phone.back();
		phone.type("phone", "13800138000");
		phone.tap("relieve");
		assertTrue(phone.screen(), phone.waitFor("解除成功", 5000));
		assertEquals("", tester().get("phone", ""));
		phone.back();
		assertTrue(phone.screen(), phone.screen().contains("bindtip: 未绑定手机"));
	}

	@Test
	public void changePassword() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barSetting").tap("manage").tap("editPwd");
		// The wrong old password is rejected by the client, so message 724 never reaches the
		// server.
		phone.type("oldPwd", "wrongpw1");
		phone.type("newPwd", "newpass88");
		phone.tap("editSend");
		assertTrue(phone.screen(), phone.waitFor("旧密码错误", 2000));
		assertFalse(GameServer.received.contains(724));
		phone.back();
		// The account's token field is what the form accepts as the current password. After
		// success the new one is stored under pass.
		phone.type("oldPwd", tester().get("token", ""));
		phone.tap("editSend");
		assertTrue(phone.screen(), phone.waitFor("密码修改成功，新密码：newpass88", 5000));
		assertEquals("newpass88", tester().get("pass", ""));
	}

	@Test
	public void feedbackAndHelpPage() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barSetting").tap("reaction");
		// With a message but no contact, the submit is refused. Once both are filled, one report
		// reaches Http.bugs carrying the tester's uid 100002.
		phone.type("msg", "比赛结束后画面卡住");
		phone.tap("submit");
		assertTrue(phone.screen(), phone.waitFor("不能为空", 2000));
		phone.back();
		phone.type("contact", "qq 10001");
		phone.tap("submit");
		assertTrue(phone.screen(), phone.waitFor("发送成功，谢谢您的反馈", 5000));
		assertEquals(1, Http.bugs.size());
		assertEquals("比赛结束后画面卡住", Http.bugs.get(0).get("content"));
		assertEquals("qq 10001", Http.bugs.get(0).get("contact"));
		assertEquals("100002", Http.bugs.get(0).get("uid"));
		phone.back();

		phone.tap("help");
		// The help page is a WebView, the first child of body. The test fetches its last loaded
		// URL from the local server to check that the page text is really served.
		WebView page = (WebView) ((ViewGroup) phone.find("body")).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:8080/help.html", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("组建球队，参加比赛。"));
		}
		phone.tap("clostAlert");
		assertFalse(phone.screen().contains("body"));
		assertTrue(phone.screen().contains("barSetting"));
	}

	@Test
	public void reconnectAfterLostConnection() throws Exception {
		Phone phone = new Phone().startAsTester();
		// After dropClients the client offers reconnectBtn. With the active network set to null,
		// the retry fails with the network message. Restoring the saved NetworkInfo lets the next
		// retry through.
		GameServer.dropClients();
		assertTrue(phone.screen(), phone.waitFor("reconnectBtn", 5000));
		ConnectivityManager net = (ConnectivityManager) phone.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		phone.tap("reconnectBtn");
		assertTrue(phone.screen(), phone.waitFor("网络连接失败，请检查网络设置", 2000));
		phone.back();
		shadowOf(net).setActiveNetworkInfo(wifi);
		// The count taken before the retry makes the sublist hold only what the retry sent: 512,
		// then the login 710, in that order.
		int before = GameServer.received.size();
		phone.tap("reconnectBtn");
		phone.run(3000);
		assertEquals(Arrays.asList(512, 710), GameServer.received.subList(before, GameServer.received.size()));
		assertFalse(phone.screen(), phone.screen().contains("reconnectBtn"));
	}

	@Test
	public void redeemCdKey() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barActivity");
		((ViewGroup) phone.find("tabContent")).getChildAt(15).findViewById(com.master.ballui.R.id.tab).performClick();
		phone.run(300);
		phone.tap("cdkeyBtn");
		// Empty input only shows a custom toast.
		assertTrue(ShadowToast.showedCustomToast("输入不能为空!", com.master.ballui.R.id.textToast));
		// The spaces around the key are trimmed, so cdkeys stores it without them. The reward adds
		// 5000 gold and 50 diamonds, for example 88000 + 5000 = 93000 and 1200 + 50 = 1250.
		phone.type("editText", " GIFT2026 ");
		phone.tap("cdkeyBtn");
		assertTrue(phone.screen(), phone.waitFor("alert_title: CD_KEY领取的奖励", 5000));
		assertTrue(phone.screen(), phone.screen().contains("name: 金币×5000\nname: 钻石×50\n"));
		assertTrue(phone.screen(), phone.screen().contains("leftTv1: 93000\nleftTv2: 1250\n"));
		assertEquals(93000, tester().getInt("gold", 0));
		assertEquals(1250, tester().getInt("diamonds", 0));
		assertEquals("GIFT2026", tester().get("cdkeys", ""));
	}
}
