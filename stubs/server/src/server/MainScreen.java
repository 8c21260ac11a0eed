// Stand-in game server: the commands of the main screen: the activity prefetch, energy pills, daily reset.
package server;

import java.time.Instant;
import java.time.ZoneId;

class MainScreen implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 1428: { // month card: id, got today, buy time
			String[] f = c.me().get("mooncard", "0|0|0").split("\\|");
			return b.i16(Integer.parseInt(f[0])).i8(Integer.parseInt(f[1])).i32(Integer.parseInt(f[2])).bytes();
		}
		case 1424: { // VIP buy counts of one type: position, times
			short type = in.readShort();
			String[] f = c.me().split("vipbuy" + type, ",");
			b.i32(f.length);
			for (String e : f)
				b.i32(Integer.parseInt(e.split(":")[0].trim())).i16(Integer.parseInt(e.split(":")[1].trim()));
			return b.bytes();
		}
		case 978: // exchange counts of one type: uid, then id and times received
		case 1411: { // star card collection rewards received
			String key = cmd == 978 ? "exchange" + in.readShort() : "collect";
			String[] f = c.me().split(key, ",");
			b.i32(c.me().id()).i32(f.length);
			for (String e : f)
				b.i32(Integer.parseInt(e.split(":")[0].trim())).i32(Integer.parseInt(e.split(":")[1].trim()));
			return b.bytes();
		}
		case 730: { // use an energy pill: energy to max, pills -1, uses today +1
			World.Account a = c.me();
			String[] energy = a.get("energy", "100/100").split("/");
			String[] vip = Career.row("vip_config.csv", a.getInt("vip", 0));
			if (a.getInt("pillsused", 0) >= Integer.parseInt(Career.row("dict.csv", 1006)[2].trim())
					+ (vip == null ? 0 : Integer.parseInt(vip[4].trim()))) // uses a day: dict 1006 + VIP pillUseCountAdd
				throw new GameServer.Refused(310);
			if (a.getInt("pills", 0) <= 0)
				throw new GameServer.Refused(311);
			if (Integer.parseInt(energy[0]) >= Integer.parseInt(energy[1]))
				throw new GameServer.Refused(313);
			a.set("pills", String.valueOf(a.getInt("pills", 0) - 1));
			a.set("pillsused", String.valueOf(a.getInt("pillsused", 0) + 1));
			a.set("energy", energy[1] + "/" + energy[1]);
			return b.bytes();
		}
		case 532: { // buy energy pills: uid, sub id, count; the new diamonds and pills come as a 1021 push
			World.Account a = c.me();
			in.readInt();
			in.readShort();
			int count = in.readInt(), cost = count
					* Integer.parseInt(Career.row("buy_count_conf.csv", 2)[1].split("\\|")[2].trim());
			if (count <= 0)
				throw new GameServer.Refused(2);
			if (cost > a.getInt("diamonds", 0))
				throw new GameServer.Refused(302);
			a.set("diamonds", String.valueOf(a.getInt("diamonds", 0) - cost));
			a.set("pills", String.valueOf(a.getInt("pills", 0) + count));
			GameServer.push(a.id(), 1021, new Bytes().i32(2).i16(1003).i32(0).i32(a.getInt("diamonds", 0))
					.i16(1009).i32(0).i32(a.getInt("pills", 0)).bytes());
			return b.bytes();
		}
		case 540: { // daily reset: result 1 and the start of the server's day when the last reset was before it
			World.Account a = c.me();
			return b.i16(reset(a) ? 1 : 0).i32(a.getInt("lastreset", today())).bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** The day's reset when the last reset was before the start of the server's day: whether it was due. */
	static boolean reset(World.Account a) {
		int today = today();
		boolean due = a.getInt("lastreset", today) < today;
		if (due) {
			a.set("lastreset", String.valueOf(today));
			a.set("pillsused", "0");
		}
		return due;
	}

	/** The start of the server's day. */
	static int today() {
		return (int) Instant.ofEpochSecond(GameServer.now()).atZone(ZoneId.systemDefault()).toLocalDate()
				.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/** Raises the account's level to that of its exp total (level_exp.csv totalExp), refills its energy as the client does, and pushes the level (1021 type 501). */
	static void levelUp(World.Account a) {
		int level = a.getInt("level", 1);
		for (String[] r : Career.csv("level_exp.csv"))
			if (a.getInt("exp", 0) >= Integer.parseInt(r[2].trim()) && Career.row("level_exp.csv", Integer.parseInt(r[0].trim()) + 1) != null)
				level = Math.max(level, Integer.parseInt(r[0].trim()) + 1);
		if (level > a.getInt("level", 1)) {
			a.set("level", String.valueOf(level));
			String[] energy = a.get("energy", "100/100").split("/");
			a.set("energy", Math.max(Integer.parseInt(energy[0]), Integer.parseInt(energy[1])) + "/" + energy[1]);
			GameServer.push(a.id(), 1021, new Bytes().i32(1).i16(501).i32(0).i32(level).bytes());
		}
	}
}
