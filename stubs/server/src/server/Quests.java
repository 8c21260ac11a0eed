// Stand-in game server: the commands of quests, daily tasks and level ranking; rewards and task rules come from the game data files (src/main/data).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Quests implements GameServer.Commands {
	static final int NOT_DONE = 313, NO_DIAMONDS = 302, NO_TIMES = 310;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 612: { // claim a finished quest: its award (prop_quest taskAward) to the account
			World.Account a = c.me();
			in.readInt();
			int id = in.readInt();
			List<String> quests = a.all("quest");
			int i = 0;
			while (i < quests.size() && Integer.parseInt(quests.get(i).split(":")[0].trim()) != id)
				i++;
			if (i == quests.size())
				throw new GameServer.Refused(NOT_DONE);
			String[] q = quests.get(i).split(":");
			for (String t : q.length > 1 && !q[1].isEmpty() ? q[1].split(";") : new String[0])
				if (Integer.parseInt(t.split("/")[0].trim()) < Integer.parseInt(t.split("/")[1].trim()))
					throw new GameServer.Refused(NOT_DONE);
			quests.remove(i);
			a.set("questdone", (a.get("questdone", "").isEmpty() ? "" : a.get("questdone", "") + ",") + id);
			give(a, row("prop_quest.csv", 1, id)[8]);
			for (String[] r : Career.csv("prop_quest.csv")) // the quests it opens (tasksOpen 1|id), each target at 0, unless open or claimed
				for (String open : r[9].split(";"))
					if (open.trim().equals("1|" + id) && a.all("quest").stream().noneMatch(o -> o.startsWith(r[1] + ":"))
							&& java.util.Arrays.stream(a.ints("questdone")).noneMatch(done -> done == Integer.parseInt(r[1]))) {
						List<String> targets = new ArrayList<>();
						for (String t : r[7].split("_"))
							targets.add("0/" + t.split("\\|")[2].trim());
						a.add("quest", r[1] + ":" + String.join(";", targets));
						push(a, a.all("quest").size() - 1);
					}
			return b.i32(id).bytes();
		}
		case 853: { // accept the task at an index, or drop the accepted one (-1)
			String[] d = daily(c.me());
			in.readInt();
			short index = in.readShort();
			if (index >= 0 && Integer.parseInt(d[9]) >= 10)
				throw new GameServer.Refused(NO_TIMES);
			if (index >= d[1].split(",").length)
				throw new GameServer.Refused(NOT_DONE);
			d[2] = String.valueOf(index);
			d[3] = "0";
			save(c.me(), d);
			return b.bytes();
		}
		case 852: { // complete the accepted task: 48 when its count is reached, 49 at once for diamonds
			World.Account a = c.me();
			String[] d = daily(a);
			in.readInt();
			int how = in.readByte();
			int cur = Integer.parseInt(d[2]);
			if (cur < 0)
				throw new GameServer.Refused(NOT_DONE);
			String[] item = row("dailytask_item.csv", 0, Integer.parseInt(d[1].split(",")[cur].trim()));
			if (how == 49) {
				int cost = Integer.parseInt(ratio(4).split("\\|")[2]);
				if (a.getInt("diamonds", 0) < cost)
					throw new GameServer.Refused(NO_DIAMONDS);
				a.set("diamonds", String.valueOf(a.getInt("diamonds", 0) - cost));
			} else if (Integer.parseInt(d[3]) < Integer.parseInt(item[2])) {
				throw new GameServer.Refused(NOT_DONE);
			}
			int score = Integer.parseInt(d[5]) + Integer.parseInt(item[3]);
			String[] star = d[0].isEmpty() ? new String[0] : d[0].split(",");
			int round = Integer.parseInt(d[6]), finish = Integer.parseInt(d[7]);
			for (int i = 0; i < star.length; i++)
				if ((finish & 1 << i) == 0 && star[i].trim().equals(item[1])) {
					finish |= 1 << i;
					break;
				}
			if (star.length > 0 && finish == (1 << star.length) - 1) { // a star round done: its bonus, the next round
				score += Integer.parseInt(ratio(5 + Math.min(round, 3)).split("\\|")[2]);
				round++;
				finish = 0;
			}
			d[2] = "-1";
			d[3] = "0";
			d[5] = String.valueOf(score);
			d[6] = String.valueOf(round);
			d[7] = String.valueOf(finish);
			d[9] = String.valueOf(Integer.parseInt(d[9]) + 1);
			save(a, d);
			b.i32(star.length);
			for (String s : star)
				b.i16(Integer.parseInt(s.trim()));
			tasks(b, d[1]);
			return b.i16(finish).i16(score).i16(round).bytes();
		}
		case 851: { // new tasks: free while free refreshes last, then for diamonds (dailytask_ratio 3)
			World.Account a = c.me();
			String[] d = daily(a);
			if (Integer.parseInt(d[4]) > 0) {
				d[4] = String.valueOf(Integer.parseInt(d[4]) - 1);
			} else {
				int cost = Integer.parseInt(ratio(3).split("\\|")[2]);
				if (a.getInt("diamonds", 0) < cost)
					throw new GameServer.Refused(NO_DIAMONDS);
				give(a, "1003|0|" + -cost);
			}
			int n = Career.csv("dailytask_item.csv").size();
			List<String> next = new ArrayList<>();
			for (String t : d[1].split(","))
				next.add(String.valueOf(Integer.parseInt(t.trim()) % n + 1));
			d[1] = String.join(",", next);
			d[2] = "-1";
			d[3] = "0";
			save(a, d);
			return tasks(b, d[1]).bytes();
		}
		case 854: { // the next score reward of the section (dailytask_reward), when the score reaches it
			World.Account a = c.me();
			String[] d = daily(a);
			int next = Integer.parseInt(d[8]) + 1;
			if (next > 9)
				throw new GameServer.Refused(NOT_DONE);
			String[] reward = row("dailytask_reward.csv", 0, Integer.parseInt(d[10]) * 10 + next);
			if (Integer.parseInt(d[5]) < Integer.parseInt(reward[2]))
				throw new GameServer.Refused(NOT_DONE);
			d[8] = String.valueOf(next);
			save(a, d);
			give(a, reward[3]);
			return b.i16(next).bytes();
		}
		case 948: { // the level ranking: players with a role, by level then exp
			List<World.Account> rank = Social.levelRank(GameServer.world());
			b.i32(rank.size());
			for (World.Account t : rank)
				b.i32(t.id()).str(t.get("nickname", "")).i16(t.getInt("level", 1)).i16(t.getInt("vip", 0)).i32(t.getInt("exp", 0));
			return b.bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/**
	 * An action done through a command: one more on each target of the open quests of this quest type (prop_quest
	 * taskTarget type|id|count: 3 career fight won on the counterpart id, 4 shop buy, 5 training, 6 arena fight; with
	 * an id given, only a target of that id) and on the accepted daily task of this daily type (dailytask_type,
	 * numbered as the client's jump reads them: 7 career challenge, 3 arena, 9 meet, 2 training), each up to its
	 * count, the new progress pushed (1011, 1024); type 0 counts none.
	 */
	static void done(World.Account a, int quest, int id, int dailyType) {
		List<String> quests = a.all("quest");
		for (int i = 0; i < quests.size(); i++) {
			String[] q = quests.get(i).split(":");
			String[] aims = row("prop_quest.csv", 1, Integer.parseInt(q[0].trim()))[7].split("_");
			String[] targets = q.length > 1 && !q[1].isEmpty() ? q[1].split(";") : new String[0];
			boolean more = false;
			for (int k = 0; k < targets.length && k < aims.length; k++) {
				String[] aim = aims[k].split("\\|"), t = targets[k].split("/");
				int cur = Integer.parseInt(t[0].trim()), total = Integer.parseInt(t[1].trim());
				if (quest != 0 && Integer.parseInt(aim[0].trim()) == quest && (id == 0 || Integer.parseInt(aim[1].trim()) == id)
						&& cur < total) {
					targets[k] = (cur + 1) + "/" + total;
					more = true;
				}
			}
			if (more) {
				quests.set(i, q[0] + ":" + String.join(";", targets));
				push(a, i);
			}
		}
		String[] d = daily(a);
		int cur = Integer.parseInt(d[2]);
		if (cur < 0)
			return;
		String[] item = row("dailytask_item.csv", 0, Integer.parseInt(d[1].split(",")[cur].trim()));
		if (Integer.parseInt(item[1]) == dailyType && Integer.parseInt(d[3]) < Integer.parseInt(item[2])) {
			d[3] = String.valueOf(Integer.parseInt(d[3]) + 1);
			save(a, d);
			GameServer.push(a.id(), 1024, new Bytes().i32(Integer.parseInt(d[3])).bytes());
		}
	}

	/** Pushes the account's quest at an index, as login 610 lists it (1011). */
	static void push(World.Account a, int i) {
		GameServer.push(a.id(), 1011, quest(new Bytes(), a.all("quest").get(i)).bytes());
	}

	/** A quest id:current/total;... as the client reads it: id, targets, each current and total. */
	static Bytes quest(Bytes b, String q) {
		String[] f = q.split(":");
		String[] targets = f.length > 1 && !f[1].isEmpty() ? f[1].split(";") : new String[0];
		b.i32(Integer.parseInt(f[0].trim())).i32(targets.length);
		for (String t : targets) {
			String[] ct = t.split("/");
			b.i16(Integer.parseInt(ct[0].trim())).i16(Integer.parseInt(ct[1].trim()));
		}
		return b;
	}

	/** The daily key's fields (see world.txt); an account without one gets the day's tasks drawn from the game data. */
	static String[] daily(World.Account a) {
		if (a.get("daily", "").isEmpty()) { // three star task types, four tasks, none accepted, ratio 1 free refreshes, no reward
			List<String> types = new ArrayList<>(), items = new ArrayList<>();
			for (String[] r : Career.csv("dailytask_type.csv"))
				types.add(r[0]);
			for (String[] r : Career.csv("dailytask_item.csv"))
				items.add(r[0]);
			Collections.shuffle(types);
			Collections.shuffle(items);
			a.set("daily", String.join(",", types.subList(0, Math.min(3, types.size()))) + "|"
					+ String.join(",", items.subList(0, Math.min(4, items.size()))) + "|-1|0|" + ratio(1) + "|0|0|0|-1|0|0");
		}
		return a.get("daily", "").split("\\|", -1);
	}

	static void save(World.Account a, String[] d) {
		a.set("daily", String.join("|", d));
	}

	static Bytes tasks(Bytes b, String list) {
		String[] t = list.isEmpty() ? new String[0] : list.split(",");
		b.i32(t.length);
		for (String s : t)
			b.i32(Integer.parseInt(s.trim()));
		return b;
	}

	/** Values (type1|type2|count;...) to the account, the new totals pushed (1021); players and equipment to the bag. */
	static void give(World.Account a, String items) {
		Bytes values = new Bytes();
		int n = 0;
		for (String r : items.split(";")) {
			String[] t = r.split("\\|");
			int type = Integer.parseInt(t[0]);
			if (type == 1 || type == 2) { // a player or an equipment at its card's star, to the backpack (1013)
				int id = Integer.parseInt(t[1]);
				String star = type == 1 ? row("prop_players.csv", 0, id)[8] : row("equipment.csv", 1, id)[2];
				Shop.give(a, Collections.singletonList(type + ":" + t[1] + ":" + t[2] + ":" + star), new Bytes());
				continue;
			}
			String key = type == 1001 ? "gold" : type == 1002 ? "exp" : type == 1003 ? "diamonds" : type == 1008 ? "stones"
					: type == 1009 ? "pills" : type == 1011 ? "glory" : null;
			if (key == null)
				continue;
			a.set(key, String.valueOf(a.getInt(key, 0) + Integer.parseInt(t[2])));
			values.i16(type).i32(0).i32(a.getInt(key, 0));
			n++;
		}
		GameServer.push(a.id(), 1021, new Bytes().i32(n).raw(values.bytes()).bytes());
		MainScreen.levelUp(a);
	}

	static String ratio(int id) {
		return row("dailytask_ratio.csv", 0, id)[1];
	}

	/** The row of a game data file whose column col holds the id. */
	static String[] row(String file, int col, int id) {
		for (String[] r : Career.csv(file))
			if (r[col].equals(String.valueOf(id)))
				return r;
		throw new GameServer.Refused(NOT_DONE);
	}
}
