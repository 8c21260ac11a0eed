// Stand-in game server: the commands of shop and recruit: shop purchase, the recruit data, single and ten draws, reselecting the drawn card; and the price and award helpers that Vip uses too.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class Shop implements GameServer.Commands {
	private static final Random random = new Random();

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 941: { // shop purchase: uid, gift id -> the awards received
			World.Account a = c.me();
			in.readInt();
			String[] g = row("shopgift", in.readInt());
			pay(a, g[1]);
			String[] pool = g[2].split(",");
			List<String> got = new ArrayList<>();
			got.add(pool[random.nextInt(pool.length)]);
			give(a, got, b);
			Quests.done(a, 4, 0);
			return b.bytes();
		}
		case 970: { // recruit data: daily limit and count, free times of the timed draws, draw counts of 5 and 4 stars
			World.Account a = c.me();
			String[] day = a.get("lotteryday", "10,0").split(",");
			b.i16(Integer.parseInt(day[0].trim())).i16(Integer.parseInt(day[1].trim())).i32(0);
			List<String> rows = GameServer.world().world.all("lottery");
			List<String> timed = new ArrayList<>();
			for (String r : rows)
				if (Integer.parseInt(r.split("\\|")[1]) > 0)
					timed.add(r.split("\\|")[0]);
			b.i32(timed.size());
			for (String id : timed)
				b.i32(Integer.parseInt(id)).i32(Math.max(freeAt(a, Integer.parseInt(id)), GameServer.now()));
			int[] n = counts(a);
			return b.i32(n[0]).i32(n[1]).bytes();
		}
		case 971: { // single draw: item id, in cooldown (1: paid) -> the card and its serial
			World.Account a = c.me();
			int id = in.readInt();
			boolean paid = in.readShort() != 0;
			String[] l = row("lottery", id);
			int seconds = Integer.parseInt(l[1]);
			if (paid || seconds == 0) {
				pay(a, l[2]);
			} else {
				if (freeAt(a, id) > GameServer.now())
					throw new GameServer.Refused(315);
				setFreeAt(a, id, GameServer.now() + seconds);
			}
			if (id == 3) {
				String[] day = a.get("lotteryday", "10,0").split(",");
				a.set("lotteryday", day[0].trim() + "," + (Integer.parseInt(day[1].trim()) + 1));
			}
			return draw(a, id, l, 1, b);
		}
		case 1432: { // ten draws: item id -> ten cards
			World.Account a = c.me();
			int id = in.readInt();
			String[] l = row("lottery", id);
			pay(a, l[3]);
			return draw(a, id, l, 10, b);
		}
		case 985: { // reselect the card just drawn: item id -> the new card and its serial
			World.Account a = c.me();
			int id = in.readInt();
			String[] last = a.get("lastdraw", "0:0").split(":");
			if (Integer.parseInt(last[0]) != id)
				throw new GameServer.Refused(311);
			String[] l = row("lottery", id);
			pay(a, l[4]);
			int serial = Integer.parseInt(last[1]);
			a.bag.removeIf(it -> it.serial == serial);
			return draw(a, id, l, 1, b);
		}
		default:
			return NOT_MINE;
		}
	}

	/** Draws n cards of the item's pool into the backpack; one card is written as uid, award, serial, more as an award list. */
	private static byte[] draw(World.Account a, int id, String[] l, int n, Bytes b) {
		String[] pool = l[5].split(",");
		List<String> got = new ArrayList<>();
		for (int i = 0; i < n; i++)
			got.add(pool[random.nextInt(pool.length)]);
		int[] counts = counts(a);
		if (id <= 2)
			counts[id - 1] += n;
		a.set("lotterycount", counts[0] + "," + counts[1]);
		Bytes list = new Bytes();
		List<World.Item> items = give(a, got, list);
		a.set("lastdraw", id + ":" + items.get(items.size() - 1).serial);
		if (n > 1)
			return list.bytes();
		String[] f = got.get(0).split(":");
		return b.i32(a.id()).i16(Integer.parseInt(f[0])).i32(Integer.parseInt(f[1])).i32(Integer.parseInt(f[2]))
				.i32(items.get(0).serial).bytes();
	}

	private static int[] counts(World.Account a) {
		int[] n = a.ints("lotterycount");
		return n.length == 2 ? n : new int[2];
	}

	private static int freeAt(World.Account a, int id) {
		for (String e : a.split("lotteryfree", ","))
			if (Integer.parseInt(e.split(":")[0].trim()) == id)
				return Integer.parseInt(e.split(":")[1].trim());
		return 0;
	}

	private static void setFreeAt(World.Account a, int id, int time) {
		StringBuilder s = new StringBuilder(id + ":" + time);
		for (String e : a.split("lotteryfree", ","))
			if (Integer.parseInt(e.split(":")[0].trim()) != id)
				s.append(',').append(e.trim());
		a.set("lotteryfree", s.toString());
	}

	/** The [world] row of this key whose first field is the id, split on |; none is refused. */
	static String[] row(String key, int id) {
		for (String r : GameServer.world().world.all(key))
			if (r.startsWith(id + "|"))
				return r.split("\\|", -1);
		throw new GameServer.Refused(311);
	}

	/** The account key of a currency award type, or null. */
	static String purse(int type) {
		switch (type) {
		case 1001:
			return "gold";
		case 1003:
		case 11003:
			return "diamonds";
		case 1008:
			return "stones";
		case 1009:
			return "pills";
		case 1011:
			return "glory";
		case 1012:
			return "contract";
		default:
			return null;
		}
	}

	/** Takes a price "type:amount" from the account (refused when short) and pushes the new balance. */
	static void pay(World.Account a, String price) {
		String[] p = price.split(":");
		int type = Integer.parseInt(p[0].trim()), amount = Integer.parseInt(p[1].trim());
		pay(a, purse(type), type, amount, type == 1001 ? 301 : type == 1011 ? 304 : type == 1012 ? 306 : 302);
	}

	/** Takes n of an account value (refused with this code when short) and pushes the new value (1021). */
	static void pay(World.Account a, String key, int type, int n, int refusal) {
		int have = a.getInt(key, 0);
		if (have < n)
			throw new GameServer.Refused(refusal);
		a.set(key, String.valueOf(have - n));
		GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(type).i32(0).i32(have - n).bytes());
	}

	/**
	 * Gives awards (type1:type2:count, a player or equipment type1 1 or 2 with :star after) to the account,
	 * pushes the new balances and backpack items, and writes the awards as a list; returns the new items.
	 */
	static List<World.Item> give(World.Account a, List<String> awards, Bytes list) {
		List<World.Item> items = new ArrayList<>();
		Bytes base = new Bytes();
		int changed = 0;
		list.i32(awards.size());
		for (String aw : awards) {
			String[] f = aw.trim().split(":");
			int t1 = Integer.parseInt(f[0]), t2 = Integer.parseInt(f[1]), n = Integer.parseInt(f[2]);
			list.i16(t1).i32(t2).i32(n);
			if (t1 == 1 || t1 == 2) {
				for (int i = 0; i < n; i++) {
					World.Item it = a.item(t2 + ":" + (f.length > 3 ? f[3] : "1") + ":1");
					a.bag.add(it);
					items.add(it);
				}
			} else if (purse(t1) != null) {
				int v = a.getInt(purse(t1), 0) + n;
				a.set(purse(t1), String.valueOf(v));
				base.i16(t1).i32(0).i32(v);
				changed++;
			}
		}
		if (changed > 0)
			GameServer.push(a.id(), 1021, new Bytes().i32(changed).raw(base.bytes()).bytes());
		if (!items.isEmpty()) {
			Bytes p = new Bytes().i32(items.size());
			for (World.Item it : items)
				GameServer.Connection.item(p, it);
			GameServer.push(a.id(), 1013, p.i32(0).bytes());
		}
		return items;
	}
}
