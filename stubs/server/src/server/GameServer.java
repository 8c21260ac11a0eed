// Stand-in game server: main and start/stop for both sides (HTTP in Http), and the socket side: 18-byte header packets, one reply body per command as the client's Resp classes decode it, 999 for a refused or unknown command.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	private static World world;
	private static ServerSocket listener;
	private static Thread acceptor;
	private static final List<Socket> clients = new ArrayList<>();
	private static final List<Connection> connections = new ArrayList<>();
	/** The commands received since the start, in order. */
	public static final List<Integer> received = new CopyOnWriteArrayList<>();
	/** The SMS sent to phones and not yet taken by a phone: the number, the text, the time sent (ms). */
	public static final List<String[]> sms = new CopyOnWriteArrayList<>();

	/** Args, each optional: http port, socket port, world file, data zip (the same as the system properties read by start). */
	public static void main(String[] args) throws Exception {
		String[] keys = { "server.http.port", "server.socket.port", "server.world", "server.data.zip" };
		for (int i = 0; i < args.length && i < keys.length; i++)
			System.setProperty(keys[i], args[i]);
		start();
		Thread.currentThread().join();
	}

	/** Starts both sides on 127.0.0.1 with a world freshly read from its file; a running server is stopped first. */
	public static synchronized void start() throws IOException {
		stop();
		received.clear();
		sms.clear();
		world = null;
		int httpPort = Integer.getInteger("server.http.port", 8080);
		int socketPort = Integer.getInteger("server.socket.port", 9090);
		world = World.load(System.getProperty("server.world", "stubs/server/world.txt"));
		listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress("127.0.0.1", socketPort));
		Http.start(world, httpPort, socketPort, System.getProperty("server.data.zip"));
		final ServerSocket l = listener;
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Socket s = l.accept();
					Connection conn = new Connection(s);
					synchronized (clients) {
						clients.add(s);
						connections.add(conn);
					}
					Thread c = new Thread(conn, "server-connection");
					c.setDaemon(true);
					c.start();
				}
			} catch (IOException e) {
				// closed by stop
			}
		}, "server-accept");
		t.setDaemon(true);
		t.start();
		acceptor = t;
	}

	public static synchronized void stop() {
		Http.stop();
		try {
			if (listener != null)
				listener.close();
			if (acceptor != null)
				acceptor.join(2000); // the port is free once its accept has ended
		} catch (IOException | InterruptedException e) {
		}
		listener = null;
		synchronized (clients) {
			for (Socket s : clients) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
			clients.clear();
			connections.clear();
		}
	}

	/** Closes the connections of the clients, as a lost network would; the server stays up. */
	public static void dropClients() {
		synchronized (clients) {
			for (Socket s : clients) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The world of the running server. */
	public static World world() {
		return world;
	}

	/** Answered to the client as a 999 reply with this error id. */
	static class Refused extends RuntimeException {
		final int code;

		Refused(int code) {
			this.code = code;
		}
	}

	/** The commands of one area of the game; the start's own are answered by Connection.handle. */
	interface Commands {
		/** Returned for a command that is not the area's. */
		byte[] NOT_MINE = new byte[0];

		/** The reply body (null for none), NOT_MINE, or a Refused thrown. */
		byte[] handle(Connection c, short cmd, Bytes in);
	}

	/** Asked in turn for each command that Connection.handle does not answer. */
	static final Commands[] AREAS = { new Settings(), new MainScreen(), new Team(), new Shop(), new Career(), new Arena(),
			new Boss(), new Social(), new Quests(), new Activities(), new Vip() };

	/** Sends a push (cmd 511: 4 bytes, then the tag and its payload) to the user's connection, if connected. */
	static void push(int uid, int tag, byte[] payload) {
		synchronized (clients) {
			for (Connection c : connections)
				if (c.account != null && c.account.id() == uid)
					c.send((short) 511, (short) 0, 0, new Bytes().i32(0).i32(tag).raw(payload).bytes());
		}
	}

	/** Whether the user has a connection. */
	static boolean online(int uid) {
		synchronized (clients) {
			for (Connection c : connections)
				if (c.account != null && c.account.id() == uid)
					return true;
		}
		return false;
	}

	static final int UNKNOWN_COMMAND = 1, WRONG_PASSWORD = 2, NO_SUCH_USER = 3, NOT_LOGGED_IN = 601;

	static int now() {
		return (int) (System.currentTimeMillis() / 1000) + (world == null ? 0 : world.world.getInt("clock", 0));
	}

	static class Connection implements Runnable {
		private final Socket socket;
		World.Account account;
		private OutputStream out;

		Connection(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
				out = socket.getOutputStream();
				byte[] head = new byte[18];
				while (true) {
					in.readFully(head);
					Bytes h = new Bytes(head);
					int len = h.readShort() & 0xffff;
					short cmd = h.readShort();
					received.add((int) cmd);
					short type = h.readShort();
					int seq = h.readInt();
					byte[] body = new byte[len - head.length];
					in.readFully(body);
					byte[] reply;
					short replyCmd = cmd;
					synchronized (world) {
						try {
							reply = handle(cmd, new Bytes(body));
						} catch (Refused e) {
							reply = new Bytes().i16(cmd).i32(e.code).bytes();
							replyCmd = 999;
						}
					}
					if (reply != null)
						send(replyCmd, type, seq, reply);
				}
			} catch (IOException e) {
				// the client closed the connection
			} finally {
				synchronized (clients) {
					clients.remove(socket);
					connections.remove(this);
				}
			}
		}

		/** One packet: the 18-byte header, then the body. */
		synchronized void send(short cmd, short type, int seq, byte[] body) {
			try {
				out.write(new Bytes().i16(18 + body.length).i16(cmd).i16(type).i32(seq).i64(0).bytes());
				out.write(body);
				out.flush();
			} catch (IOException e) {
				// the client closed the connection
			}
		}

		World.Account me() {
			if (account == null)
				throw new Refused(NOT_LOGGED_IN);
			return account;
		}

		/** The reply body of a command, or null for none. */
		byte[] handle(short cmd, Bytes in) {
			Bytes b = new Bytes();
			switch (cmd) {
			case 0: // heartbeat
				return null;
			case 710:
				return login(in);
			case 960: // IMEI activation
				me().set("imei", "1");
				return b.bytes();
			case 720:
				me();
				return b.str(world.randomName()).bytes();
			case 712: {
				World.Account a = me();
				in.readInt();
				String nickname = in.readStr();
				world.createRole(a, nickname, in.readInt());
				return b.bytes();
			}
			case 714: {
				me();
				in.readInt();
				World.Account t = world.byId(in.readInt());
				if (t == null)
					throw new Refused(NO_SUCH_USER);
				return team(b, t);
			}
			case 610: {
				World.Account a = me();
				List<String> quests = a.all("quest");
				b.i32(quests.size());
				for (String q : quests)
					Quests.quest(b, q);
				return ints(b, a.ints("questdone")).bytes();
			}
			case 715: {
				World.Account a = me();
				b.i32(a.serial).i32(a.bag.size());
				for (World.Item it : a.bag)
					item(b, it);
				b.i32(0);
				String[] frags = a.split("bagfrag", ",");
				b.i32(frags.length);
				for (String f : frags) {
					String[] t = f.split(":");
					b.i16(Integer.parseInt(t[0].trim())).i32(Integer.parseInt(t[1].trim())).i32(Integer.parseInt(t[2].trim()));
				}
				return b.bytes();
			}
			case 680: {
				World.Account a = me();
				ints(b, a.ints("friends"));
				return ints(b, a.ints("black")).bytes();
			}
			case 844: {
				List<String> mails = me().all("mail");
				b.i32(mails.size());
				for (String m : mails) {
					String[] f = m.split("\\|", -1);
					b.i32(Integer.parseInt(f[0])).str(f[6]).i8(Integer.parseInt(f[2])).i8(Integer.parseInt(f[1]))
							.i32(Integer.parseInt(f[3])).str(f[4]).i32(Integer.parseInt(f[5]));
				}
				return b.bytes();
			}
			case 1410: {
				me();
				List<String> schedules = world.world.all("schedule");
				b.i32(schedules.size());
				for (String s : schedules) {
					String[] f = s.split("\\|");
					b.i32(Integer.parseInt(f[0]));
					for (int i = 1; i < 4; i++)
						b.i32(world.loaded + Integer.parseInt(f[i]) * 3600);
				}
				return b.bytes();
			}
			case 1430: {
				int[] accum = me().ints("accum");
				b.i32(accum.length);
				for (int t : accum)
					b.i8(t);
				return b.bytes();
			}
			case 850: {
				String[] f = Quests.daily(me());
				String[] star = f[0].isEmpty() ? new String[0] : f[0].split(",");
				b.i32(star.length);
				for (String s : star)
					b.i16(Integer.parseInt(s.trim()));
				String[] accepted = f[1].isEmpty() ? new String[0] : f[1].split(",");
				b.i32(accepted.length);
				for (String s : accepted)
					b.i32(Integer.parseInt(s.trim()));
				b.i16(Integer.parseInt(f[2])).i32(Integer.parseInt(f[3]));
				for (int i = 4; i < 11; i++)
					b.i16(Integer.parseInt(f[i]));
				return b.bytes();
			}
			case 930: {
				String[] f = me().get("work", "0|0|0|0").split("\\|"); // none used: the day's times by VIP, as the client counts them
				return b.i16(Integer.parseInt(f[0])).i16(Integer.parseInt(f[1])).i16(Integer.parseInt(f[2]))
						.i32(Integer.parseInt(f[3])).bytes();
			}
			case 972:
				return ints(b, me().ints("upgradegot")).bytes();
			case 974:
				return b.i16(me().getInt("firstpay", 0)).bytes();
			case 915: {
				World.Account a = me();
				String[] f = a.get("login", "0|1|0").split("\\|");
				return b.i16(Integer.parseInt(f[0])).i16(Integer.parseInt(f[1])).i32(a.getInt("lastlogin", now()))
						.i8(Integer.parseInt(f[2])).bytes();
			}
			case 713: // logout
				me();
				account = null;
				return b.i16(1).bytes();
			default:
				for (Commands area : AREAS) {
					byte[] r = area.handle(this, cmd, in);
					if (r != Commands.NOT_MINE)
						return r;
				}
				System.err.println("server: unknown command " + cmd);
				throw new Refused(UNKNOWN_COMMAND);
			}
		}

		private byte[] login(Bytes in) {
			String acct = in.readStr();
			String pass = in.readStr();
			World.Account a = world.byAcct(acct);
			if (a == null || !a.get("pass", "").equals(pass))
				throw new Refused(WRONG_PASSWORD);
			account = a;
			int now = now();
			Bytes b = new Bytes().i32(now).i32(a.id()).str(acct).str(a.get("nickname", ""));
			b.i32(a.getInt("gold", 0)).i32(a.getInt("diamonds", 0)).i32(a.getInt("pills", 0)).i32(a.getInt("stones", 0))
					.i32(a.getInt("charged", 0));
			if (a.get("lastreset", "").isEmpty())
				a.set("lastreset", String.valueOf(MainScreen.today())); // kept: the daily reset (540) answers from it
			MainScreen.reset(a); // a later day than the last reset: the day's reset first, as 540 does
			b.i32(a.getInt("lastreset", 0));
			b.i32(0); // daily buy counts
			String[] energy = a.get("energy", "100/100").split("/");
			b.i32(Integer.parseInt(energy[0])).i32(now).i32(world.world.getInt("energycycle", 300)).i32(Integer.parseInt(energy[1]));
			int[] frags = a.ints("fragments");
			for (int i = 0; i < 6; i++)
				b.i32(i < frags.length ? frags[i] : 0);
			b.i32(a.getInt("pillsused", 0)).i32(now); // energy pills used, time
			b.i32(a.getInt("bosspoints", 0)).i32(0);
			b.i32(a.getInt("glory", 0)).i32(a.getInt("glorytime", 0)).i32(a.getInt("glorymultip", 0)); // glory, double glory time, count
			b.i32(a.getInt("contract", 0));
			int[] areas = a.ints("areas");
			ints(b, areas.length == 0 ? new int[4] : areas);
			b.i32(0); // free energy time
			b.i64(Long.parseLong(a.get("activate", "0")));
			b.i64(0).i32(0); // league id, league leave time
			b.i16(a.getInt("imei", 0));
			a.set("lastlogin", String.valueOf(now));
			return b.bytes();
		}

		byte[] team(Bytes b, World.Account t) {
			b.i32(t.getInt("leader", t.team.isEmpty() ? 0 : t.team.get(0).id)).i32(t.getInt("exp", 0))
					.i16(t.getInt("level", 1)).i16(t.getInt("vip", 0)).i32(t.team.size());
			for (World.Item p : t.team) {
				item(b, p);
				b.i32(6);
				for (World.Item e : Team.slots(p))
					item(b, e);
				b.i32(0).i32(0).i32(0).i32(0); // attack and defence range, worked out by the client
			}
			item(b, new World.Item()); // no outside help
			b.i32(0).i32(0).i32(0).i32(0).i32(0);
			return b.i32(0).str(t.get("nickname", "")).bytes();
		}

		static void item(Bytes b, World.Item it) {
			b.i32(it.id).i32(it.serial).i16(it.mainType()).i16(0).i32(Team.exp(it)).i16(it.level).i16(it.star).i32(0)
					.i32(it.id == 0 ? 0 : it.count).i32(it.superExp).i8(it.superLevel).i32(0);
		}

		static Bytes ints(Bytes b, int[] values) {
			b.i32(values.length);
			for (int v : values)
				b.i32(v);
			return b;
		}
	}
}
