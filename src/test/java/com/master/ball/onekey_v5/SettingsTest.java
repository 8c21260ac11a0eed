package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;
import server.World;

/** Settings (N1-N3), the account's phone and password (A12-A14), reconnect (P3) and the CD key (N4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static World.Account tester() {
		return GameServer.world().byAcct("tester");
	}

	@Test
	public void soundSwitchesThenBindAndUnbindPhone() throws Exception {
		Phone phone = new Phone().startAsTester();
		phone.tap("barSetting");
		assertTrue(phone.screen().contains("opt_music_switch: 开"));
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
		phone.type("phone", "1380013");
		phone.tap("recve");
		assertTrue(phone.screen(), phone.waitFor("手机格式不正确", 2000));
		phone.back();
		phone.type("phone", "13800138000");
		phone.tap("recve");
		assertTrue(phone.screen(), phone.waitFor("您的验证码已经通过短信发送", 5000));
		phone.back();
		assertTrue(phone.screen(), phone.waitFor("oreDesc: ", 2000));
		String code = tester().get("sms", "").split("\\|")[1];
		receiveSms(phone, "您的验证码是" + code + "，请勿告诉他人。");
		assertTrue(phone.screen(), phone.waitFor("verifi: " + code, 3000));
		phone.tap("send");
		assertTrue(phone.screen(), phone.waitFor("绑定成功", 5000));
		assertEquals("13800138000", tester().get("phone", ""));
		phone.back();
		assertTrue(phone.screen(), phone.screen().contains("bindtip: 已绑定手机：138****8000"));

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

	/** An SMS-DELIVER PDU (UCS2 text) from the number, as the phone's radio hands it on. */
	private static byte[] sms(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(from.length());
		pdu.write(0x81);
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS2
		for (int i = 0; i < 7; i++)
			pdu.write(i == 0 ? 0x62 : 0x11); // time stamp
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	private static void receiveSms(Phone phone, String text) {
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { sms("10690000", text) });
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null);
		phone.run(300);
	}
}
