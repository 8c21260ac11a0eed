package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import server.Bytes;
import server.GameServer;
import server.World;

/** Friends, chat and mail (J1-J10) and the server pushes they cause (P2). */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/** Taps the row of a list that shows the text. */
	static void row(Phone phone, String list, String text) {
		ListView l = (ListView) phone.find(list);
		for (int i = 0; i < l.getChildCount(); i++)
			if (shows(l.getChildAt(i), text)) {
				l.performItemClick(l.getChildAt(i), l.getFirstVisiblePosition() + i, 0);
				phone.run(300);
				return;
			}
		throw new AssertionError("no row " + text + "\n" + phone.screen());
	}

	private static boolean shows(View v, String text) {
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** Another player on the server: logs in on a socket of its own and sends one command. */
	static void other(String acct, String pass, int cmd, byte[] body) throws Exception {
		Socket s = new Socket("127.0.0.1", 9090);
		for (byte[] b : new byte[][] { new Bytes().str(acct).str(pass).bytes(), body }) {
			s.getOutputStream().write(new Bytes().i16(18 + b.length).i16(b == body ? cmd : 710).i16(0).i32(0).i64(0).raw(b).bytes());
			Thread.sleep(300);
		}
		s.close();
	}

	/** Whether the latest toast shows the text. */
	static boolean toasted(String text) {
		return ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), text);
	}

	/**
	 * One start (the game keeps its connection in statics): the friend list (J1), a private chat out
	 * and in (J4, 1023), a profile and its lineup (J5), removing a friend (J3), adding by nickname
	 * with the own-name check (J2), a player who accepts at once (1029, 1025, and 1026 as the mailbox
	 * is full), the chat tabs (J6, 1022), and the mail box: read (J7), accept a request (J10), claim
	 * (J9, 1021, 1030), delete and bulk-delete (J8), which keeps a read mail with its attachment
 * unclaimed.
	 */
	@Test
	public void friendsChatAndMail() throws Exception {
		Phone phone = new Phone();
		GameServer.world().accounts.removeIf(a -> a.id() > 100004 && a.id() / 10 != 10015); // only the social job's players
		World.Account me = GameServer.world().byId(100002);
		for (int i = 10; i < 104; i++)
			me.all("mail").add(i + "|1|0|100003|球探|" + (1700000000 + i) + "|球探报告|第" + i + "期|");
		me.all("mail").add("9|15|1|0|系统|1735750000|补偿|维护补偿。|1001:0:1000"); // read, its attachment not claimed
		phone.startAsTester();

		phone.tap("barFriend");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 好友[2/200]", 5000));
		assertTrue(phone.screen(), phone.screen().contains("tvFriendName: 飞人小杰\nisOnline: 离线"));
		row(phone, "friendList", "飞人小杰");
		phone.tap("btnSendMsg");
		assertTrue(toasted("不能发送空消息"));
		phone.type("etChatMsg", "明天见").tap("btnSendMsg");
		assertTrue(phone.screen(), phone.waitFor("明天见", 3000));
		other("friend3", "friend3pw", 685, new Bytes().i32(100003).i16(2).i32(100002).str("不见不散").bytes());
		assertTrue(phone.screen(), phone.waitFor("不见不散", 3000));

		row(phone, "friendList", "三分射手");
		phone.tap("btnFriendInfo");
		assertTrue(phone.screen(), phone.waitFor("userLv: Lv:12", 5000));
		assertTrue(phone.screen(), phone.screen().contains("userName: 昵称:三分射手"));
		assertTrue(phone.screen(), phone.screen().contains("userTop: 1"));
		phone.tap("players");
		assertTrue(phone.screen(), phone.waitFor("name: 闪电", 3000));
		phone.back();
		phone.tap("add").tap("btnConfirm");
		assertTrue(phone.screen(), phone.waitFor("add: 添加好友", 5000));
		assertEquals("100003", me.get("friends", ""));
		assertEquals("", GameServer.world().byId(100004).get("friends", ""));
		phone.tap("clostAlert");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 好友[1/200]", 5000));

		phone.tap("btnAddFriend").type("etUserName", "球场新星").tap("btnAddFriend");
		assertTrue(phone.screen(), phone.screen().contains("msg: 不能添加自己为好友！"));
		phone.back();
		phone.type("etUserName", "后卫小飞").tap("btnAddFriend");
		assertTrue(phone.screen(), phone.waitFor("msg: 好友申请已发送，请等待对方确认", 5000));
		assertTrue(GameServer.world().byId(100152).all("mail").get(0).contains("|4|0|100002|球场新星|"));
		phone.back();
		phone.tap("btnAddFriend").type("etUserName", "篮板王者").tap("btnAddFriend");
		assertTrue(phone.screen(), phone.waitFor("tvFriendName: 篮板王者", 5000));
		assertTrue(phone.screen(), phone.screen().contains("alert_title: 好友[2/200]"));
		assertTrue(toasted("有邮件已被删除"));
		assertEquals("100003,100151", me.get("friends", ""));
		phone.back();
		phone.tap("clostAlert").tap("clostAlert");
		assertTrue(phone.find("barMsg").getAnimation() != null);

		phone.tap("barTalk").tap("systemChatBtn").type("chatContent", "大家好").tap("sendChat");
		assertTrue(phone.screen(), phone.screen().contains("msg: 系统频道不能发言"));
		phone.back();
		phone.tap("worldChatBtn").tap("sendChat");
		assertTrue(phone.screen(), phone.waitFor("[[世界]]球场新星: 大家好", 3000));
		phone.tap("clostAlert");

		phone.tap("barMsg");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 邮件[100/100]", 3000));
		row(phone, "mailList", "控球大师");
		assertTrue(phone.screen(), phone.waitFor("控球大师请求加你为好友", 3000));
		phone.tap("btnAccept");
		phone.run(1000);
		assertFalse(phone.screen().contains("btnAccept"));
		assertEquals("100003,100151,100150", me.get("friends", ""));
		assertTrue(GameServer.world().byId(100150).all("mail").get(0).contains("|5|0|100002|"));
		row(phone, "mailList", "发件人：系统");
		assertTrue(phone.screen(), phone.waitFor("恭喜获得活动奖励", 3000));
		assertTrue(phone.screen(), phone.screen().contains("attaItemName: 秦羽"));
		phone.tap("btnGetAtta");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_tv_gold: 91000", 3000));
		assertTrue(toasted("附件领取成功"));
		assertEquals(91000, me.getInt("gold", 0));
		assertTrue(phone.screen(), phone.waitFor("恭喜球场新星通过邮件获得了秦羽", 3000));
		phone.tap("delMail").tap("okBt");
		phone.run(1000);
		assertTrue(toasted("邮件已删除"));
		assertTrue(phone.screen(), phone.screen().contains("alert_title: 邮件[99/100]"));
		phone.tap("btnDelAllMails").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 邮件[97/100]", 3000));
		assertEquals(97, me.all("mail").size());
		assertTrue(me.all("mail").stream().anyMatch(m -> m.startsWith("9|15|1|")));
		phone.tap("clostAlert").tap("barBag").tap("screen"); // the claimed card came to the backpack (push 1013): its 1-star cards
		for (int star = 2; star <= 5; star++)
			phone.tap("star" + star);
		phone.tap("screen_confirm");
		android.widget.GridView cards = (android.widget.GridView) phone.find("tableContent");
		cards.setSelection(cards.getCount() - 1);
		assertTrue(phone.screen(), phone.run(300).screen().contains("itemName: 秦羽"));
	}
}
