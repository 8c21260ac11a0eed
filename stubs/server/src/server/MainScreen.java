// Stand-in game server: the commands of the main screen: the activity prefetch, energy pills, daily reset.
package server;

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
		default:
			return NOT_MINE;
		}
	}
}
