// Stand-in game server: the commands of activity tabs; rewards and prices come from the game data files (src/main/data).
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Activities implements GameServer.Commands {
	/** errcode.csv ids: gold, diamonds, training letters short; level, VIP short; times used up; no such item; claimed; condition not met; cooldown; not open. */
	static final int GOLD = 301, DIAMONDS = 302, STONES = 305, LEVEL = 307, VIP = 308, TIMES = 310, NO_ITEM = 311, CLAIMED = 312,
			NOT_MET = 313, COOLDOWN = 315, CLOSED = 316;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 1425: { // VIP level gift of the accumulated-pay tab (type 2); the VIP shop's one-time gift (type 1) is Vip's
			short type = in.readShort(), level = in.readShort();
			if (type != 2)
				return new Vip().handle(c, cmd, new Bytes(new Bytes().i16(type).i16(level).bytes()));
			World.Account a = c.me();
			String[] vip = row("vip_config", level);
			String gift = vip == null ? "" : vip[9];
			if (vip == null || level > a.getInt("vip", 0))
				throw new GameServer.Refused(VIP);
			if (count(a, "vipbuy2", Integer.parseInt(gift)) > 0)
				throw new GameServer.Refused(CLAIMED);
			a.set("vipbuy2", (a.get("vipbuy2", "").isEmpty() ? "" : a.get("vipbuy2", "") + ",") + gift + ":1");
			return give(a, row("vip_gift", Integer.parseInt(gift))[2], b).bytes();
		}
		case 1437: { // holiday hub: rebate gold and diamonds, consumed gold and diamonds
			String[] f = c.me().get("rebate", "0|0|0|0|0").split("\\|");
			for (int i = 0; i < 4; i++)
				b.i32(Integer.parseInt(f[i]));
			return b.bytes();
		}
		case 1438: { // recharge rebate claim, once
			World.Account a = c.me();
			String[] f = a.get("rebate", "0|0|0|0|0").split("\\|");
			if (!f[4].equals("0") || f[0].equals("0") && f[1].equals("0"))
				throw new GameServer.Refused(f[4].equals("0") ? NOT_MET : CLAIMED);
			a.set("rebate", f[0] + "|" + f[1] + "|" + f[2] + "|" + f[3] + "|1");
			return give(a, "1001|0|" + f[0] + ";1003|0|" + f[1], b).bytes();
		}
		case 1436: { // beta gift (flag 0, cfg 100) or returning-player gift (flag 1-3, cfg 101-103), each by its activate bit
			World.Account a = c.me();
			int flag = in.readByte();
			long bits = Long.parseLong(a.get("activate", "0"));
			if ((bits >> flag & 1) == 0)
				throw new GameServer.Refused(CLAIMED);
			a.set("activate", String.valueOf(bits & (flag == 0 ? ~1L : ~14L)));
			return give(a, row("activity_package_conf", 100 + flag)[1], b).bytes();
		}
		case 1444: { // activity pay: claimed bits, paid total
			String[] f = c.me().get("actpay", "0|0").split("\\|");
			return b.i32(Integer.parseInt(f[0])).i32(Integer.parseInt(f[1])).bytes();
		}
		case 1445: { // activity pay reward of one id
			World.Account a = c.me();
			int id = in.readInt();
			String[] f = a.get("actpay", "0|0").split("\\|");
			int got = Integer.parseInt(f[0]), paid = Integer.parseInt(f[1]);
			String[] r = row("accumulative_pay", id);
			if (r == null || (got >> (id - 1) & 1) != 0 || paid < Integer.parseInt(r[1]))
				throw new GameServer.Refused(r == null ? NO_ITEM : paid < Integer.parseInt(r[1]) ? NOT_MET : CLAIMED);
			a.set("actpay", (got | 1 << (id - 1)) + "|" + paid);
			return give(a, r[2], b).bytes();
		}
		case 932: { // start work in a scene: diamonds paid, one time used
			World.Account a = c.me();
			in.readInt();
			int scene = in.readShort();
			String[] w = a.get("work", "0|0|0|0").split("\\|");
			String[] cfg = workScene(a, scene);
			String[] vip = row("vip_config", a.getInt("vip", 0));
			int max = Integer.parseInt(row("work_config", 1)[1]) + (vip == null ? 0 : Integer.parseInt(vip[5]));
			if (!w[0].equals("0") || Integer.parseInt(w[2]) >= max)
				throw new GameServer.Refused(w[0].equals("0") ? TIMES : NOT_MET);
			pay(a, "diamonds", 1003, Integer.parseInt(cfg[1]));
			a.set("work", "1|" + scene + "|" + (Integer.parseInt(w[2]) + 1) + "|"
					+ (GameServer.now() + Integer.parseInt(row("work_config", 2)[1])));
			return b.bytes();
		}
		case 933: // salary of finished work
		case 934: { // finish work at once for diamonds, with its salary
			World.Account a = c.me();
			in.readInt();
			String[] w = a.get("work", "0|0|0|0").split("\\|");
			boolean done = w[0].equals("2") || w[0].equals("1") && GameServer.now() >= Integer.parseInt(w[3]);
			if (w[0].equals("0") || cmd == 933 && !done)
				throw new GameServer.Refused(w[0].equals("0") ? NOT_MET : COOLDOWN);
			if (cmd == 934 && !done)
				pay(a, "diamonds", 1003, Integer.parseInt(row("work_config", 3)[1]));
			a.set("work", "0|" + w[1] + "|" + w[2] + "|0");
			give(a, "1001|0|" + workScene(a, Integer.parseInt(w[1]))[2], b);
			return new byte[0];
		}
		case 917: { // fund raising: the next attempt's price and gold (fund_data), up to the level's count (fund_config, as the client reads it)
			World.Account a = c.me();
			String[] f = a.get("login", "0|1|0").split("\\|");
			int times = Integer.parseInt(f[0]), max = 0, at = Integer.MAX_VALUE, top = -1, topMax = 0;
			for (String[] r : rows("fund_config")) {
				int lv = Integer.parseInt(r[0]), n = Integer.parseInt(r[1]);
				if (lv >= a.getInt("level", 1) && lv < at) {
					at = lv;
					max = n;
				}
				if (lv > top) {
					top = lv;
					topMax = n;
				}
			}
			max = at == Integer.MAX_VALUE ? topMax : max;
			String[] d = row("fund_data", times + 1);
			if (times >= max || d == null)
				throw new GameServer.Refused(TIMES);
			pay(a, "diamonds", 1003, Integer.parseInt(d[1].split("\\|")[2]));
			a.set("login", (times + 1) + "|" + f[1] + "|" + f[2]);
			give(a, d[2], new Bytes());
			return b.i32(Integer.parseInt(d[2].split("\\|")[2])).bytes();
		}
		case 1431: { // accumulated login reward of a day that is ready (accum 1 → 2); the day is the list index, its row sum_login id index+1
			World.Account a = c.me();
			int day = in.readShort();
			String[] accum = a.split("accum", ",");
			if (day < 0 || day >= accum.length || !accum[day].trim().equals("1"))
				throw new GameServer.Refused(day >= 0 && day < accum.length && accum[day].trim().equals("2") ? CLAIMED : NOT_MET);
			accum[day] = "2";
			a.set("accum", String.join(",", accum));
			return give(a, row("sum_login", day + 1)[1], b).bytes();
		}
		case 973: { // level-up gift pack, once per level reached
			World.Account a = c.me();
			int level = in.readInt();
			String[] r = row("upgrade_gift", level);
			String got = "," + a.get("upgradegot", "").replace(" ", "") + ",";
			if (r == null || level > a.getInt("level", 1) || got.contains("," + level + ","))
				throw new GameServer.Refused(r == null ? NO_ITEM : level > a.getInt("level", 1) ? LEVEL : CLAIMED);
			a.set("upgradegot", (got.length() > 2 ? got.substring(1) : "") + level);
			return give(a, r[1], b).bytes();
		}
		case 979: { // gold (type 1) or senior (type 4) exchange: costs taken, the item given, daily times counted
			World.Account a = c.me();
			int id = in.readInt(), type = in.readShort();
			String[] r = row(type == 1 ? "gold_exchange" : "senior_exchange", id);
			int times = count(a, "exchange" + type, id);
			if (r == null || times >= Integer.parseInt(r[1]))
				throw new GameServer.Refused(r == null ? NO_ITEM : TIMES);
			for (String cost : r[2].split(";"))
				take(a, cost.split("\\|"));
			count(a, "exchange" + type, id, times + 1);
			give(a, r[3], b);
			return new byte[0];
		}
		case 1412: { // star card collection reward, once, for holding the cards
			World.Account a = c.me();
			int id = in.readInt();
			String[] r = row("star_card_collect", id);
			if (r == null || count(a, "collect", id) > 0 || !holds(a, r[1].split("\\|")))
				throw new GameServer.Refused(r == null ? NO_ITEM : count(a, "collect", id) > 0 ? CLAIMED : NOT_MET);
			count(a, "collect", id, 1);
			give(a, r[2], b);
			return new byte[0];
		}
		case 975: { // first-charge gift, once paid (status 1 → 2)
			World.Account a = c.me();
			if (a.getInt("firstpay", 0) != 1)
				throw new GameServer.Refused(a.getInt("firstpay", 0) == 2 ? CLAIMED : NOT_MET);
			a.set("firstpay", "2");
			give(a, row("first_pay_gift", 1)[1], b);
			return new byte[0];
		}
		case 976: { // pay data: all paid, rebate to get now, rebate got, last pay time
			String[] f = c.me().get("payback", "0|0|0|0").split("\\|");
			for (int i = 0; i < 4; i++)
				b.i32(Integer.parseInt(f[i]));
			return b.bytes();
		}
		case 977: { // recharge diamond rebate claim
			World.Account a = c.me();
			String[] f = a.get("payback", "0|0|0|0").split("\\|");
			int now = Integer.parseInt(f[1]);
			if (now <= 0)
				throw new GameServer.Refused(NOT_MET);
			a.set("payback", f[0] + "|0|" + (Integer.parseInt(f[2]) + now) + "|" + f[3]);
			give(a, "1003|0|" + now, b);
			return new byte[0];
		}
		case 1421: { // scratch card: the unclaimed prize (none: empty list), free tickets today
			String[] s = c.me().get("scratch", "0|0|0").split("\\|");
			b.i32(s[1].equals("0") ? 0 : 1);
			if (!s[1].equals("0"))
				b.i16(1003).i32(0).i32(Integer.parseInt(s[1]));
			return b.i16(Integer.parseInt(s[0])).bytes();
		}
		case 1422: { // buy a ticket (free first, else dict 1009 diamonds); its prize is the sratch.csv row in turn
			World.Account a = c.me();
			String[] s = a.get("scratch", "0|0|0").split("\\|");
			int free = Integer.parseInt(s[0]), bought = Integer.parseInt(s[2]);
			if (!s[1].equals("0"))
				throw new GameServer.Refused(NOT_MET);
			if (free > 0)
				free--;
			else
				pay(a, "diamonds", 1003, Integer.parseInt(row("dict", 1009)[2]));
			List<String[]> prizes = rows("sratch");
			String prize = prizes.get(bought % prizes.size())[0];
			a.set("scratch", free + "|" + prize + "|" + (bought + 1));
			return b.i32(1).i16(1003).i32(0).i32(Integer.parseInt(prize)).bytes();
		}
		case 1423: { // take the prize (type 0), or try to double it (type 1: the first try on odd tickets doubles, any other loses it)
			World.Account a = c.me();
			int type = in.readShort();
			String[] s = a.get("scratch", "0|0|0").split("\\|");
			int prize = Integer.parseInt(s[1]), bought = Integer.parseInt(s[2]);
			List<String[]> prizes = rows("sratch");
			if (prize == 0)
				throw new GameServer.Refused(NOT_MET);
			b.i16(type);
			if (type == 0) {
				a.set("scratch", s[0] + "|0|" + s[2]);
				return give(a, "1003|0|" + prize, b).bytes();
			}
			boolean wins = bought % 2 == 1 && prize == Integer.parseInt(prizes.get((bought - 1) % prizes.size())[0]);
			a.set("scratch", s[0] + "|" + (wins ? 2 * prize : 0) + "|" + s[2]);
			return wins ? give(null, "1003|0|" + 2 * prize, b).bytes() : b.i32(0).bytes();
		}
		case 1429: { // month card reward of the day (mooncard id|claimable|buyTime)
			World.Account a = c.me();
			String[] f = a.get("mooncard", "0|0|0").split("\\|");
			if (f[0].equals("0") || !f[1].equals("1"))
				throw new GameServer.Refused(f[0].equals("0") ? NOT_MET : CLAIMED);
			a.set("mooncard", f[0] + "|0|" + f[2]);
			return give(a, row("month_card", Integer.parseInt(f[0]))[2], b).bytes();
		}
		case 1433: { // free drink: energy to max, once in each free_physical.csv hour slot
			World.Account a = c.me();
			int day = MainScreen.today(), hour = (GameServer.now() - day) / 3600;
			String[] slot = null;
			for (String[] r : rows("free_physical"))
				if (hour >= Integer.parseInt(r[1]) && hour < Integer.parseInt(r[2]))
					slot = r;
			String[] e = a.get("energy", "100/100").split("/");
			if (slot == null || a.get("freedrink", "").equals(day + "|" + slot[0]) || e[0].equals(e[1]))
				throw new GameServer.Refused(slot == null ? CLOSED : e[0].equals(e[1]) ? NOT_MET : CLAIMED);
			a.set("freedrink", day + "|" + slot[0]);
			a.set("energy", e[1] + "/" + e[1]);
			return new byte[0];
		}
		case 1439: { // big winner: last winner and bonuses, then the own unclaimed jackpot
			String pending = c.me().get("bigwin", "0|0").split("\\|")[1];
			return give(null, pending.equals("0") ? "" : "1003|0|" + pending, winner(b)).bytes();
		}
		case 1440: { // big winner draw: price by bonus band into the pool; cells of [world] bigwheel in turn, cell 12 the pool
			World.Account a = c.me();
			String[] me = a.get("bigwin", "0|0").split("\\|");
			String[] w = GameServer.world().world.get("bigwinner", "|0|0").split("\\|", -1);
			int cur = Integer.parseInt(w[2]), draws = Integer.parseInt(me[0]);
			if (!me[1].equals("0"))
				throw new GameServer.Refused(NOT_MET);
			int price = 0;
			for (String[] r : rows("big_winner_config"))
				if (cur >= Integer.parseInt(r[1].split("\\|")[0]) && cur <= Integer.parseInt(r[1].split("\\|")[1]))
					price = Integer.parseInt(r[2].split("\\|")[2]);
			pay(a, "diamonds", 1003, price);
			cur += price;
			String[] cells = GameServer.world().world.split("bigwheel", ",");
			String[] cell = cells[draws % cells.length].trim().split(":");
			int pos = Integer.parseInt(cell[0]);
			a.set("bigwin", (draws + 1) + "|" + (pos == 12 ? cur : 0));
			GameServer.world().world.set("bigwinner", pos == 12 ? a.get("nickname", "") + "|" + cur + "|0" : w[0] + "|" + w[1] + "|" + cur);
			b.i16(pos);
			return pos == 12 ? give(null, "1003|0|" + cur, winner(b)).bytes() : give(a, cell[1], winner(b)).bytes();
		}
		case 1441: { // big winner jackpot: paid out less the VIP tax
			World.Account a = c.me();
			String[] me = a.get("bigwin", "0|0").split("\\|");
			int won = Integer.parseInt(me[1]);
			if (won == 0)
				throw new GameServer.Refused(NOT_MET);
			a.set("bigwin", me[0] + "|0");
			String[] taxes = new String[0];
			for (String[] r : rows("big_winner_config"))
				if (won >= Integer.parseInt(r[1].split("\\|")[0]) && won <= Integer.parseInt(r[1].split("\\|")[1]))
					taxes = r[3].split(";");
			int vip = a.getInt("vip", 0);
			int tax = vip < taxes.length ? Integer.parseInt(taxes[vip].split("\\|")[1]) : 0;
			return give(a, "1003|0|" + won * (100 - tax) / 100, b).bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** The big winner data up to its reward list: last winner's name, last and current bonus. */
	private static Bytes winner(Bytes b) {
		String[] w = GameServer.world().world.get("bigwinner", "|0|0").split("\\|", -1);
		return b.str(w[0]).i32(Integer.parseInt(w[1])).i32(Integer.parseInt(w[2]));
	}

	/** Work data of the account's level: scene i is the i-th "type1|cost|salary" of work_data.csv. */
	private static String[] workScene(World.Account a, int scene) {
		return row("work_data", a.getInt("level", 1))[1].split(";")[scene].split("\\|");
	}

	/** Times of an id in a list key id:times,... */
	private static int count(World.Account a, String key, int id) {
		for (String e : a.split(key, ","))
			if (Integer.parseInt(e.split(":")[0].trim()) == id)
				return Integer.parseInt(e.split(":")[1].trim());
		return 0;
	}

	private static void count(World.Account a, String key, int id, int times) {
		List<String> out = new ArrayList<>();
		for (String e : a.split(key, ","))
			if (Integer.parseInt(e.split(":")[0].trim()) != id)
				out.add(e.trim());
		out.add(id + ":" + times);
		a.set(key, String.join(",", out));
	}

	/** Account key of a balance type. */
	private static String purse(int type) {
		switch (type) {
		case 1001: return "gold";
		case 1002: return "exp";
		case 1003: case 11003: return "diamonds";
		case 1008: return "stones";
		case 1009: return "pills";
		default: return null;
		}
	}

	/** Takes a price from a balance (refused when short) and pushes the new balance. */
	private static void pay(World.Account a, String key, int type, int price) {
		Shop.pay(a, key, type, price, type == 1001 ? GOLD : type == 1003 ? DIAMONDS : type == 1008 ? STONES : NO_ITEM);
	}

	private static boolean holds(World.Account a, String[] item) {
		int t1 = Integer.parseInt(item[0]), n = Integer.parseInt(item[2]);
		if (t1 == 1 || t1 == 2) {
			int have = 0;
			for (World.Item it : a.bag)
				if (it.id == Integer.parseInt(item[1]))
					have++;
			return have >= n;
		}
		return purse(t1) != null && a.getInt(purse(t1), 0) >= n;
	}

	/** Takes a cost item: backpack cards by id (pushing their removal) or a balance. */
	private static void take(World.Account a, String[] item) {
		if (!holds(a, item))
			throw new GameServer.Refused(NO_ITEM);
		int t1 = Integer.parseInt(item[0]), n = Integer.parseInt(item[2]);
		if (purse(t1) != null) {
			pay(a, purse(t1), t1, n);
			return;
		}
		Bytes gone = new Bytes();
		for (Iterator<World.Item> i = a.bag.iterator(); i.hasNext() && n > 0;) {
			World.Item it = i.next();
			if (it.id == Integer.parseInt(item[1])) {
				i.remove();
				gone.i32(it.serial);
				n--;
			}
		}
		GameServer.push(a.id(), 1014, new Bytes().i32(0).i32(Integer.parseInt(item[2])).raw(gone.bytes()).i32(0).bytes());
	}

	/**
	 * Gives the awards of a data field ("type1|type2|count" records split by ';' or '&') to the account, pushes the
	 * new balances and backpack cards, and writes them as an award list (only writes them for no account).
	 */
	static Bytes give(World.Account a, String awards, Bytes list) {
		String[] recs = awards.isEmpty() ? new String[0] : awards.split("[;&]");
		Bytes base = new Bytes(), cards = new Bytes();
		int changed = 0, added = 0;
		list.i32(recs.length);
		for (String rec : recs) {
			String[] f = rec.trim().split("\\|");
			int t1 = Integer.parseInt(f[0]), t2 = Integer.parseInt(f[1]), n = Integer.parseInt(f[2]);
			list.i16(t1).i32(t2).i32(n);
			if (a == null)
				continue;
			if (t1 == 1 || t1 == 2) {
				for (int i = 0; i < n; i++, added++) {
					World.Item it = a.item(t2 + ":1:1");
					a.bag.add(it);
					cards.i32(it.id).i32(it.serial).i16(t1).i16(0).i32(0).i16(it.level).i16(it.star).i32(0).i32(1).i32(0).i8(0)
							.i32(GameServer.now()); // received now: it counts for the star card collection
				}
			} else if (purse(t1) != null) {
				int v = a.getInt(purse(t1), 0) + n;
				a.set(purse(t1), String.valueOf(v));
				base.i16(t1).i32(0).i32(v);
				changed++;
			}
		}
		if (changed > 0 && a != null)
			GameServer.push(a.id(), 1021, new Bytes().i32(changed).raw(base.bytes()).bytes());
		if (added > 0)
			GameServer.push(a.id(), 1013, new Bytes().i32(added).raw(cards.bytes()).i32(0).bytes());
		return list;
	}

	/** The rows of a game data file, header skipped, fields split on ','. */
	static List<String[]> rows(String file) {
		return Career.csv(file + ".csv");
	}

	/** The row whose first field is the key, or null. */
	static String[] row(String file, int key) {
		for (String[] r : rows(file))
			if (r[0].trim().equals(String.valueOf(key)))
				return r;
		return null;
	}
}
