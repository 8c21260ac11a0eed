// Stand-in game server: the small world (accounts with their team, backpack, friends, mails, quests and daily data) read from the plain data file world.txt and changed in memory by requests.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class World {
	/** A [section] of the file: each key holds the values of its lines, in file order. */
	public static class Section {
		final Map<String, List<String>> values = new LinkedHashMap<>();

		public List<String> all(String key) {
			List<String> v = values.get(key);
			return v == null ? new ArrayList<String>() : v;
		}

		public String get(String key, String def) {
			List<String> v = all(key);
			return v.isEmpty() ? def : v.get(0);
		}

		public int getInt(String key, int def) {
			return Integer.parseInt(get(key, String.valueOf(def)));
		}

		/** A value split on the separator; an absent or empty value gives none. */
		public String[] split(String key, String regex) {
			String v = get(key, "");
			return v.isEmpty() ? new String[0] : v.split(regex, -1);
		}

		public int[] ints(String key) {
			String[] s = split(key, ",");
			int[] r = new int[s.length];
			for (int i = 0; i < s.length; i++)
				r[i] = Integer.parseInt(s[i].trim());
			return r;
		}

		public void set(String key, String value) {
			List<String> v = new ArrayList<>();
			v.add(value);
			values.put(key, v);
		}

		void add(String key, String value) {
			values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
		}
	}

	/** A player (id 1xxxx) or an equipment (id 2xxxx) of a team or a backpack. */
	public static class Item {
		public int id, serial, star, level, count = 1;
		public int exp, superExp, superLevel;
		public final List<Item> equips = new ArrayList<>();

		public int mainType() {
			return id / 10000 == 1 ? 1 : id / 10000 == 2 ? 2 : 0;
		}
	}

	public static class Account extends Section {
		public final List<Item> team = new ArrayList<>();
		public final List<Item> bag = new ArrayList<>();
		public int serial;

		public int id() {
			return getInt("id", 0);
		}

		/** id:star:level[:count] */
		Item item(String spec) {
			String[] f = spec.trim().split(":");
			Item it = new Item();
			it.id = Integer.parseInt(f[0]);
			it.star = f.length > 1 ? Integer.parseInt(f[1]) : 1;
			it.level = f.length > 2 ? Integer.parseInt(f[2]) : 1;
			it.count = f.length > 3 ? Integer.parseInt(f[3]) : 1;
			it.serial = ++serial;
			return it;
		}

		void readItems() {
			for (String entry : split("team", ",")) {
				String[] parts = entry.split("/");
				Item p = item(parts[0]);
				for (int i = 1; i < parts.length; i++)
					p.equips.add(item(parts[i]));
				team.add(p);
			}
			for (String spec : split("bag", ","))
				bag.add(item(spec));
		}
	}

	public final Section world = new Section();
	private final Section template = new Section();
	public final List<Account> accounts = new ArrayList<>();
	/** Load time: [world] schedule hours count from it. */
	public final int loaded = GameServer.now();
	private int names;

	public static World load(String path) throws IOException {
		World w = new World();
		Section cur = null;
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			if (line.equals("[world]")) {
				cur = w.world;
			} else if (line.equals("[new]")) {
				cur = w.template;
			} else if (line.equals("[account]")) {
				cur = new Account();
				w.accounts.add((Account) cur);
			} else {
				int eq = line.indexOf('=');
				cur.add(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		for (Account a : w.accounts)
			a.readItems();
		return w;
	}

	public synchronized Account byId(int id) {
		for (Account a : accounts)
			if (a.id() == id)
				return a;
		return null;
	}

	public synchronized Account byAcct(String acct) {
		for (Account a : accounts)
			if (a.get("acct", "").equals(acct))
				return a;
		return null;
	}

	/** The account bound to an SDK user; a new SDK user gets a new account, with no role yet, from the [new] section. */
	public synchronized Account forSdkUser(String sdkUser) {
		int max = 0;
		for (Account a : accounts) {
			if (a.get("sdk", "").equals(sdkUser))
				return a;
			max = Math.max(max, a.id());
		}
		Account a = new Account();
		for (Map.Entry<String, List<String>> e : template.values.entrySet())
			a.values.put(e.getKey(), new ArrayList<>(e.getValue()));
		int id = max + 1;
		a.set("id", String.valueOf(id));
		a.set("acct", "g" + id);
		a.set("pass", "p" + id);
		a.set("sdk", sdkUser);
		a.readItems();
		accounts.add(a);
		return a;
	}

	/** The next name of the [world] names list that no account uses. */
	public synchronized String randomName() {
		String[] list = world.split("names", ",");
		for (int i = 0; i < list.length; i++) {
			String name = list[names++ % list.length].trim();
			boolean used = false;
			for (Account a : accounts)
				used |= a.get("nickname", "").equals(name);
			if (!used)
				return name;
		}
		return list[0].trim() + names;
	}

	/** Role creation: the nickname, and the chosen player as leader of a starting team from [world] startteam. */
	public synchronized void createRole(Account a, String nickname, int playerId) {
		a.set("nickname", nickname);
		a.set("leader", String.valueOf(playerId));
		if (!a.team.isEmpty())
			return;
		String[] start = world.split("startteam", ",");
		Item leader = a.item(start[0]);
		leader.id = playerId;
		a.team.add(leader);
		for (int i = 1; i < start.length; i++) // the chosen player's own place, if it has one, goes to the first
			a.team.add(a.item(Integer.parseInt(start[i].split(":")[0].trim()) != playerId ? start[i] : start[0]));
	}
}
