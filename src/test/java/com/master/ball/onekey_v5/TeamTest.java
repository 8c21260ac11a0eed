package com.master.ball.onekey_v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.GameServer;
import server.World;

/**
 * Team and backpack on the team account of world.txt (阵容教练): the backpack filter, card detail
 * and decompose (E1-E3), fragments (D8), the lineup, swap and equip (D1-D3), training (D4-D5), star
 * upgrade (D6) and super star (D7), each read on the screen and checked in the server's world.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

	/** Logs in as the team account of world.txt (阵容教练), up to the main window. */
	private static Phone start() throws Exception {
		return new Phone().startAs("teamer");
	}

	/** The shown views of the topmost window with this id name, in layout order. */
	private static List<View> all(Phone phone, String id) {
		List<View> found = new ArrayList<>();
		List<View> roots = phone.roots();
		collect(roots.get(roots.size() - 1), id, found);
		return found;
	}

	private static void collect(View v, String id, List<View> found) {
		if (!v.isShown())
			return;
		if (v.getId() != View.NO_ID && id.equals(v.getResources().getResourceEntryName(v.getId())))
			found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), id, found);
	}

	private static void tap(Phone phone, String id, int n) {
		all(phone, id).get(n).performClick();
		phone.run(300);
	}

	/** E1-E3 the backpack, D8 fragments, D1-D3 the lineup window. */
	@Test
	public void backpackFragmentsAndLineup() throws Exception {
		Phone phone = start();
		World.Account a = GameServer.world().byAcct("teamer");
		backpack(phone, a);
		compose(phone, a);
		lineup(phone, a);
	}

	/** D4-D5 training, D6 star upgrade and D7 super star. */
	@Test
	public void trainingAndStars() throws Exception {
		Phone phone = start();
		World.Account a = GameServer.world().byAcct("teamer");
		phone.tap("barForm");
		train(phone, a);
		starUpgrade(phone, a);
		superStar(phone, a);
	}

	/** E1 the backpack filtered to 5 stars and up. */
	private static void fiveStars(Phone phone) {
		phone.tap("barBag");
		phone.tap("screen");
		for (int star = 1; star < 5; star++)
			phone.tap("star" + star);
		phone.tap("screen_confirm");
	}

	/** E1 the backpack filtered to 5 stars and up, E2 a card's detail, E3 that card decomposed. */
	private static void backpack(Phone phone, World.Account a) {
		fiveStars(phone);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("itemName: 雷霆"));
		assertTrue(screen, screen.contains("itemName: 铁牛"));
		assertFalse(screen, screen.contains("itemName: 石磊"));
		tap(phone, "ivItemPic", 1);
		assertTrue(phone.screen(), phone.waitFor("itemDesc: 力量惊人的内线悍将", 3000));
		phone.tap("decompose_btn");
		phone.tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("msg: 解约成功。5星球员契约共有1/30", 3000));
		assertEquals("12,0,1,0,0,0", a.get("fragments", ""));
		assertEquals(10, a.bag.size());
		phone.back();
		phone.tap("btnMainWnd");
	}

	/** D8 contract fragments composed into a 3-star player, one of the data's 3-star players. */
	private static void compose(Phone phone, World.Account a) {
		phone.tap("barCompose");
		assertTrue(phone.screen(), phone.waitFor("count: 12/10", 3000));
		tap(phone, "compose_btn", 0);
		assertTrue(phone.screen(), phone.waitFor("count: 2/10", 3000));
		World.Item card = a.bag.get(a.bag.size() - 1);
		assertTrue(phone.screen(), phone.waitFor("\nname: " + new String[] { "高山", "石磊", "林风", "叶飞", "陈晓" }[card.id - 10001], 3000));
		assertEquals("2,0,1,0,0,0", a.get("fragments", ""));
		assertEquals(3, card.star);
		phone.back();
		phone.tap("btnMainWnd");
	}

	/**
	 * D1 the lineup, D2 a backpack player swapped into a slot, D3 an equipment put on, and an empty slot
	 * with none for it left for the recruit and back, D2 a player into an empty slot, E3 that 5-star
	 * player of the team decomposed from its card.
	 */
	private static void lineup(Phone phone, World.Account a) {
		phone.tap("barForm");
		assertTrue(phone.waitFor("playerName: 林风", 3000));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("playerName: 雷霆\nformLevel: Lv60\nformPos: 中锋"));
		assertTrue(screen, screen.contains("playerName: 叶飞\nformLevel: Lv1\nformPos: 得分后卫"));

		tap(phone, "btnClick", 3);
		assertTrue(phone.screen(), phone.waitFor("\nname: 叶飞", 3000));
		phone.tap("btnChangeItem");
		assertTrue(phone.screen(), phone.waitFor("itemName: 秦羽", 3000));
		List<String> names = new ArrayList<>();
		for (View v : all(phone, "itemName"))
			names.add(((TextView) v).getText().toString());
		phone.row("itemInfoList", names.indexOf("秦羽")); // the composed card may be listed too
		assertTrue(phone.screen(), phone.waitFor("\nname: 秦羽", 3000));
		assertEquals(10009, a.team.get(3).id);
		assertTrue(a.bag.stream().anyMatch(it -> it.id == 10004));

		phone.tap("equ1");
		assertTrue(phone.screen(), phone.waitFor("itemName: 疾风护腕", 3000));
		phone.tap("btnChangeItem");
		assertTrue(phone.screen(), phone.waitFor("没有可选的卡牌", 3000));
		assertEquals(20001, a.team.get(3).equips.get(0).id);
		assertFalse(a.bag.stream().anyMatch(it -> it.id == 20001));
		phone.tap("equ2"); // an empty slot with no equipment for it: to the recruit and back
		assertTrue(phone.screen(), phone.screen().contains("没有可选的卡牌"));
		phone.tap("buy_btn");
		assertTrue(phone.screen(), phone.waitFor("star5CostTv: 288", 5000));
		phone.back();
		assertTrue(phone.screen(), phone.waitFor("没有可选的卡牌", 3000));
		phone.back();

		tap(phone, "btnClick", 5);
		assertTrue(phone.screen(), phone.waitFor("itemName: 龙腾", 3000));
		phone.tap("btnChangeItem");
		assertTrue(phone.screen(), phone.waitFor("\nname: 龙腾", 3000));
		assertEquals(6, a.team.size());
		assertEquals(10011, a.team.get(5).id);
		phone.tap("btnMainWnd");
		fiveStars(phone);
		names.clear();
		for (View v : all(phone, "itemName"))
			names.add(((TextView) v).getText().toString());
		tap(phone, "ivItemPic", names.indexOf("龙腾"));
		phone.tap("decompose_btn").tap("okBt");
		assertTrue(phone.screen(), phone.waitFor("msg: 解约成功。5星球员契约共有2/30", 3000));
		assertEquals(5, a.team.size());
		assertFalse(a.team.stream().anyMatch(p -> p.id == 10011));
	}

	/**
	 * D4 a player trained on two backpack players (none ticked is refused, nor one ticked for another
	 * target), D5 an equipment strengthened.
	 */
	private static void train(Phone phone, World.Account a) {
		tap(phone, "btnClick", 2);
		phone.tap("btnStrengthItem");
		assertTrue(phone.screen(), phone.waitFor("btnStartXunlian: 训练", 3000));
		phone.tap("btnStartXunlian");
		assertTrue(phone.screen(), phone.waitFor("请选择要吞噬的球员", 3000));
		phone.back();
		phone.row("tableContent", 0); // one ticked, then another target: none stays ticked
		phone.tap("playerPic").row("listView", 2);
		assertTrue(phone.screen(), phone.screen().contains("name: 叶飞"));
		phone.tap("btnStartXunlian");
		assertTrue(phone.screen(), phone.waitFor("请选择要吞噬的球员", 3000));
		assertEquals(11, a.bag.size());
		phone.back();
		phone.tap("playerPic").row("listView", 2);
		assertTrue(phone.screen(), phone.screen().contains("name: 林风"));
		phone.row("tableContent", 0);
		phone.row("tableContent", 1);
		assertTrue(phone.screen(), phone.waitFor("tvCostGold: 200金币", 3000));
		phone.tap("btnStartXunlian");
		assertTrue(phone.screen(), phone.waitFor("equip_info_exp_percent: 11%", 3000));
		assertEquals(49800, a.getInt("gold", 0));
		assertEquals(3, a.team.get(2).level);
		assertEquals(9, a.bag.size());
		assertTrue(phone.screen(), phone.waitFor("player_attack_max_new: 293", 3000));
		while (phone.screen().contains("player_attack_max_new"))
			phone.touch(null, -1);
		assertTrue(phone.screen(), phone.screen().contains("tvLevel: Lv3"));
		phone.back();
		phone.back();
		tap(phone, "btnClick", 0);
		phone.tap("equ1");
		phone.tap("btnStrengthItem");
		phone.row("tableContent", 0);
		phone.tap("btnStartXunlian");
		assertTrue(phone.screen(), phone.waitFor("equip_info_exp_percent: 33%", 3000));
		assertEquals(49500, a.getInt("gold", 0));
		assertEquals(700, a.team.get(0).equips.get(0).exp);
		assertTrue(phone.screen(), phone.waitFor("equip_attr_new", 3000));
		while (phone.screen().contains("equip_attr_new"))
			phone.touch(null, -1);
		phone.tap("btnMainWnd");
	}

	/** D6 a star upgrade from the backpack, then one short of training letters from the card detail (E2). */
	private static void starUpgrade(Phone phone, World.Account a) {
		phone.tap("barBag");
		tap(phone, "advancedBtn", 1);
		assertTrue(phone.screen(), phone.waitFor("btnStarup: 特训", 3000));
		phone.tap("btnStarup");
		assertTrue(phone.screen(), phone.waitFor("现有特训函10个", 3000));
		assertTrue(phone.screen(), phone.screen().contains("skill_description: 篮下强攻:提升自身内线进攻"));
		assertTrue(phone.screen(), phone.screen().contains("max_level_new: 最高等级：50"));
		assertEquals(34500, a.getInt("gold", 0));
		assertEquals(4, a.team.get(1).star);
		assertEquals(10, a.getInt("stones", 0));
		phone.back();
		tap(phone, "ivItemPic", 0);
		phone.tap("btnStarup");
		phone.tap("btnStarup");
		assertTrue(phone.screen(), phone.waitFor("msg: 特训函不足", 3000));
		assertEquals(6, a.team.get(0).star);
		phone.back();
		phone.tap("btnMainWnd");
	}

	/** D7 super star on two 5-star backpack players. */
	private static void superStar(Phone phone, World.Account a) {
		phone.tap("barBag");
		phone.tap("superStarBtn");
		phone.tap("material1");
		assertTrue(phone.screen(), phone.waitFor("name: 白鹭", 3000));
		phone.row("tableContent", 0);
		phone.row("tableContent", 1);
		phone.tap("btnConfirm");
		assertTrue(phone.screen(), phone.screen().contains("cost: 2000"));
		phone.tap("btnGrowup");
		assertTrue(phone.screen(), phone.waitFor("恭喜你，攻防能力得到大幅提升！", 3000));
		assertTrue(phone.screen(), phone.screen().contains("exp_progress_number: 60/200"));
		World.Item star = a.team.get(0);
		assertEquals(160, star.superExp);
		assertEquals(1, star.superLevel);
		assertEquals(32500, a.getInt("gold", 0));
		assertFalse(a.bag.stream().anyMatch(it -> it.id == 10007 || it.id == 10010));
	}
}
