// Stand-in game server: the commands of team and backpack: lineup, swaps, equipment, training, star upgrade, super star, fragments, decompose.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

class Team implements GameServer.Commands {
	static final int PARAM = 2, NO_GOLD = 301, NO_DIAMONDS = 302, NO_STONES = 305, BAG_FULL = 309, NO_ITEM = 311,
			NOT_MET = 313;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 719: { // a bag player into a team slot: appended past the team, else swapped with the slot's player
			World.Account a = me(c, in);
			World.Item p = find(a.bag, in.readInt());
			int slot = in.readShort();
			if (p == null || p.mainType() != 1)
				throw new GameServer.Refused(NO_ITEM);
			if (slot >= a.team.size()) {
				a.bag.remove(p);
				a.team.add(p);
			} else {
				World.Item old = a.team.get(slot);
				if (a.getInt("leader", a.team.get(0).id) == old.id)
					a.set("leader", String.valueOf(p.id));
				a.team.set(slot, p);
				a.bag.set(a.bag.indexOf(p), old);
				p.equips.addAll(old.equips);
				old.equips.clear();
			}
			return b.bytes();
		}
		case 718: { // equip a bag equipment on a slot's player, the one it replaces back to the bag
			World.Account a = me(c, in);
			int slot = in.readShort(), body = in.readShort();
			World.Item e = find(a.bag, in.readInt());
			if (e == null || e.mainType() != 2 || slot >= a.team.size() || body(e.id) != body)
				throw new GameServer.Refused(NO_ITEM);
			World.Item p = a.team.get(slot), old = slots(p).get(body - 1);
			if (old.id == 0)
				a.bag.remove(e);
			else
				a.bag.set(a.bag.indexOf(e), old);
			p.equips.remove(old);
			p.equips.add(e);
			return b.bytes();
		}
		case 716: // train a player on bag players: the player, then the serials consumed
		case 820: { // strengthen an equipment (team slot or -1): the slot, the equipment, the serials consumed
			World.Account a = me(c, in);
			int slot = cmd == 820 ? in.readShort() : -1;
			int serial = in.readInt();
			World.Item t = cmd == 716 ? find(a.team, serial) : null;
			for (World.Item p : a.team)
				t = t != null || cmd == 716 ? t : find(p.equips, serial);
			t = t != null ? t : find(a.bag, serial);
			List<World.Item> fodder = fodder(a, in, t, cmd == 716 ? 1 : 2);
			int init = baseStar(t.id), cost = fodder.size() * row("base_exp_value", t.star)[2];
			int exp = exp(t);
			for (World.Item f : fodder)
				exp += row("base_exp_value", Math.min(f.star, 5))[1] + exp(f) * 8 / 10;
			Shop.pay(a, "gold", 1001, cost, NO_GOLD);
			t.exp = Math.min(exp, total(10 * Math.min(t.star, 6) - 1, init));
			t.level = level(t.exp, init);
			if (cmd == 820)
				b.i16(slot);
			else
				Quests.done(a, 5, 0, 2);
			return consumed(a, b, t, fodder);
		}
		case 731: { // star upgrade: the star advance materials taken, star + 1; the player's skill
			World.Account a = me(c, in);
			World.Item t = item(a, in.readInt());
			if (t == null || t.star >= 6 || t.level < 10 * t.star)
				throw new GameServer.Refused(t == null ? NO_ITEM : NOT_MET);
			String[] need = csv("star_advance").get(Math.min(t.star, 5) - 1)[1].split(";");
			for (int paying = 0; paying < 2; paying++)
				for (String m : need) {
					String[] f = m.split("\\|");
					int type = Integer.parseInt(f[0]), n = Integer.parseInt(f[2]);
					String key = type == 1008 ? "stones" : type == 1001 ? "gold" : "diamonds";
					if (paying == 1)
						Shop.pay(a, key, type, n, 0);
					else if (a.getInt(key, 0) < n)
						throw new GameServer.Refused(type == 1008 ? NO_STONES : type == 1001 ? NO_GOLD : NO_DIAMONDS);
				}
			t.star++;
			return b.i32(t.mainType() == 1 ? Integer.parseInt(csvRow("prop_players", t.id)[16].split("\\|")[0]) : 0).bytes();
		}
		case 737: { // super star on 5-star bag players: the player with its new super star exp and level, the serials consumed
			World.Account a = me(c, in);
			World.Item t = item(a, in.readInt());
			List<World.Item> fodder = fodder(a, in, t, 1);
			List<String[]> rows = csv("super_star");
			int cost = 0, top = Integer.parseInt(rows.get(rows.size() - 1)[2]), exp = t.superExp, level = t.superLevel;
			if (level >= 6)
				throw new GameServer.Refused(NOT_MET);
			for (World.Item f : fodder) {
				if (level >= 6)
					break;
				cost += Integer.parseInt(rows.get(level)[5]);
				for (String e : rows.get(f.superLevel)[4].split(";"))
					if (Integer.parseInt(e.split("\\|")[0]) == baseStar(f.id))
						exp = Math.min(top, exp + Integer.parseInt(e.split("\\|")[f.level < 60 ? 1 : 2]));
				level = 6;
				for (String[] r : rows)
					if (exp < Integer.parseInt(r[2]) && level == 6)
						level = Integer.parseInt(r[0]) - 1;
			}
			Shop.pay(a, "gold", 1001, cost, NO_GOLD);
			t.superExp = exp;
			t.superLevel = level;
			return consumed(a, b, t, fodder);
		}
		case 991: { // compose fragments (fragment_compose id) into a card of the fragment's star, at random of the data
			World.Account a = c.me();
			String[] m = csvRow("fragment_compose", in.readInt())[3].split("\\|");
			int type = Integer.parseInt(m[0]), id = Integer.parseInt(m[1]), star = id % 1000 + 2;
			int[] frags = fragments(a);
			int i = (type - 11) * 3 + id % 1000 - 1;
			if (frags[i] < Integer.parseInt(m[2]))
				throw new GameServer.Refused(NOT_MET);
			if (a.bag.size() >= 500)
				throw new GameServer.Refused(BAG_FULL);
			frags[i] -= Integer.parseInt(m[2]);
			setFragments(a, frags, type, id, i);
			List<Integer> cards = new ArrayList<>();
			for (String[] r : csv(type == 11 ? "prop_players" : "equipment"))
				if (Integer.parseInt(r[type == 11 ? 8 : 2]) == star)
					cards.add(Integer.parseInt(r[type - 11]));
			int card = cards.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(cards.size()));
			World.Item it = a.item(card + ":" + star + ":1");
			a.bag.add(it);
			Bytes add = new Bytes().i32(1);
			GameServer.Connection.item(add, it);
			GameServer.push(a.id(), 1013, add.i32(0).bytes());
			return b.i32(0).i16(type - 10).i32(card).i32(1).bytes();
		}
		case 990: { // decompose a bag, team or equipped card: one contract fragment of its star (3-5) and kind
			World.Account a = c.me();
			int serial = in.readInt();
			World.Item t = find(a.bag, serial);
			List<World.Item> from = a.bag;
			if (t == null && find(a.team, serial) != null)
				t = find(from = a.team, serial);
			for (World.Item p : a.team)
				if (t == null && find(p.equips, serial) != null)
					t = find(from = p.equips, serial);
			if (t == null)
				throw new GameServer.Refused(NO_ITEM);
			from.remove(t);
			a.bag.addAll(t.equips); // a team player's equipment back to the backpack
			int base = t.star;
			if (base >= 3 && base <= 5) {
				int[] frags = fragments(a);
				int i = (t.mainType() - 1) * 3 + base - 3;
				frags[i]++;
				setFragments(a, frags, 10 + t.mainType(), t.mainType() * 1000 + base - 2, i);
			}
			return b.bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** The account, past the uid of the request. */
	private static World.Account me(GameServer.Connection c, Bytes in) {
		World.Account a = c.me();
		in.readInt();
		return a;
	}

	/** A player's six equipment slots, by body location; an empty slot is an item of id 0. */
	static List<World.Item> slots(World.Item p) {
		List<World.Item> r = new ArrayList<>();
		for (int i = 1; i <= 6; i++) {
			World.Item e = new World.Item();
			for (World.Item q : p.equips)
				e = body(q.id) == i ? q : e;
			r.add(e);
		}
		return r;
	}

	private static World.Item find(List<World.Item> items, int serial) {
		for (World.Item it : items)
			if (it.serial == serial)
				return it;
		return null;
	}

	/** A team player or a bag card. */
	private static World.Item item(World.Account a, int serial) {
		World.Item t = find(a.team, serial);
		return t != null ? t : find(a.bag, serial);
	}

	/** The bag cards of the request's serial list, each of the main type and not the target. */
	private static List<World.Item> fodder(World.Account a, Bytes in, World.Item target, int type) {
		List<World.Item> r = new ArrayList<>();
		for (int n = in.readInt(); n > 0; n--) {
			World.Item f = find(a.bag, in.readInt());
			if (f == null || f == target || f.mainType() != type)
				throw new GameServer.Refused(NO_ITEM);
			r.add(f);
		}
		if (target == null || r.isEmpty())
			throw new GameServer.Refused(target == null ? NO_ITEM : PARAM);
		return r;
	}

	/** Takes the fodder from the bag; the reply: the target, then the serials consumed. */
	private static byte[] consumed(World.Account a, Bytes b, World.Item t, List<World.Item> fodder) {
		a.bag.removeAll(fodder);
		GameServer.Connection.item(b, t);
		b.i32(fodder.size());
		for (World.Item f : fodder)
			b.i32(f.serial);
		return b.bytes();
	}


	private static int[] fragments(World.Account a) {
		int[] f = new int[6];
		int[] have = a.ints("fragments");
		System.arraycopy(have, 0, f, 0, Math.min(6, have.length));
		return f;
	}

	private static void setFragments(World.Account a, int[] f, int type, int id, int i) {
		StringBuilder s = new StringBuilder();
		for (int v : f)
			s.append(s.length() == 0 ? "" : ",").append(v);
		a.set("fragments", s.toString());
		GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(type).i32(id).i32(f[i]).bytes());
	}

	/** An item's exp, at least what its level takes (the world gives levels alone). */
	static int exp(World.Item it) {
		return it.mainType() == 0 ? it.exp : Math.max(it.exp, total(it.level - 1, baseStar(it.id)));
	}

	/** Body location (1-6) of an equipment id, from equipment.csv. */
	static int body(int id) {
		String[] r = id == 0 ? null : csvRow("equipment", id);
		return r == null ? 0 : Integer.parseInt(r[3]);
	}

	/** The card's own star in the game data. */
	private static int baseStar(int id) {
		String[] r = csvRow(id / 10000 == 1 ? "prop_players" : "equipment", id);
		return r == null ? 1 : Integer.parseInt(r[id / 10000 == 1 ? 8 : 2]);
	}

	/** Total exp of a level for a card of that base star (player_equip_level_exp.csv). */
	private static int total(int level, int init) {
		return level < 1 ? 0 : Integer.parseInt(csv("player_equip_level_exp").get(level - 1)[2 * init]);
	}

	private static int level(int exp, int init) {
		for (String[] r : csv("player_equip_level_exp"))
			if (exp < Integer.parseInt(r[2 * init]))
				return Integer.parseInt(r[0]);
		return 60;
	}

	/** A numeric row of a data file: its key, then the column values. */
	private static int[] row(String name, int key) {
		String[] r = csv(name).get(key - 1);
		int[] v = new int[r.length];
		for (int i = 0; i < r.length; i++)
			v[i] = Integer.parseInt(r[i]);
		return v;
	}

	/** The row of a data file whose id column (named "id") holds id, or null. */
	private static String[] csvRow(String name, int id) {
		List<String> lines = lines(name);
		int col = java.util.Arrays.asList(lines.get(0).split(",")).indexOf("id");
		for (String[] r : csv(name))
			if (Integer.parseInt(r[col]) == id)
				return r;
		return null;
	}

	/** The rows of a game data file (src/main/data), header left out. */
	private static List<String[]> csv(String name) {
		return Career.csv(name + ".csv");
	}

	private static List<String> lines(String name) {
		try {
			return Files.readAllLines(Paths.get(System.getProperty("server.data.dir", "src/main/data"), name + ".csv"),
					StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new GameServer.Refused(3);
		}
	}
}
