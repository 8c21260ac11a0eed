// Stand-in game server, HTTP side: the url-address table, version line, config zip, update package, server list, GM list, notice and help pages, and the login check that answers the game account of an SDK user.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Http {
	private static HttpServer server;
	/** The bug reports (feedback) posted since the start: sid, uid, contact, content. */
	public static final List<Map<String, String>> bugs = new CopyOnWriteArrayList<>();
	/** The update package the client downloads (Config.downloadUrl): a stand-in of 200 KB. */
	public static final byte[] APK = new byte[200 * 1024];

	static void start(final World world, int port, final int socketPort, final String dataZip) throws IOException {
		final String base = "http://127.0.0.1:" + port;
		bugs.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			switch (path) {
			case "/urladdress":
				send(ex, 200, "application/json", "{\"login\":\"" + base + "/login?\",\"regist\":\"" + base + "/regist?\",\"pay\":\""
						+ base + "/pay?\",\"bugs\":\"" + base + "/bugs\",\"path\":\"ball\"}");
				break;
			case "/ball/res/version.txt":
				send(ex, 200, "text/plain", String.join("\n", world.world.all("version").isEmpty() ? List.of("ver_android,0,0,0,0")
						: world.world.all("version")) + "\n");
				break;
			case "/ball/res/data.zip":
				if (dataZip != null && new File(dataZip).isFile())
					send(ex, 200, "application/zip", Files.readAllBytes(new File(dataZip).toPath()));
				else
					send(ex, 404, "text/plain", "no data zip\n");
				break;
			case "/ball/ball.apk":
				send(ex, 200, "application/vnd.android.package-archive", APK);
				break;
			case "/ball/serverlist": {
				StringBuilder b = new StringBuilder();
				for (String server : world.world.all("server")) {
					String[] s = server.split("\\|", -1);
					b.append(b.length() == 0 ? "" : ",").append("{\"id\":" + s[0] + ",\"address\":\"127.0.0.1\",\"port\":" + socketPort
							+ ",\"desc\":" + json(s[1]) + ",\"tip\":" + json(s[2]) + "}");
				}
				send(ex, 200, "application/json", "{\"list\":[" + b + "]}");
				break;
			}
			case "/ball/gmlist": {
				StringBuilder b = new StringBuilder();
				for (String gm : world.world.all("gm")) {
					String[] f = gm.split("\\|");
					b.append(b.length() == 0 ? "" : ",").append("{\"id\":" + f[0] + ",\"type\":" + f[1] + ",\"sid\":" + f[2] + "}");
				}
				send(ex, 200, "application/json", "{\"list\":[" + b + "]}");
				break;
			}
			case "/notice.html":
			case "/help.html":
				send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>"
						+ world.world.get(path.substring(1, path.indexOf('.')), "") + "</body></html>");
				break;
			case "/bugs": {
				Map<String, String> report = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				boolean ok = world.byId(Integer.parseInt(report.getOrDefault("uid", "0"))) != null
						&& !report.getOrDefault("content", "").isEmpty();
				if (ok)
					bugs.add(report);
				send(ex, 200, "application/json", ok ? "{\"code\":0}" : "{\"code\":1,\"desc\":\"no such user\"}");
				break;
			}
			case "/login": {
				String acct = q.get("acct"), pass = q.get("pass");
				if (acct == null || acct.isEmpty() || pass == null || pass.isEmpty()) {
					send(ex, 200, "application/json", "{\"code\":1,\"desc\":\"no sdk user\"}");
				} else {
					World.Account a = world.forSdkUser(acct);
					a.set("token", pass);
					if (!a.get("banned", "").isEmpty())
						send(ex, 200, "application/json", "{\"code\":2,\"desc\":" + json(a.get("banned", "")) + "}");
					else
						send(ex, 200, "application/json", "{\"code\":0,\"desc\":{\"acct\":" + json(a.get("acct", "")) + ",\"pass\":"
								+ json(a.get("pass", "")) + "}}");
				}
				break;
			}
			case "/pay": { // a new unpaid order of a charge item for the user; the billing SDK confirms or not
				String reply;
				synchronized (world) {
					World.Account a = q.get("uid") == null ? null : world.byId(Integer.parseInt(q.get("uid")));
					String charge = null;
					for (String r : world.world.all("charge"))
						if (r.split("\\|")[0].equals(q.get("buyid")))
							charge = r.split("\\|")[1];
					if (a == null || world.world.all("server").stream().noneMatch(s -> s.split("\\|")[0].equals(q.get("sid"))))
						reply = "{\"code\":1,\"desc\":\"无效的账号或服务器\"}";
					else if (charge == null)
						reply = "{\"code\":2,\"desc\":\"无效的充值项\"}";
					else {
						int orderid = a.id() * 1000 + a.all("order").size() + 1;
						a.add("order", orderid + "|" + q.get("buyid") + "|" + charge + "|unpaid");
						reply = "{\"code\":0,\"desc\":{\"orderid\":" + orderid + ",\"money\":" + charge + "}}";
					}
				}
				send(ex, 200, "application/json", reply);
				break;
			}
			default:
				System.err.println("server: no HTTP route " + ex.getRequestURI());
				send(ex, 404, "text/plain", "not found\n");
			}
		});
		server.start();
	}

	static void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** The query as the client builds it: k=v joined by &, not encoded. */
	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					m.put(kv.substring(0, eq), kv.substring(eq + 1));
			}
		}
		return m;
	}

	private static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type.contains("charset") ? type : type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
