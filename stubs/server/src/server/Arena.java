// Stand-in game server: the commands of arena, bounty, poaching and meet.
package server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

class Arena implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		World w = GameServer.world();
		switch (cmd) {
		case 900: { // arena data: rank, reward, record, count, reward time, challengers
			World.Account a = c.me();
			int[] f = arena(a);
			b.i32(a.id()).i32(f[0]).i32(f[0]).i32(f[4]).i8(rewardTime() - f[4] < 86400 ? 1 : 0).i32(f[1]).i32(f[2])
					.i32(f[3]).i32(f[5]).i32(0).i32(rewardTime());
			return challengers(b, a).bytes();
		}
		case 904: { // arena ranking: every ranked account, best first
			c.me();
			List<World.Account> ranked = ranked(w, 0, Integer.MAX_VALUE);
			b.i32(ranked.size());
			for (World.Account t : ranked)
				challenger(b, t);
			return b.bytes();
		}
		case 905: { // the daily rank reward, once per reward period, for a rank within a [world] arenaprize band
			World.Account a = c.me();
			int[] f = arena(a);
			if (rewardTime() - f[4] < 86400)
				throw new GameServer.Refused(312);
			String prize = null;
			for (String p : w.world.all("arenaprize")) {
				String[] band = p.split("\\|");
				if (Integer.parseInt(band[0]) <= f[0] && f[0] <= Integer.parseInt(band[1]))
					prize = band[2];
			}
			if (prize == null)
				throw new GameServer.Refused(313);
			f[4] = GameServer.now();
			setArena(a, f);
			String[] items = prize.split(";");
			b.i32(items.length);
			for (String item : items) {
				String[] t = item.split(":");
				b.i16(Integer.parseInt(t[0])).i32(Integer.parseInt(t[1])).i32(Integer.parseInt(t[2]));
				give(a, Integer.parseInt(t[0]), Integer.parseInt(t[2]));
			}
			return b.bytes();
		}
		case 901: // arena challenge of the challenger at an index of the list
		case 909: { // the tutorial's simulated challenger (a [world] arenanpc)
			World.Account a = c.me();
			in.readInt();
			int index = cmd == 901 ? in.readShort() : 0;
			int target = in.readInt();
			int[] f = arena(a);
			String[] count = w.world.get("arenacount", "10|0").split("\\|");
			String[] extra = count[1].split(",");
			int free = Integer.parseInt(count[0]), max = free + Integer.parseInt(extra[Math.min(a.getInt("vip", 0), extra.length - 1)].trim());
			if (f[3] >= max)
				throw new GameServer.Refused(310);
			List<World.Item> theirs;
			World.Account t = null;
			if (cmd == 909) {
				theirs = new ArrayList<>();
				for (String npc : w.world.all("arenanpc"))
					if (npc.startsWith(target + "|"))
						for (String spec : npc.split("\\|")[1].split(","))
							theirs.add(new World.Account().item(spec));
				if (theirs.isEmpty())
					throw new GameServer.Refused(2);
			} else {
				List<World.Account> list = ranked(w, f[0] - 5, f[0]);
				if (index < 0 || index >= list.size() || list.get(index).id() != target) {
					b.i16(0);
					return challengers(b, a).i32(0).i32(0).i32(0).i32(0).bytes();
				}
				t = list.get(index);
				theirs = t.team;
			}
			if (f[3] >= free) {
				if (a.getInt("diamonds", 0) < 20)
					throw new GameServer.Refused(302);
				give(a, 1003, -20);
			}
			Career.Fight fight = Career.fight(a, theirs);
			boolean won = fight.won();
			f[won ? 1 : 2]++;
			f[3]++;
			f[5] = GameServer.now();
			if (t != null) {
				int[] g = arena(t);
				g[won ? 2 : 1]++;
				if (won && g[0] < f[0]) {
					int r = g[0];
					g[0] = f[0];
					f[0] = r;
				}
				setArena(t, g);
			}
			setArena(a, f);
			Quests.done(a, 6, 0, 3);
			b.i16(1);
			challengers(b, a);
			b.i32(theirs.size());
			for (World.Item p : theirs)
				b.i32(p.id);
			return Career.dynamic(Career.match(b, fight, new ArrayList<int[]>()), fight).bytes();
		}
		case 980: { // bounty opponents: the next four accounts with a role (type 0), or the one of a nickname (type 1)
			World.Account a = c.me();
			short type = in.readShort();
			String nick = in.readStr();
			List<World.Account> found = opponents(w, a);
			if (type == 1) {
				found.removeIf(t -> !t.get("nickname", "").equals(nick));
				if (found.isEmpty())
					throw new GameServer.Refused(102);
			} else {
				int from = a.getInt("bountyfrom", 0);
				List<World.Account> next = new ArrayList<>();
				for (int i = 0; i < Math.min(4, found.size()); i++)
					next.add(found.get((from + i) % found.size()));
				a.set("bountyfrom", String.valueOf((from + next.size()) % Math.max(1, found.size())));
				found = next;
			}
			b.i32(found.size());
			for (World.Account t : found)
				pvpObject(b, t).i32(t.getInt("gold", 0) / 10);
			return b.bytes();
		}
		case 982: { // poaching opponents: the accounts with a role, nearest level first
			World.Account a = c.me();
			if (a.getInt("level", 1) < poachLevel(w))
				throw new GameServer.Refused(307);
			List<World.Account> found = opponents(w, a);
			int lv = a.getInt("level", 1);
			found.sort((x, y) -> Math.abs(x.getInt("level", 1) - lv) - Math.abs(y.getInt("level", 1) - lv));
			found = found.subList(0, Math.min(6, found.size()));
			b.i32(found.size());
			for (World.Account t : found)
				pvpObject(b, t);
			return b.bytes();
		}
		case 981: { // bounty (1) or poaching (2) fight, 2 energy (the client charges them itself)
			World.Account a = c.me();
			short type = in.readShort();
			World.Account t = w.byId(in.readInt());
			if (t == null || t.get("nickname", "").isEmpty())
				throw new GameServer.Refused(102);
			if (type == 2 && a.getInt("level", 1) < poachLevel(w))
				throw new GameServer.Refused(307);
			spendEnergy(a, 2);
			Career.Fight fight = Career.fight(a, t.team);
			boolean won = fight.won();
			int lv = a.getInt("level", 1), gap = lv - t.getInt("level", 1);
			List<int[]> rewards = new ArrayList<>();
			if (type == 1 && won) {
				int money = t.getInt("gold", 0) / 10;
				t.set("gold", String.valueOf(t.getInt("gold", 0) - money));
				rewards.add(new int[] { 1001, 0, money });
				int exp = lv < 6 ? 0 : lv == 6 ? 40 : (int) (59.0 + (lv - 7) * 1.4);
				rewards.add(new int[] { 1002, 0, gap >= 0 ? Math.max(15, (int) (exp - 1.2 * gap)) : Math.min(240, (int) (exp - gap * 1.4)) });
			} else if (type == 1) {
				rewards.add(new int[] { 1001, 0, -a.getInt("gold", 0) / 10 });
				rewards.add(new int[] { 1002, 0, 15 });
			} else if (won) {
				int exp = (int) (83.0 + (lv - 20) * 1.5);
				rewards.add(new int[] { 1002, 0, gap >= 0 ? Math.max(50, (int) (exp - 1.2 * gap)) : Math.min(260, (int) (exp + 1.4 * -gap)) });
				String[] ratio = w.world.get("poach", "10|10|90").split("\\|");
				int chance = gap >= 0 ? Math.max(Integer.parseInt(ratio[1]), 50 - gap) : Math.min(Integer.parseInt(ratio[2]), 50 - gap * 2);
				if (ThreadLocalRandom.current().nextInt(100) < chance)
					rewards.add(new int[] { 11, 1001, 1 });
			} else {
				rewards.add(new int[] { 1002, 0, 50 });
			}
			for (int[] r : rewards)
				give(a, r[0], r[2]);
			b.i16(1).i32(0).i32(t.team.size());
			for (World.Item p : t.team)
				b.i32(p.id);
			return Career.dynamic(Career.match(b, fight, rewards), fight).bytes();
		}
		case 760: { // meet: the level's gold and exp, and the next prize of the [world] meetprize wheel
			World.Account a = c.me();
			in.readInt();
			String[] m = w.world.get("meet", "5|300|30").split("\\|");
			int lv = a.getInt("level", 1);
			GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(503).i32(0).i32(spendEnergy(a, Integer.parseInt(m[0]))).bytes());
			give(a, 1001, lv * Integer.parseInt(m[1]));
			give(a, 1002, lv * Integer.parseInt(m[2]));
			List<String> prizes = w.world.all("meetprize");
			int n = a.getInt("meets", 0);
			a.set("meets", String.valueOf(n + 1));
			Quests.done(a, 0, 0, 9);
			String[] prize = prizes.get(n % prizes.size()).split("\\|");
			String[] items = prize.length > 1 ? prize[1].split(";") : new String[0];
			b.i16(Integer.parseInt(prize[0])).i32(items.length);
			for (String item : items) {
				String[] r = item.split(":");
				b.i16(Integer.parseInt(r[0])).i32(Integer.parseInt(r[1])).i32(Integer.parseInt(r[2]));
				give(a, Integer.parseInt(r[0]), Integer.parseInt(r[2]));
			}
			a.set("meetfight", items.length == 0 ? "1" : "0");
			b.i16(items.length == 0 ? 1 : 0);
			String[] e = a.get("energy", "100/100").split("/");
			return b.i32(Integer.parseInt(e[0])).i32(GameServer.now()).i32(w.world.getInt("energycycle", 300))
					.i32(Integer.parseInt(e[1])).bytes();
		}
		case 761: { // the meet's NPC team fight, once after a fight prize
			World.Account a = c.me();
			if (!a.get("meetfight", "0").equals("1"))
				throw new GameServer.Refused(313);
			a.set("meetfight", "0");
			List<World.Item> theirs = new ArrayList<>();
			World.Account npc = new World.Account();
			String team = "";
			for (String t : w.world.all("meetteam"))
				if (Integer.parseInt(t.split("\\|")[0]) <= a.getInt("level", 1))
					team = t.split("\\|")[1];
			for (String spec : team.split(","))
				theirs.add(npc.item(spec));
			Career.Fight fight = Career.fight(a, theirs);
			return Career.dynamic(Career.match(b, fight, new ArrayList<int[]>()), fight).bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** rank|wins|losses|count|rewardTime|lastTime; an account without a rank gets the one after the last. */
	static int[] arena(World.Account a) {
		if (a.get("arena", "").isEmpty()) {
			int last = 0;
			for (World.Account t : GameServer.world().accounts)
				if (!t.get("arena", "").isEmpty())
					last = Math.max(last, Integer.parseInt(t.get("arena", "").split("\\|")[0]));
			a.set("arena", (last + 1) + "|0|0|0|0|0");
		}
		String[] s = a.get("arena", "").split("\\|");
		int[] f = new int[6];
		for (int i = 0; i < s.length && i < 6; i++)
			f[i] = Integer.parseInt(s[i].trim());
		if (f[5] < LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
			f[3] = 0; // a new day: challenges anew
		return f;
	}

	static void setArena(World.Account a, int[] f) {
		StringBuilder s = new StringBuilder();
		for (int v : f)
			s.append(s.length() == 0 ? "" : "|").append(v);
		a.set("arena", s.toString());
	}

	/** The next reward time: the coming midnight. */
	static int rewardTime() {
		return (int) LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/** The ranked accounts with from <= rank < to, best first. */
	static List<World.Account> ranked(World w, int from, int to) {
		List<World.Account> r = new ArrayList<>();
		for (World.Account t : w.accounts)
			if (!t.get("arena", "").isEmpty() && arena(t)[0] >= from && arena(t)[0] < to)
				r.add(t);
		r.sort((x, y) -> arena(x)[0] - arena(y)[0]);
		return r;
	}

	/** The challengers of an account: the five ranks above its own. */
	static Bytes challengers(Bytes b, World.Account a) {
		int rank = arena(a)[0];
		List<World.Account> list = ranked(GameServer.world(), rank - 5, rank);
		b.i32(list.size());
		for (World.Account t : list)
			challenger(b, t);
		return b;
	}

	static void challenger(Bytes b, World.Account t) {
		b.i32(t.id()).str(t.get("nickname", "")).i32(t.getInt("leader", t.team.isEmpty() ? 0 : t.team.get(0).id))
				.i16(t.getInt("level", 1)).i32(arena(t)[0]).i8(t.getInt("vip", 0));
	}

	/** Adds an award of a value type to the account, and pushes the new total (tag 1021). */
	static void give(World.Account a, int type, int count) {
		String key = type == 1001 ? "gold" : type == 1002 ? "exp" : type == 1003 ? "diamonds" : type == 1008 ? "stones"
				: type == 1011 ? "glory" : type == 1012 ? "contract" : null;
		if (type == 11 && count > 0) { // a player contract fragment: the six fragment counts of the account
			int[] f = java.util.Arrays.copyOf(a.ints("fragments"), 6);
			f[0] += count;
			a.set("fragments", java.util.Arrays.toString(f).replaceAll("[\\[\\] ]", ""));
		}
		if (key == null)
			return;
		int total = a.getInt(key, 0) + count;
		a.set(key, String.valueOf(total));
		GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(type).i32(0).i32(total).bytes());
		MainScreen.levelUp(a);
	}

	static int poachLevel(World w) {
		return Integer.parseInt(w.world.get("poach", "10|10|90").split("\\|")[0]);
	}

	/** The accounts with a role but this one. */
	static List<World.Account> opponents(World w, World.Account a) {
		List<World.Account> r = new ArrayList<>();
		for (World.Account t : w.accounts)
			if (t != a && !t.get("nickname", "").isEmpty())
				r.add(t);
		return r;
	}

	/** Id, nickname, leader, level and attack range of a bounty or poaching opponent. */
	static Bytes pvpObject(Bytes b, World.Account t) {
		int attack = 0;
		for (World.Item p : t.team)
			attack += p.level * 10 + p.star * 20;
		return b.i32(t.id()).str(t.get("nickname", "")).i32(t.getInt("leader", t.team.isEmpty() ? 0 : t.team.get(0).id))
				.i16(t.getInt("level", 1)).i32(attack * 9 / 10).i32(attack * 11 / 10);
	}

	/** Takes the energy (refused when short); returns what is left. */
	static int spendEnergy(World.Account a, int cost) {
		String[] e = a.get("energy", "100/100").split("/");
		int left = Integer.parseInt(e[0]) - cost;
		if (left < 0)
			throw new GameServer.Refused(303);
		a.set("energy", left + "/" + e[1]);
		return left;
	}
}
