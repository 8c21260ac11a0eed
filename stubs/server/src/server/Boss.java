// Stand-in game server: the commands of the world boss: fight info and poll, attack (and the paid CD clear), multiple glory, rank rewards.
package server;

import java.util.ArrayList;
import java.util.List;

class Boss implements GameServer.Commands {
	static final int NOT_ENOUGH_DIAMONDS = 302, ALREADY_CLAIMED = 312, COOLING_DOWN = 315, NOT_OPEN = 316, USED_TODAY = 310;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 1413: { // fight info: boss, hits taken, my CD, boss name, rank
			World.Account a = c.me();
			String[] boss = boss();
			b.i32(Integer.parseInt(boss[0])).i32(Integer.parseInt(boss[2])).i32(cd(a)).str(boss[1]);
			return rank(b).bytes();
		}
		case 1415: { // attack, paying diamonds to clear the CD when asked
			World.Account a = c.me();
			boolean clear = in.readInt() != 0;
			String[] boss = boss(), para = para();
			int hits = Integer.parseInt(boss[2]);
			if (!open() || hits >= Integer.parseInt(para[8]))
				throw new GameServer.Refused(NOT_OPEN);
			int cd = cd(a);
			if (cd > 0 && !clear)
				throw new GameServer.Refused(COOLING_DOWN);
			if (cd > 0) {
				int cost = (cd / 60 + (cd % 60 != 0 ? 1 : 0)) * Career.awards(para[5]).get(0)[2];
				if (a.getInt("diamonds", 0) < cost)
					throw new GameServer.Refused(NOT_ENOUGH_DIAMONDS);
				Career.give(a, list(1003, -cost));
			}
			List<World.Item> lineup = new ArrayList<>();
			for (String spec : boss[3].split(",")) {
				String[] t = spec.split(":");
				World.Item p = new World.Item();
				p.id = Integer.parseInt(t[0].trim());
				p.star = Integer.parseInt(t[1]);
				p.level = Integer.parseInt(t[2]);
				lineup.add(p);
			}
			Career.Fight f = Career.fight(a, lineup);
			boss[2] = String.valueOf(hits + 1);
			GameServer.world().world.set("boss", String.join("|", boss));
			int score = f.homeScore;
			int wait = Math.max(Integer.parseInt(para[6]), Math.min(Integer.parseInt(para[7]), (int) (score * 0.99 + 22 - 0.0008 * score * score)));
			a.set("bosscd", String.valueOf(GameServer.now() + wait));
			int multip = today(a.getInt("glorytime", 0)) ? a.getInt("glorymultip", 1) : 1;
			a.set("bosspoints", String.valueOf(a.getInt("bosspoints", 0) + score));
			List<int[]> rewards = list(1001, score * 10);
			rewards.add(new int[] { 1011, 0, score / 10 * multip });
			Career.give(a, rewards);
			GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(1010).i32(0).i32(a.getInt("bosspoints", 0)).bytes());
			b.i32(lineup.size());
			for (World.Item p : lineup)
				b.i32(p.id);
			return Career.dynamic(Career.match(b, f, rewards), f).bytes();
		}
		case 1416: { // multiple glory for today: x2 for 60 diamonds, or a VIP multiple at its cost
			World.Account a = c.me();
			int multip = in.readShort();
			int cost = multip == 2 ? 60 : -1;
			String[] vip = Career.row("vip_config.csv", a.getInt("vip", 0));
			String[] m = vip[11].split("\\|"), costs = vip[12].split("\\|");
			for (int i = 0; i < m.length && cost < 0; i++)
				if (Integer.parseInt(m[i].trim()) == multip)
					cost = Integer.parseInt(costs[i].trim());
			if (cost < 0)
				throw new GameServer.Refused(Career.NOT_REACHED);
			if (today(a.getInt("glorytime", 0)))
				throw new GameServer.Refused(USED_TODAY);
			if (a.getInt("diamonds", 0) < cost)
				throw new GameServer.Refused(NOT_ENOUGH_DIAMONDS);
			Career.give(a, list(1003, -cost));
			a.set("glorytime", String.valueOf(GameServer.now()));
			a.set("glorymultip", String.valueOf(multip));
			return b.bytes();
		}
		case 1418: // rank and my rewards
			return Career.items(rank(b), rewards(c.me())).bytes();
		case 1419: { // claim my rewards
			World.Account a = c.me();
			List<int[]> rewards = rewards(a);
			if (rewards.isEmpty())
				throw new GameServer.Refused(ALREADY_CLAIMED);
			a.set("bossgot", "1");
			Career.give(a, rewards);
			return b.bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** The boss of the world: player id|name|hits taken|lineup (id:star:level,...). */
	private static String[] boss() {
		return GameServer.world().world.get("boss", "10011|偶像|0|10011:5:20").split("\\|");
	}

	private static String[] para() {
		return Career.row("world_boss_para.csv", 1);
	}

	/** Now within one of the boss windows of world_boss_para.csv (times of day, server time). */
	private static boolean open() {
		String[] p = para(), begin = p[2].split("\\|"), end = p[3].split("\\|");
		int time = GameServer.now() - MainScreen.today();
		String now = String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60);
		for (int i = 0; i < begin.length; i++)
			if (now.compareTo(begin[i]) >= 0 && now.compareTo(end[i]) <= 0)
				return true;
		return false;
	}

	private static boolean today(int time) {
		return MainScreen.today() <= time;
	}

	private static int cd(World.Account a) {
		return Math.max(0, a.getInt("bosscd", 0) - GameServer.now());
	}

	private static List<int[]> list(int type, int count) {
		List<int[]> l = new ArrayList<>();
		l.add(new int[] { type, 0, count });
		return l;
	}

	/** The accounts that hit the boss, by points. */
	private static List<World.Account> ranked() {
		List<World.Account> r = new ArrayList<>();
		for (World.Account a : GameServer.world().accounts)
			if (a.getInt("bosspoints", 0) > 0)
				r.add(a);
		r.sort((x, y) -> y.getInt("bosspoints", 0) - x.getInt("bosspoints", 0));
		return r;
	}

	private static Bytes rank(Bytes b) {
		List<World.Account> r = ranked();
		b.i32(r.size());
		for (World.Account a : r)
			b.str(a.get("nickname", "")).i32(a.getInt("bosspoints", 0));
		return b;
	}

	/** Once the boss is beaten: 500 diamonds for the first, 200 for the next nine, gold for the rest who hit it; glory for all. */
	private static List<int[]> rewards(World.Account a) {
		int place = ranked().indexOf(a) + 1;
		if (place == 0 || a.getInt("bossgot", 0) != 0 || Integer.parseInt(boss()[2]) < Integer.parseInt(para()[8]))
			return new ArrayList<>();
		List<int[]> r = place == 1 ? list(1003, 500) : place <= 10 ? list(1003, 200) : list(1001, 5000);
		r.add(new int[] { 1011, 0, place == 1 ? 100 : place <= 10 ? 50 : 20 });
		return r;
	}
}
