/*
 * Turns server JSON into model lists and wraps HTTP calls made through HttpConnector. The request
 * helpers build a query string with buildHttpQuery and send it by GET or POST. They parse the
 * reply as a JSONObject and convert JSON and IO failures into a GameException carrying a
 * user-facing message, so callers handle one exception type. decodeUrlAddressUrl fills a
 * caller-owned map from a fixed set of keys through addJson.
 */
package com.master.ballui.network;

import android.util.Log;

import com.master.ball.exception.GameException;
import com.master.ball.network.HttpConnector;
import com.master.ballui.model.GM;
import com.master.ballui.model.Server;
import com.master.ballui.model.UrlAddress;
import com.master.ballui.utils.GlobalUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpServerConnector {

	/**
	 * Each array element must have id, address, port, desc and tip. A missing or mistyped field
	 * throws JSONException and no partial list is returned. The result keeps the array's order.
	 */
	public static List<Server> decoderServerInfo(JSONArray serverArray)
			throws JSONException {
		List<Server> list = new ArrayList<Server>();
		JSONObject value;

		for (int i = 0; i < serverArray.length(); i++) {
			value = serverArray.getJSONObject(i);

			Server server = new Server();
			server.setId(value.getInt("id"));
			server.setAddress(value.getString("address"));
			server.setPort(value.getInt("port"));
			server.setDesc(value.getString("desc"));
			server.setTip(value.getString("tip"));
			list.add(server);
		}

		return list;
	}

	public static Object[] queryOrder(String url, int uid, int itemId)
			throws GameException {
		Object[] objs = new Object[2];
		try {
			// The server id comes from GlobalUtil.getCurServer(), so a current server must be
			// chosen before an order can be queried.
			url += "?UID=" + uid + "&ItemID=" + itemId + "&ServerID="
					+ GlobalUtil.getCurServer().getId();
			String result = HttpConnector.httpGet(url);

			JSONObject json = new JSONObject(result);
			int r = json.getInt("result");
			// A nonzero result throws with the server's own resultstr text. The catch clauses
			// below only handle JSONException and IOException, so this GameException reaches the
			// caller unchanged.
			if (r != 0) {
				throw new GameException(json.getString("resultstr"));
			}

			// Index 0 holds the money value and index 1 the order id, both read as strings.
			objs[0] = json.getString("money");
			objs[1] = json.getString("orderid");
			return objs;
		} catch (JSONException je) {
			throw new GameException("哎呀，出错了，稍后请重试!!");
		} catch (IOException e) {
			throw new GameException("网络异常,请重试");
		}
	}

	/**
	 * The JSON id field is stored as the GM's uid. Any missing field aborts the whole decode.
	 */
	public static List<GM> decodeGmList(JSONArray array) throws JSONException {
		List<GM> list = new ArrayList<GM>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			int uid = obj.getInt("id");
			int type = obj.getInt("type");
			int sid = obj.getInt("sid");

			GM gm = new GM();
			gm.setUid(uid);
			gm.setType(type);
			gm.setSid(sid);

			list.add(gm);
		}
		return list;
	}

	public static JSONObject getGetResult(String url, Map<String, String> map)
			throws GameException {
		try {
			// The query is appended directly after url with no separator, so callers pass a url
			// that already ends where the parameters begin.
			Log.d("biys", "biys:url=" + url + HttpServerConnector.buildHttpQuery(map));
			String result = HttpConnector.httpGet(url
					+ HttpServerConnector.buildHttpQuery(map));
			// A null body is reported as a fetch failure instead of being handed to the JSON
			// parser.
			if (result == null) {
				throw new GameException("亲，拉取数据失败");
			}
			JSONObject json = new JSONObject(result);
			return json;
		} catch (JSONException je) {
			throw new GameException("哎呀，出错了，稍后请重试!!");
		} catch (IOException e) {
			throw new GameException("网络异常,请重试");
		}
	}

	public static JSONObject getPostResult(String url, Map<String, String> map)
			throws GameException {
		try {
			// The same query string built for GET is sent here as the POST body rather than in the
			// url.
			String result = HttpConnector.httpPost(url,
					HttpServerConnector.buildHttpQuery(map));
			if (result == null) {
				throw new GameException("亲，拉取数据失败");
			}
			JSONObject json = new JSONObject(result);
			return json;
		} catch (JSONException je) {
			throw new GameException("哎呀，出错了，稍后请重试!!");
		} catch (IOException e) {
			throw new GameException("网络异常,请重试");
		}
	}
	
	public static JSONObject getGetResult(String url)
			throws GameException {
		try {
			String result = HttpConnector.httpGet(url);
			if (result == null) {
				throw new GameException("亲，拉取数据失败");
			}
			JSONObject json = new JSONObject(result);
			return json;
		} catch (JSONException je) {
			throw new GameException("哎呀，出错了，稍后请重试!!");
		} catch (IOException e) {
			throw new GameException("网络异常,请重试");
		}
	}

	/**
	 * Joins the pairs as key=value separated by '&', in the key set's iteration order. For {a=1,
	 * b=2} it first builds "a=1&b=2&" and then trims this to "a=1&b=2". An empty map gives an
	 * empty string.
	 */
	public static String buildHttpQuery(Map<String, String> map) {
		StringBuilder buf = new StringBuilder();
		Set<String> keys = map.keySet();
		for (String k : keys) {
			buf.append(k).append("=").append(map.get(k)).append("&");
		}
		// drop the trailing '&'
		if (buf.length() > 0) {
			buf.delete(buf.length() - 1, buf.length());
		}
		return buf.toString();
	}

	/**
	 * Only the login, pay, regist, path and bugs keys are read, and any other keys in urlJson are
	 * ignored.
	 */
	public static void decodeUrlAddressUrl(Map<String, UrlAddress> urlMap,
			JSONObject urlJson) throws JSONException {
		addJson("login", urlMap, urlJson);
		addJson("pay", urlMap, urlJson);
		addJson("regist", urlMap, urlJson);
		addJson("path", urlMap, urlJson);
		addJson("bugs", urlMap, urlJson);
	}

	/**
	 * An absent key leaves urlMap untouched. A present key replaces any entry already stored under
	 * that name.
	 */
	private static void addJson(String str, Map<String, UrlAddress> urlMap,
			JSONObject urlJson) throws JSONException {
		if (urlJson.has(str)) {
			UrlAddress address = new UrlAddress();
			address.setKey(str);
			address.setUrl(urlJson.getString(str));
			urlMap.put(str, address);
		}
	}

}
