// Stand-in game server: the commands of career mode and fights: stages, NPC challenges, chapter ranking and rewards, wonderful moment; and the fight itself for every fight of the game: fight(home, away players) works it out from both teams' players in the game data (src/main/data, or the system property server.data.dir), match(...) writes its match result and dynamic(...) the away side's info.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Career implements GameServer.Commands {
	static final int NOT_ENOUGH_ENERGY = 303, ALREADY_CLAIMED = 312, NOT_REACHED = 313, NO_OPPONENT = 401, NOT_OPEN = 402,
			NO_TRIES = 403;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 625: { // chapter progress: id, open fields, stars, tries, chests got, score
			World.Account a = c.me();
			int chapter = in.readInt();
			String[] ch = row("chapter_map.csv", chapter);
			if (ch == null)
				throw new GameServer.Refused(NOT_OPEN);
			String[] p = progress(a, chapter);
			int[] areas = a.ints("areas");
			if (areas.length < 4)
				areas = new int[4];
			areas[Integer.parseInt(ch[5])] = chapter;
			a.set("areas", join(areas));
			int[] stars = ints(p[2]), times = ints(p[3]);
			b.i32(chapter).i32((1 << stars.length) - 1).i32(stars.length);
			for (int s : stars)
				b.i8(s);
			b.i32(times.length);
			for (int t : times)
				b.i16(t);
			return b.i8(Integer.parseInt(p[1])).i32(Integer.parseInt(p[4])).bytes();
		}
		case 623: { // challenge a stage NPC: uid, field, moment allowed
			World.Account a = c.me();
			in.readInt();
			String[] cp = row("prop_counterpart.csv", in.readInt());
			boolean momentable = in.readByte() != 0;
			if (cp == null)
				throw new GameServer.Refused(NO_OPPONENT);
			int chapter = Integer.parseInt(row("prop_stage.csv", Integer.parseInt(cp[9]))[5]);
			String[] p = progress(a, chapter);
			int[] stars = ints(p[2]), times = ints(p[3]);
			int index = Integer.parseInt(cp[7]);
			if (index >= stars.length || a.getInt("level", 1) < Integer.parseInt(cp[5]))
				throw new GameServer.Refused(NOT_OPEN);
			if (times[index] >= Integer.parseInt(cp[8]))
				throw new GameServer.Refused(NO_TRIES);
			String[] energy = a.get("energy", "100/100").split("/");
			int left = Integer.parseInt(energy[0]) - Integer.parseInt(cp[4]);
			if (left < 0)
				throw new GameServer.Refused(NOT_ENOUGH_ENERGY);
			a.set("energy", left + "/" + energy[1]);
			times[index]++;
			p[3] = join(times);
			a.set("pve" + chapter, String.join("|", p));
			List<Integer> npcs = new ArrayList<>();
			for (int i = 11; i < 23; i++)
				if (Integer.parseInt(cp[i]) > 0)
					npcs.add(Integer.parseInt(cp[i]));
			Fight f = fight(a, npcs(npcs));
			int behind = f.awayScore - f.homeScore;
			int moment = momentable && behind >= 0 && behind < 12 ? 10 * (1 + (index + 2) % 3) + 2 : 0;
			List<int[]> rewards = new ArrayList<>();
			if (moment != 0)
				a.set("moment", cp[1] + "|" + f.homeScore + "|" + f.awayScore);
			else
				rewards = settle(a, cp, f.homeScore, f.awayScore);
			b.i32(a.id());
			match(b, f, rewards);
			b.i32(left).i32(GameServer.now()).i32(GameServer.world().world.getInt("energycycle", 300)).i32(Integer.parseInt(energy[1]));
			return dynamic(b, f).i8(moment).bytes();
		}
		case 628: { // wonderful moment score: the held fight is settled with it
			World.Account a = c.me();
			int score = in.readByte();
			String[] m = a.split("moment", "\\|");
			if (m.length == 0)
				throw new GameServer.Refused(NOT_REACHED);
			a.set("moment", "");
			int home = Integer.parseInt(m[1]) + score, away = Integer.parseInt(m[2]);
			List<int[]> rewards = settle(a, row("prop_counterpart.csv", Integer.parseInt(m[0])), home, away);
			return items(b.i8(home > away ? 1 : 0), rewards).bytes();
		}
		case 626: { // chapter ranking: the accounts that played it, by score
			c.me();
			int chapter = in.readInt();
			List<World.Account> played = new ArrayList<>();
			for (World.Account a : GameServer.world().accounts)
				if (!a.get("pve" + chapter, "").isEmpty())
					played.add(a);
			b.i32(chapter).i32(played.size());
			for (World.Account a : played)
				b.i32(a.id()).str(a.get("nickname", "")).i32(Integer.parseInt(progress(a, chapter)[4]));
			return b.bytes();
		}
		case 627: { // chapter star chest: 30, 60 or 90 stars
			World.Account a = c.me();
			int chapter = in.readInt();
			int type = in.readByte();
			String[] ch = row("chapter_map.csv", chapter);
			if (ch == null || type < 0 || type > 2)
				throw new GameServer.Refused(NOT_OPEN);
			String[] p = progress(a, chapter);
			int got = 0, pack = Integer.parseInt(p[1]);
			for (int s : ints(p[2]))
				got += s;
			if (got < 30 * (type + 1))
				throw new GameServer.Refused(NOT_REACHED);
			if ((pack & (1 << type)) != 0)
				throw new GameServer.Refused(ALREADY_CLAIMED);
			p[1] = String.valueOf(pack | (1 << type));
			a.set("pve" + chapter, String.join("|", p));
			give(a, awards(ch[6 + type]));
			return b.i32(chapter).i8(type).bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** A won career fight: stars by the margin, the next field opened, the score added and the counterpart's rewards given. */
	private static List<int[]> settle(World.Account a, String[] cp, int home, int away) {
		if (home <= away)
			return new ArrayList<>();
		int chapter = Integer.parseInt(row("prop_stage.csv", Integer.parseInt(cp[9]))[5]);
		String[] p = progress(a, chapter);
		int[] stars = ints(p[2]), times = ints(p[3]);
		int index = Integer.parseInt(cp[7]);
		stars[index] = Math.max(stars[index], home - away >= 20 ? 3 : home - away >= 10 ? 2 : 1);
		if (index == stars.length - 1 && fields(chapter) > stars.length) {
			stars = java.util.Arrays.copyOf(stars, stars.length + 1);
			times = java.util.Arrays.copyOf(times, times.length + 1);
		}
		p[2] = join(stars);
		p[3] = join(times);
		p[4] = String.valueOf(Integer.parseInt(p[4]) + home);
		a.set("pve" + chapter, String.join("|", p));
		Quests.done(a, 3, Integer.parseInt(cp[1]));
		return give(a, awards(cp[25]));
	}

	/** The account's progress in a chapter: id|chests got (bits)|stars of each open field|tries of each|score. */
	static String[] progress(World.Account a, int chapter) {
		String v = a.get("pve" + chapter, "");
		return (v.isEmpty() ? chapter + "|0|0|0|0" : v).split("\\|", -1);
	}

	private static int fields(int chapter) {
		int n = 0;
		for (String[] cp : csv("prop_counterpart.csv"))
			if (Integer.parseInt(row("prop_stage.csv", Integer.parseInt(cp[9]))[5]) == chapter)
				n++;
		return n;
	}

	// ---- game data, as the client reads it (src/main/data) ----

	private static final Map<String, List<String[]>> data = new HashMap<>();

	static synchronized List<String[]> csv(String file) {
		return data.computeIfAbsent(file, f -> {
			try {
				List<String[]> rows = new ArrayList<>();
				List<String> lines = Files.readAllLines(Paths.get(System.getProperty("server.data.dir", "src/main/data"), f),
						StandardCharsets.UTF_8);
				for (String line : lines.subList(1, lines.size()))
					if (!line.trim().isEmpty())
						rows.add(line.split(",", -1));
				return rows;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** The row of a game data file whose id column (the first numeric one of name,id files) is id. */
	static String[] row(String file, int id) {
		for (String[] r : csv(file)) {
			int col = r[0].matches("-?\\d+") ? 0 : 1;
			if (r[col].trim().equals(String.valueOf(id)))
				return r;
		}
		return null;
	}

	/** An item list of the game data: type1|type2|count;... */
	static List<int[]> awards(String field) {
		List<int[]> list = new ArrayList<>();
		for (String rec : field.split(";")) {
			if (rec.trim().isEmpty())
				continue;
			String[] t = rec.split("\\|");
			list.add(new int[] { Integer.parseInt(t[0].trim()), Integer.parseInt(t[1].trim()), Integer.parseInt(t[2].trim()) });
		}
		return list;
	}

	/** Gives items to an account (gold, exp, diamonds, glory, players and equipment) and pushes the new totals (1021). */
	static List<int[]> give(World.Account a, List<int[]> items) {
		Bytes push = new Bytes();
		int n = 0;
		for (int[] it : items) {
			String key = it[0] == 1001 ? "gold" : it[0] == 1002 ? "exp" : it[0] == 1003 ? "diamonds" : it[0] == 1011 ? "glory" : null;
			if (key != null) {
				int total = a.getInt(key, 0) + it[2];
				a.set(key, String.valueOf(total));
				push.i16(it[0]).i32(0).i32(total);
				n++;
			} else if (it[0] == 1 || it[0] == 2) {
				for (int i = 0; i < it[2]; i++)
					a.bag.add(a.item(String.valueOf(it[1])));
			}
		}
		if (n > 0)
			GameServer.push(a.id(), 1021, new Bytes().i32(n).raw(push.bytes()).bytes());
		MainScreen.levelUp(a);
		return items;
	}

	static Bytes items(Bytes b, List<int[]> items) {
		b.i32(items.size());
		for (int[] it : items)
			b.i16(it[0]).i32(it[1]).i32(it[2]);
		return b;
	}

	private static int[] ints(String v) {
		String[] s = v.isEmpty() ? new String[0] : v.split(",");
		int[] r = new int[s.length];
		for (int i = 0; i < s.length; i++)
			r[i] = Integer.parseInt(s[i].trim());
		return r;
	}

	private static String join(int[] v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length; i++)
			sb.append(i == 0 ? "" : ",").append(v[i]);
		return sb.toString();
	}

	// ---- the fight ----

	/** One fight: per side, each player's level, attack, defence and line (twos, threes, blocks, rebounds, steals, mvp). */
	static class Fight {
		final List<int[]> home = new ArrayList<>(), away = new ArrayList<>();
		int homeScore, awayScore;

		boolean won() {
			return homeScore > awayScore;
		}
	}

	/** The fight of home's team against the away players (an account's team, or npcs(...)). */
	static Fight fight(World.Account home, List<World.Item> away) {
		Fight f = new Fight();
		for (World.Item p : home.team)
			f.home.add(player(p.id, p.star, p.level));
		for (World.Item p : away)
			f.away.add(player(p.id, p.star, p.level));
		f.homeScore = play(f.home, f.away);
		f.awayScore = play(f.away, f.home);
		return f;
	}

	/** The players of NPCs (npc.csv ids): their player at its own star, at the NPC's level. */
	static List<World.Item> npcs(List<Integer> ids) {
		List<World.Item> team = new ArrayList<>();
		for (int id : ids) {
			String[] npc = row("npc.csv", id);
			World.Item p = new World.Item();
			p.id = Integer.parseInt(npc[3]);
			p.star = Integer.parseInt(row("prop_players.csv", p.id)[8]);
			p.level = Integer.parseInt(npc[4]);
			team.add(p);
		}
		return team;
	}

	/** level, attack, defence, block, rebound; the line follows from index 5 on. */
	private static int[] player(int id, int star, int level) {
		String[] r = row("prop_players.csv", id);
		int s = Math.max(1, Math.min(star, 6)) - 1;
		int[] v = new int[6];
		for (int i = 0; i < 6; i++)
			v[i] = Integer.parseInt(r[9 + i].split("\\|")[s]) * (9 + level) / 10;
		return new int[] { level, v[0] + v[1], v[2] + v[3], v[4], v[5], 0, 0, 0, 0, 0, 0 };
	}

	private static int sum(List<int[]> side, int col) {
		int s = 0;
		for (int[] p : side)
			s += p[col];
		return s;
	}

	/** Scores a side against the other's defence (50-100 points), shared among its players by attack; returns the side's score. */
	private static int play(List<int[]> side, List<int[]> other) {
		int atk = Math.max(1, sum(side, 1)), def = sum(other, 2);
		int points = 50 + 50 * atk / (atk + def), score = 0, best = -1, bestPts = -1;
		for (int i = 0; i < side.size(); i++) {
			int[] p = side.get(i);
			int pts = points * p[1] / atk;
			p[6] = pts / 6;
			p[5] = (pts - 3 * p[6]) / 2;
			p[7] = p[3] / 20;
			p[8] = p[4] / 10;
			p[9] = p[2] / 40;
			int got = 2 * p[5] + 3 * p[6];
			score += got;
			if (got > bestPts) {
				bestPts = got;
				best = i;
			}
		}
		if (best >= 0)
			side.get(best)[10] = 1;
		return score;
	}

	private static void side(Bytes b, List<int[]> side, int score) {
		int atk = sum(side, 1), def = sum(side, 2);
		b.i16(score).i32(atk * 11 / 10).i32(atk * 9 / 10).i32(def * 11 / 10).i32(def * 9 / 10).i32(side.size());
		for (int[] p : side)
			b.i32(p[5]).i32(p[6]).i32(p[7]).i32(p[8]).i32(p[9]).i32(p[10]);
	}

	/** The match result body (Decoder.decodeMatchData): both sides' match data, then the rewards. */
	static Bytes match(Bytes b, Fight f, List<int[]> rewards) {
		b.i32(2);
		side(b, f.home, f.homeScore);
		side(b, f.away, f.awayScore);
		return items(b, rewards);
	}

	/** The away players' levels and ranges (Decoder.decodeDynamicInfo), which follow the match result. */
	static Bytes dynamic(Bytes b, Fight f) {
		b.i32(f.away.size());
		for (int[] p : f.away)
			b.i16(p[0]).i32(p[1] * 11 / 10).i32(p[1] * 9 / 10).i32(p[2] * 11 / 10).i32(p[2] * 9 / 10);
		return b;
	}
}
