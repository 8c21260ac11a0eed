// Stand-in game server: the commands of friends, chat and mail, and the pushes they cause (1022/1023 talk, 1025 new mail, 1026 deleted mail, 1029 new friend, 1030 system notice).
package server;

import java.util.ArrayList;
import java.util.List;

class Social implements GameServer.Commands {
	static final int NO_SUCH_USER = 503, ALREADY_FRIEND = 501, NOT_DONE = 313, GOT = 312;

	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		World w = GameServer.world();
		switch (cmd) {
		case 684: { // friends' online states
			int[] friends = c.me().ints("friends");
			b.i32(friends.length);
			for (int id : friends)
				b.i32(id).i8(GameServer.online(id) ? 1 : 0);
			return b.bytes();
		}
		case 681: { // friends' names
			in.readInt();
			int n = in.readInt();
			List<World.Account> found = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				World.Account f = w.byId(in.readInt());
				if (f != null)
					found.add(f);
			}
			b.i32(found.size());
			for (World.Account f : found)
				friend(b, f);
			return b.bytes();
		}
		case 682: { // add a friend by id or nickname: a request mail, or friends at once when the other asked first
			World.Account a = c.me();
			in.readInt();
			int id = in.readInt();
			String name = in.readStr();
			World.Account t = id != 0 ? w.byId(id) : byName(w, name);
			if (t == null || t == a)
				throw new GameServer.Refused(NO_SUCH_USER);
			if (has(a, "friends", t.id()))
				throw new GameServer.Refused(ALREADY_FRIEND);
			boolean asked = false;
			for (String m : a.all("mail"))
				asked |= m.matches("\\d+\\|4\\|[01]\\|" + t.id() + "\\|.*");
			if (asked) {
				befriend(a, t);
				GameServer.push(t.id(), 1029, friend(new Bytes(), a).bytes());
				return friend(b.i16(1), t).bytes();
			}
			mail(t, 4, a, "", "", "");
			if (t.getInt("autoaccept", 0) == 1) { // a player who accepts every request at once
				befriend(a, t);
				GameServer.push(a.id(), 1029, friend(new Bytes(), t).bytes());
				mail(a, 5, t, "", "", "");
			}
			return friend(b.i16(0), t).bytes();
		}
		case 686: { // remove a friend, on both sides
			World.Account a = c.me();
			in.readInt();
			short from = in.readShort();
			int id = in.readInt();
			remove(a, "friends", id);
			World.Account t = w.byId(id);
			if (t != null)
				remove(t, "friends", a.id());
			return b.i16(from).i32(id).bytes();
		}
		case 685: { // talk: 1 world to everyone, 2 private to one user, 3 league
			World.Account a = c.me();
			in.readInt();
			short type = in.readShort();
			int to = in.readInt();
			String text = in.readStr();
			byte[] talk = new Bytes().i32(type).str(text).str(a.get("nickname", "")).i32(a.id())
					.i32(a.team.isEmpty() ? 0 : a.team.get(0).id).i16(a.getInt("vip", 0)).bytes();
			if (type == 2) {
				if (w.byId(to) == null)
					throw new GameServer.Refused(NO_SUCH_USER);
				GameServer.push(to, 1023, talk);
			} else if (type == 1) {
				for (World.Account t : new ArrayList<>(w.accounts))
					GameServer.push(t.id(), 1022, new Bytes().i32(1).raw(talk).bytes());
			} else {
				throw new GameServer.Refused(NOT_DONE);
			}
			return b.bytes();
		}
		case 725: { // another user's profile: nickname, team, level rank
			in.readInt();
			World.Account t = w.byId(in.readInt());
			if (t == null)
				throw new GameServer.Refused(NO_SUCH_USER);
			b.str(t.get("nickname", ""));
			c.team(b, t);
			return b.i32(levelRank(w).indexOf(t) + 1).bytes();
		}
		case 841: { // a whole mail, marked read
			World.Account a = c.me();
			in.readInt();
			int i = mailIndex(a, in.readInt());
			String[] f = a.all("mail").get(i).split("\\|", -1);
			if (f[2].equals("0"))
				f[2] = "1";
			a.all("mail").set(i, String.join("|", f));
			b.i32(Integer.parseInt(f[0])).str(f[6]).i8(Integer.parseInt(f[2])).i8(Integer.parseInt(f[1]))
					.i32(Integer.parseInt(f[3])).str(f[4]).str(f[7]);
			String[] rewards = f[8].isEmpty() ? new String[0] : f[8].split(";");
			b.i32(rewards.length);
			for (String r : rewards) {
				String[] t = r.split(":");
				b.i16(Integer.parseInt(t[0])).i32(Integer.parseInt(t[1])).i32(Integer.parseInt(t[2]));
			}
			return b.i32(Integer.parseInt(f[5])).bytes();
		}
		case 842: { // delete a mail
			World.Account a = c.me();
			in.readInt();
			a.all("mail").remove(mailIndex(a, in.readInt()));
			return b.bytes();
		}
		case 843: { // claim a mail's attachments: values to the account, players and equipment to the backpack
			World.Account a = c.me();
			in.readInt();
			int i = mailIndex(a, in.readInt());
			String[] f = a.all("mail").get(i).split("\\|", -1);
			if (f[2].equals("2") || f[8].isEmpty())
				throw new GameServer.Refused(GOT);
			Bytes values = new Bytes();
			int changed = 0;
			List<World.Item> items = new ArrayList<>();
			for (String r : f[8].split(";")) {
				String[] t = r.split(":");
				int type = Integer.parseInt(t[0]), id = Integer.parseInt(t[1]), n = Integer.parseInt(t[2]);
				if (type == 1 || type == 2) {
					for (int k = 0; k < n; k++)
						items.add(a.item(id + ":1:1"));
					if (type == 1)
						for (World.Account o : new ArrayList<>(w.accounts))
							GameServer.push(o.id(), 1030, new Bytes().i32(1).str("1|" + a.get("nickname", "") + "|" + id + "|邮件").i32(2).bytes());
					continue;
				}
				String key = type == 1001 || type == 11001 ? "gold" : type == 1003 || type == 11003 ? "diamonds"
						: type == 1008 ? "stones" : type == 1009 ? "pills" : type == 1011 ? "glory" : type == 1012 ? "contract" : null;
				if (key == null)
					continue;
				a.set(key, String.valueOf(a.getInt(key, 0) + n));
				values.i16(type).i32(0).i32(a.getInt(key, 0));
				changed++;
			}
			f[2] = "2";
			a.all("mail").set(i, String.join("|", f));
			GameServer.push(a.id(), 1021, new Bytes().i32(changed).raw(values.bytes()).bytes());
			a.bag.addAll(items);
			Shop.pushItems(a, items);
			return b.bytes();
		}
		case 845: { // answer a friend request mail: 1 accept, 0 refuse; the asker gets a notice mail
			World.Account a = c.me();
			in.readInt();
			int i = mailIndex(a, in.readInt());
			short accept = in.readShort();
			String[] f = a.all("mail").get(i).split("\\|", -1);
			if (!f[1].equals("4") || f[2].equals("2"))
				throw new GameServer.Refused(GOT);
			f[2] = "2";
			a.all("mail").set(i, String.join("|", f));
			World.Account t = w.byId(Integer.parseInt(f[3]));
			if (t == null)
				throw new GameServer.Refused(NO_SUCH_USER);
			if (accept == 1) {
				befriend(a, t);
				GameServer.push(t.id(), 1029, friend(new Bytes(), a).bytes());
			}
			mail(t, accept == 1 ? 5 : 6, a, "", "", "");
			return b.bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	static Bytes friend(Bytes b, World.Account f) {
		return b.i32(f.id()).str(f.get("nickname", "")).i8(GameServer.online(f.id()) ? 1 : 0);
	}

	static World.Account byName(World w, String name) {
		for (World.Account a : w.accounts)
			if (!name.isEmpty() && a.get("nickname", "").equals(name))
				return a;
		return null;
	}

	/** The accounts with a role, by level then exp, highest first. */
	static List<World.Account> levelRank(World w) {
		List<World.Account> r = new ArrayList<>();
		for (World.Account a : w.accounts)
			if (!a.get("nickname", "").isEmpty())
				r.add(a);
		r.sort((x, y) -> x.getInt("level", 1) != y.getInt("level", 1) ? y.getInt("level", 1) - x.getInt("level", 1)
				: y.getInt("exp", 0) - x.getInt("exp", 0));
		return r;
	}

	static boolean has(World.Account a, String key, int id) {
		for (int v : a.ints(key))
			if (v == id)
				return true;
		return false;
	}

	static void remove(World.Account a, String key, int id) {
		List<String> kept = new ArrayList<>();
		for (int v : a.ints(key))
			if (v != id)
				kept.add(String.valueOf(v));
		a.set(key, String.join(",", kept));
	}

	static void befriend(World.Account a, World.Account t) {
		if (!has(a, "friends", t.id()))
			a.set("friends", (a.get("friends", "").isEmpty() ? "" : a.get("friends", "") + ",") + t.id());
		if (!has(t, "friends", a.id()))
			t.set("friends", (t.get("friends", "").isEmpty() ? "" : t.get("friends", "") + ",") + a.id());
	}

	static int mailIndex(World.Account a, int id) {
		List<String> mails = a.all("mail");
		for (int i = 0; i < mails.size(); i++)
			if (mails.get(i).startsWith(id + "|"))
				return i;
		throw new GameServer.Refused(NOT_DONE);
	}

	/** A new unread mail to the account, pushed (1025); past 100 mails the oldest goes (1026). */
	static void mail(World.Account to, int type, World.Account from, String theme, String content, String rewards) {
		List<String> mails = to.all("mail");
		int id = 0, oldest = -1;
		for (int i = 0; i < mails.size(); i++) {
			String[] f = mails.get(i).split("\\|", -1);
			id = Math.max(id, Integer.parseInt(f[0]));
			if (oldest < 0 || Long.parseLong(f[5]) < Long.parseLong(mails.get(oldest).split("\\|", -1)[5]))
				oldest = i;
		}
		if (mails.size() >= 100) {
			int gone = Integer.parseInt(mails.remove(oldest).split("\\|", -1)[0]);
			GameServer.push(to.id(), 1026, new Bytes().i32(gone).bytes());
		}
		int now = GameServer.now();
		String nick = from == null ? "系统" : from.get("nickname", "");
		int fromId = from == null ? 0 : from.id();
		to.add("mail", (id + 1) + "|" + type + "|0|" + fromId + "|" + nick + "|" + now + "|" + theme + "|" + content + "|" + rewards);
		GameServer.push(to.id(), 1025, new Bytes().i32(id + 1).str(theme).i8(0).i8(type).i32(fromId).str(nick).i32(now).bytes());
	}
}
