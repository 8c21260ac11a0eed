/*
 * Sends request messages to a game server over short-lived TCP connections, opening a new socket
 * for each call and closing it afterwards. One shared instance holds the server address, port and
 * read timeout, which reset loads from stored preferences and config. post writes a request
 * without waiting for a reply. send writes the request, reads a fixed-size header and then a body
 * whose length the header gives, and passes the body to the response object. Both methods are
 * synchronized, so calls on the same instance run one at a time.
 */
package com.master.ball.network;

import android.util.Log;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.network.message.BaseReq;
import com.master.ball.network.message.BaseResp;
import com.master.ball.network.message.MsgHeader;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketShortConnector {
	private static final SocketShortConnector instance = new SocketShortConnector();
	private static final String tag = "SocketShortConnector";
	private InetAddress addr;
	public int port;
	private int timeout;
	
	public static SocketShortConnector getInstance() {
		return instance;
	}
	
	public SocketShortConnector() {
		this.reset();
	}
	
	/**
	 * The address counts as unusable when it could not be resolved (null) or when its string form
	 * is empty or contains "localhost".
	 */
	public boolean isAddrInvalid() {
		return addr == null || StringUtil.isNull(addr.toString()) || addr.toString().contains("localhost") ? true
				: false;
	}
	
	public void reset() {
		String host = PrefAccess.readStringData("address");
		int port = PrefAccess.readIntegerData("port");
		reset(host, port);
	}
	
	/**
	 * A host that fails to resolve leaves addr null, which send rejects before connecting; the
	 * port and timeout are stored either way.
	 */
	public void reset(String host, int port) {
		try {
			this.addr = InetAddress.getByName(host);
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
			this.addr = null;
		}
		this.port = port;
		this.timeout = Config.getIntConfig("serverTimeout");
	}
	
	/**
	 * No reply is read here, and IO failures are only logged, so the caller never learns whether
	 * the write succeeded.
	 */
	public synchronized void post(BaseReq req) {
		Socket s = null;
		try {
			// 建立连接
			s = new Socket(addr, port);
			// 发送数据
			OutputStream sockOut = s.getOutputStream();
			sockOut.write(req.getBytes());
			sockOut.flush();
			sockOut.close();
			
			Log.e("SocketShortConnector post to", req.getHeader().getCmd() + "-----" + addr.getHostAddress() + ":" + port + "   connected " + String.valueOf(s.isConnected()));
		} catch (IOException ex) {
			Log.e(tag, "io异常", ex);
			
		} finally {
			if (s != null)
				try {
					s.close();
					Log.e("SocketShortConnector post to", req.getHeader().getCmd() + "-----" + addr.getHostAddress() + ":" + port + "   closed");
				} catch (Exception exx) {
				}
		}
	}
	
	public synchronized void send(BaseReq req, BaseResp resp)
			throws GameException {
		Socket s = null;
		// 建立连接
		InputStream ins = null;
		OutputStream outs = null;
		// st is reused as a stopwatch: dst times the connect, ust the upload and dt the reply
		// read, and all three are logged to NetStat with the request command.
		long st = System.currentTimeMillis();
		try {
			if (this.addr == null)
				throw new GameException("网络异常，请检查数据连接重试");
			s = new Socket(addr, port);
			// 设置读取超时
			s.setSoTimeout(timeout);
			// 发送数据
			outs = s.getOutputStream();
			ins = s.getInputStream();
			long dst = System.currentTimeMillis() - st;
			st = System.currentTimeMillis();
			// //////////////////////////////////////////
			// 发送请求
			byte[] reqBytes = req.getBytes();
			outs.write(reqBytes);
			outs.flush();
			NetStat.getInstance().log(req.getHeader().getCmd(), true,
					reqBytes.length);
			long ust = System.currentTimeMillis() - st;
			st = System.currentTimeMillis();
			// //////////////////////////////////////////
			// 读取头部
			MsgHeader head = new MsgHeader();
			byte[] headbuf = new byte[MsgHeader.getSize()];
			read(ins, headbuf);
			head.fromBytes(headbuf);
			// The reply header's cmd field becomes the response result, so isOK turns false when
			// the server answers with cmd 999.
			resp.setResult(head.getCmd());
			// //////////////////////////////////////////
			// 读取其他内容
			byte[] buf = new byte[head.getLen()];
			read(ins, buf);
			long dt = System.currentTimeMillis() - st;
			NetStat.getInstance().log(req.getHeader().getCmd(), false,
					buf.length + MsgHeader.getSize());
			NetStat.getInstance().log(req.getHeader().getCmd(), dst, ust, dt);
			int pos = 0;
			resp.setHeader(head);
			// 添加错误判断统一处理
			if (!resp.isOK()) {
				if (buf.length > pos) {
					// read cmd error status.
					short cmd = BytesUtil.getShort(buf, pos);
					pos += 2;
					int error = BytesUtil.getInt(buf, pos);
					pos += 4;
					Log.e("SocketShortConnector Error cmd and error", cmd
							+ "-----" + error + "-----");
					throw new GameException(cmd, (short) error, resp);
				}
				return;
			}
			resp.fromBytes(buf, pos);
		} catch (IOException e) {
			throw new GameException("网络异常,请重试", e);
		} catch (java.lang.RuntimeException e) {
			throw new GameException("通讯解码错误", e);
		} finally {
			if (s != null)
				try {
					s.close();
				} catch (Exception exx) {
				}
		}
	}

	/**
	 * Loops because InputStream.read may return fewer bytes than requested; end of stream before
	 * the buffer fills throws IOException.
	 */
	private void read(InputStream input, byte[] buf) throws IOException {
		int i = 0;
		while (i != buf.length) {
			int num = input.read(buf, i, buf.length - i);
			if (num == -1)
				throw new IOException("链接被断开");
			i += num;
		}
	}
}
