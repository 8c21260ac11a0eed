package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.master.ball.R;

import server.GameServer;

/** The tutorial guide (O1-O5): each chapter from its first step to its last, the highlight taking the taps. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/** Waits for the guide showing this tip and taps its highlight (or the guide itself), topmost such guide first. */
	static void guide(Phone phone, String tip) {
		assertTrue(phone.screen(), phone.waitFor("desc: " + tip, 5000));
		List<View> roots = phone.roots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			ViewGroup g = roots.get(i).findViewById(R.id.guider);
			if (g != null && shows(g, "desc: " + tip)) {
				View hit = g;
				for (int j = 0; j < g.getChildCount(); j++)
					if (g.getChildAt(j).hasOnClickListeners())
						hit = g.getChildAt(j);
				hit.performClick();
				phone.run(1000);
				return;
			}
		}
		throw new AssertionError(phone.screen());
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView && v.getId() != View.NO_ID && text.startsWith(v.getResources().getResourceEntryName(v.getId()) + ": ")
				&& ((TextView) v).getText().toString().startsWith(text.substring(text.indexOf(": ") + 2)))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	@Test
	public void chapter1LeadsANewPlayerThroughTheFirstCareerFight() throws Exception {
		Phone phone = new Phone().start();
		assertTrue(phone.screen(), phone.waitFor("defaultServ: 本地球场", 10000));
		phone.tap("btnStartGame");
		assertTrue(phone.screen(), phone.waitFor("game_prelude_text", 10000));
		while (!phone.screen().contains("btnCreateRole"))
			phone.run(2500).tap("touch_view");
		phone.type("etUsernickname", "新经理").tap("btnCreateRole");
		while (phone.waitFor("touch_view", 3000))
			phone.run(2500).tap("touch_view");
		guide(phone, "欢迎你，新经理经理！");
		guide(phone, "比赛获胜可以获得金币");
		guide(phone, "点击这里进入比赛");
		guide(phone, "选择第一个关卡");
		guide(phone, "点击这里");
		assertTrue(phone.screen(), phone.waitFor("alert_title: 街头新手", 3000));
		guide(phone, "挑战");
		CareerTest.skipFight(phone);
		assertTrue(phone.screen(), phone.waitFor("left_score: ", 5000));
		CareerTest.touch(phone);
		if (phone.waitFor("alert_title: 小秘书", 2000))
			phone.tap("clostAlert");
		guide(phone, "点击这里返回");
		assertTrue(phone.screen(), phone.waitFor("new_main_scene_account_tv_physical: 95/100", 5000));
		assertEquals("40110001|0|0|1|0", GameServer.world().byAcct("g100001").get("pve40110001", ""));
	}
}
