package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;
import server.World;

/** Quests, daily tasks and the level ranking (K1-K6, K8). */
@RunWith(RobolectricTestRunner.class)
public class QuestsTest {

	/** Taps the view with the id in the row of a list (or a row group) that shows the text. */
	static void tapIn(Phone phone, String list, String text, String id) {
		ViewGroup l = (ViewGroup) phone.find(list);
		for (int i = 0; i < l.getChildCount(); i++)
			if (shows(l.getChildAt(i), text)) {
				View v = id == null ? l.getChildAt(i) : find(l.getChildAt(i), id);
				v.performClick();
				phone.run(300);
				return;
			}
		throw new AssertionError("no row " + text + "\n" + phone.screen());
	}

	private static View find(View v, String id) {
		if (v.getId() != View.NO_ID && id.equals(v.getResources().getResourceEntryName(v.getId())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), id);
				if (f != null)
					return f;
			}
		return null;
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/**
	 * One start (the game keeps its connection in statics): claim a finished quest and a quest's GO
	 * (K1), the level ranking and its rewards (K8), then the daily tasks: open (K2), complete (K4),
	 * the score reward and its score check (K6), a free and a paid refresh (K5), accept, the
	 * progress check, drop (K3) and complete at once for diamonds (K4).
	 */
	@Test
	public void questsDailyTasksAndLevelRank() throws Exception {
		Phone phone = new Phone();
		GameServer.world().accounts.removeIf(a -> a.id() > 100004 && a.id() / 10 != 10015); // the level ranking of these players
		phone.startAsTester();
		World.Account me = GameServer.world().byId(100002);

		phone.tap("barTask");
		assertTrue(phone.screen(), phone.waitFor("name: 初露锋芒\namount: [完成]", 3000));
		tapIn(phone, "listView", "初露锋芒", "receive");
		assertTrue(phone.screen(), phone.waitFor("msg: 恭喜您获得金币×1000， 经验×100", 3000));
		assertEquals("[1002:0/1, 1004:0/1]", me.all("quest").toString());
		assertEquals(89000, me.getInt("gold", 0));
		assertEquals(4900, me.getInt("exp", 0));
		phone.back();
		assertTrue(phone.screen(), !phone.screen().contains("初露锋芒"));
		tapIn(phone, "listView", "招兵买马", "receive");
		assertTrue(phone.screen(), phone.waitFor("gift_name: 四星球员礼包", 3000));
		assertTrue(phone.screen(), phone.screen().contains("leftTv1: 89000"));
		phone.tap("btnMainWnd");

		phone.tap("barRank");
		assertTrue(phone.screen(), phone.waitFor("countStor: 2", 3000));
		assertTrue(phone.screen(), phone.screen().contains("name: 三分射手\nlevel: 等级： 12\nrank: 第#icon_rank_second#名\nname: 球场新星"));
		phone.tap("rankRewBtn");
		assertTrue(phone.screen(), phone.screen().contains("tvName: 第1名\nitem_name: 钻石*300\nitem_name: 金币*100000"));
		phone.back();
		phone.tap("clostAlert");

		phone.tap("barDailyTask");
		assertTrue(phone.screen(), phone.waitFor("task_name: 竞技场(2/2)", 3000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("accepttask_times: 8/10\nrefresh_free_times: 1"));
		assertTrue(screen, screen.contains("task_score: 完\ntask_score: 未\ntask_score: 未\ncur_score: 15"));
		phone.tap("btn_complete_task");
		assertTrue(phone.screen(), phone.waitFor("cur_score: 25", 3000));
		assertTrue(phone.screen(), phone.screen().contains("accepttask_times: 7/10"));
		assertTrue(phone.screen(), phone.screen().contains("task_score: 完\ntask_score: 完\ntask_score: 未"));
		assertEquals("7,3,9|1,2,3,4|-1|0|1|25|0|3|-1|3|0", me.get("daily", ""));

		phone.tap("dailytask_reward_receive_btn"); // none claimed yet: the first, at 10 points
		assertTrue(phone.screen(), phone.waitFor("msg: 领取成功，获得：金币*1000", 3000));
		phone.back();
		phone.tap("dailytask_reward_receive_btn");
		assertTrue(phone.screen(), phone.waitFor("msg: 领取成功，获得：金币*2000", 3000));
		assertEquals(92000, me.getInt("gold", 0));
		phone.back();
		phone.tap("dailytask_reward_receive_btn");
		assertTrue(phone.screen(), phone.screen().contains("积分不足，无法领取该奖励"));
		phone.back();

		phone.tap("btn_refresh_task");
		assertTrue(phone.screen(), phone.waitFor("refresh_free_times: 0", 3000));
		assertTrue(me.get("daily", "").startsWith("7,3,9|2,3,4,1|-1|"));
		phone.tap("btn_refresh_task").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("treasure_count: 1190", 3000));
		assertEquals(1190, me.getInt("diamonds", 0));
		assertTrue(me.get("daily", "").startsWith("7,3,9|3,4,1,2|-1|"));

		phone.tap("btn_receive_task");
		assertTrue(phone.screen(), phone.waitFor("btn_drop_task", 3000));
		assertTrue(me.get("daily", "").startsWith("7,3,9|3,4,1,2|0|0|"));
		phone.tap("btn_complete_task");
		assertTrue(phone.screen(), phone.screen().contains("msg: 任务进度未达到要求，还不能完成"));
		phone.back();
		phone.tap("btn_drop_task").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("btn_refresh_task", 3000));
		assertTrue(me.get("daily", "").startsWith("7,3,9|3,4,1,2|-1|"));
		phone.tap("btn_receive_task").tap("btn_immediately_task").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("accepttask_times: 6/10", 3000));
		assertTrue(phone.screen(), phone.screen().contains("round_index: 第 2/4 轮明星任务"));
		assertEquals(1170, me.getInt("diamonds", 0));
		phone.tap("btnBack");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_tv_diamond: 1170", 3000));
	}

	/** K1 progress: a shop buy counts for 招兵买马 (push 1011), its claim opens the quest that the data names next. */
	@Test
	public void questProgressAndNextQuest() throws Exception {
		Phone phone = new Phone();
		World.Account me = GameServer.world().byId(100002);
		me.set("quest", "1002:0/1");
		phone.startAsTester();
		phone.tap("barShop");
		assertTrue(phone.screen(), phone.waitFor("gift_price: 现价：钻石280", 5000));
		phone.tap("buy").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 四星球员礼包", 5000));
		phone.tap("clostAlert").tap("btnBack");
		phone.tap("barTask");
		assertTrue(phone.screen(), phone.waitFor("name: 招兵买马\namount: [完成]", 3000));
		tapIn(phone, "listView", "招兵买马", "receive");
		assertTrue(phone.screen(), phone.waitFor("msg: 恭喜您获得钻石×20", 3000));
		phone.back();
		assertTrue(phone.screen(), phone.waitFor("name: 刻苦训练\namount: [0/1]", 3000));
		assertEquals("[1003:0/1]", me.all("quest").toString());
	}

	/** K4 progress: the accepted meet task goes to the meet (K6), which counts for it (push 1024), shown in the daily tasks. */
	@Test
	public void dailyTaskProgressAfterItsAction() throws Exception {
		Phone phone = new Phone();
		World.Account me = GameServer.world().byId(100002);
		me.set("daily", "7,3,9|1,2,3,4|2|0|1|15|0|1|-1|2|0");
		phone.startAsTester();
		phone.tap("barDailyTask");
		assertTrue(phone.screen(), phone.waitFor("task_name: 偶遇球星(0/3)", 3000));
		phone.tap("btn_go");
		assertTrue(phone.screen(), phone.waitFor("consume: 5", 10000));
		phone.tap("meet");
		assertTrue(phone.screen(), phone.waitFor("energy: 75", 10000));
		phone.back();
		assertTrue(phone.screen(), phone.waitFor("task_name: 偶遇球星(1/3)", 3000));
		assertTrue(me.get("daily", "").startsWith("7,3,9|1,2,3,4|2|1|"));
	}

	/** K2 for an account with no daily key (the team account): the day's tasks drawn from the game data. */
	@Test
	public void dailyTasksOfAnAccountWithout() throws Exception {
		Phone phone = new Phone().startAs("teamer");
		phone.tap("barDailyTask");
		assertTrue(phone.screen(), phone.waitFor("accepttask_times: 10/10\nrefresh_free_times: 3", 3000));
		String screen = phone.screen();
		assertTrue(screen, screen.matches("(?s).*task_name: \\S+\\(0/\\d\\).*") && screen.contains("cur_score: 0"));
		assertTrue(screen, screen.contains("btn_receive_task") && !screen.contains("btn_drop_task"));
	}
}
