// Stand-in game server: the commands of VIP and charge: the VIP daily gift, VIP shop purchase and one-time gift (the buy counts 1424 reads are in MainScreen); the pay order is on the HTTP side (Http, /pay).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Vip implements GameServer.Commands {
	public byte[] handle(GameServer.Connection c, short cmd, Bytes in) {
		Bytes b = new Bytes();
		switch (cmd) {
		case 1426: { // VIP daily gift of the player's level -> the awards
			World.Account a = c.me();
			if (a.split("vipbuy3", ",").length > 0)
				throw new GameServer.Refused(312);
			String gift = Shop.row("viplevel", a.getInt("vip", 0))[1];
			give(a, gift, b);
			a.set("vipbuy3", gift + ":1");
			return b.bytes();
		}
		case 1427: { // VIP shop purchase: gift id -> the awards; limited per day by the player's VIP level
			World.Account a = c.me();
			int gift = in.readInt();
			int limit = 0;
			for (String e : Shop.row("viplevel", a.getInt("vip", 0))[3].split(","))
				if (Integer.parseInt(e.split(":")[0].trim()) == gift)
					limit = Integer.parseInt(e.split(":")[1].trim());
			if (limit == 0)
				throw new GameServer.Refused(308);
			int times = times(a, "vipbuy4", gift);
			if (times >= limit)
				throw new GameServer.Refused(314);
			give(a, String.valueOf(gift), b);
			record(a, "vipbuy4", gift, times + 1);
			return b.bytes();
		}
		case 1425: { // VIP one-time gift: type (1), level -> the awards of that level's gift, bought once
			World.Account a = c.me();
			in.readShort();
			int level = in.readShort();
			if (level > a.getInt("vip", 0))
				throw new GameServer.Refused(308);
			int gift = Integer.parseInt(Shop.row("viplevel", level)[2]);
			if (times(a, "vipbuy1", gift) > 0)
				throw new GameServer.Refused(312);
			give(a, String.valueOf(gift), b);
			record(a, "vipbuy1", gift, 1);
			return b.bytes();
		}
		default:
			return NOT_MINE;
		}
	}

	/** Takes the price of a [world] vipgift and gives its awards. */
	private static void give(World.Account a, String gift, Bytes b) {
		String[] g = Shop.row("vipgift", Integer.parseInt(gift));
		if (!g[1].isEmpty())
			Shop.pay(a, g[1]);
		Shop.give(a, new ArrayList<>(Arrays.asList(g[2].split(","))), b);
	}

	private static int times(World.Account a, String key, int gift) {
		for (String e : a.split(key, ","))
			if (Integer.parseInt(e.split(":")[0].trim()) == gift)
				return Integer.parseInt(e.split(":")[1].trim());
		return 0;
	}

	private static void record(World.Account a, String key, int gift, int times) {
		List<String> kept = new ArrayList<>();
		kept.add(gift + ":" + times);
		for (String e : a.split(key, ","))
			if (Integer.parseInt(e.split(":")[0].trim()) != gift)
				kept.add(e.trim());
		a.set(key, String.join(",", kept));
	}
}
