/*
 * Plain HTTP GET and POST over HttpURLConnection. open applies one configured timeout, and the
 * result and read helpers turn a response into bytes or a UTF-8 string. getVersion fetches the
 * version URL and splits the body into lines.
 */
package com.master.ball.network;

import com.master.ball.config.Config;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP 访问，超时取配置 serverTimeout
 * 
 */
public class HttpConnector {

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		// The one configured value is used for both the connect timeout and the read timeout, in
		// milliseconds.
		int timeout = Config.getIntConfig("serverTimeout");
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 4096-byte chunks until end of stream, then closes the stream.
		byte[] buf = new byte[4096];
		int count;
		while ((count = in.read(buf)) != -1) {
			out.write(buf, 0, count);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * 返回应答内容，应答码不是 200 时返回 null
	 */
	private static String result(HttpURLConnection conn) throws IOException {
		try {
			// Any status other than 200 gives null without reading the body. The finally block
			// disconnects on every path.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(read(conn.getInputStream()), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	public static String httpGet(String url) throws IOException {
		return result(open(url));
	}

	public static String httpPost(String url, String body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		// The body is sent before result asks for the status code, because asking for the response
		// ends the request.
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return result(conn);
	}

	public static byte[] httpGetBytes(String url) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			// This path skips the status check that httpGet does.
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	public static InputStream httpGetStream(String url) throws IOException {
		// The stream is returned still open, so the caller must close it.
		return open(url).getInputStream();
	}

	/**
	 * 版本信息，每行一条
	 */
	public static List<String> getVersion() throws IOException {
		List<String> lines = new ArrayList<String>();
		// Wrapping the body in a StringReader lets readLine split it, which drops the line
		// terminators.
		BufferedReader in = new BufferedReader(new StringReader(
				new String(httpGetBytes(Config.versionUrl()), "UTF-8")));
		String line;
		while ((line = in.readLine()) != null) {
			lines.add(line);
		}
		return lines;
	}
}
