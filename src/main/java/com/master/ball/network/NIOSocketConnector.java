/*
 * Keeps one non-blocking TCP connection to the game server and turns its byte stream into response
 * callbacks. connect() opens the channel, registers it for reads and calls start(), which launches
 * two threads. InputThread reads through the selector, splits the stream into length-prefixed
 * packets and queues each one. RecvThread takes packets, decodes the MsgHeader, finds the BaseResp
 * that send() registered under that command, fills it and calls recv(). closeConnect() drops the
 * socket and advances generation so both threads exit, and a later connect() starts a fresh pair.
 */
package com.master.ball.network;

import android.util.Log;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.model.ByteMessageQueue;
import com.master.ball.network.message.BaseReq;
import com.master.ball.network.message.BaseResp;
import com.master.ball.network.message.MsgHeader;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.DLog;
import com.master.ball.utils.StringUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class NIOSocketConnector {
	/**
	 * Created when the class loads; the constructor reads config and prefs and tries to connect at
	 * once.
	 */
	private static final NIOSocketConnector instance = new NIOSocketConnector();
	private SocketChannel socket = null;
	private InetAddress addr;
	private Selector selector;
    public int port;
	/**
	 * Wait passed to selector.select in milliseconds, read from the serverTimeout config.
	 */
	private int timeOut;
	/**
	 * True means no worker threads are active. start() sets it to false, and both loops run only
	 * while it stays false and the connection generation they started with is still current.
	 */
	private volatile boolean isRunning;
	/**
	 * Advanced by closeConnect() so the threads of an earlier connection stop even after a
	 * reconnect.
	 */
	private volatile int generation;
	private Thread recvThread;
	/**
	 * Pending responses keyed by command, with one entry per command, so a second send with the
	 * same command replaces the first. Hashtable synchronizes each call made by sending threads
	 * and RecvThread.
	 */
	private Map<Short, BaseResp> respMap;
	private ByteMessageQueue queue;
	/**
	 * A request longer than 1024 bytes makes put throw a RuntimeException, which send reports as a
	 * decoding GameException.
	 */
	private ByteBuffer sendBuff;
	private ByteBuffer recvBuff;
	/**
	 * Reassembly area: its first len bytes (InputThread.len) hold data not yet cut into packets,
	 * kept across reads.
	 */
	private byte[] buffer;
	/**
	 * Receives the 2-byte length prefix of the packet at the front of buffer.
	 */
	private byte[] head;
	
	public NIOSocketConnector() {
		timeOut = Config.getIntConfig("serverTimeout");
		// Starts true so the first start() launches the threads.
		isRunning = true;
		respMap = new Hashtable<Short, BaseResp>();
		queue = new ByteMessageQueue();
		sendBuff = ByteBuffer.allocate(1024);
		recvBuff = ByteBuffer.allocate(2048);
		buffer = new byte[20 * 1024];
		head = new byte[2];
		
		try {
			selector = Selector.open();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Connect failures here are only printed, so the instance is still created without a
		// connection.
		reset();
	}

	public static NIOSocketConnector getInstance() {
		return instance;
	}
	
	public boolean isAddrInvalid()
	{
		// InetAddress.toString() has the form "host/literal", so a host name of localhost counts
		// as invalid.
		return addr == null || StringUtil.isNull(addr.toString()) || addr.toString().contains("localhost");
	}
	
	public void reset(){
		reset(PrefAccess.readStringData("address"), PrefAccess.readIntegerData("port"));	
		try {
			connect();
		} catch (GameException e) {
			e.printStackTrace();
		}
	 }
	
	/**
	 * If the host does not resolve, the address is cleared, so connect() fails instead of using
	 * the previous host.
	 */
	public void reset(String ip, int port){
		try {
			this.addr = InetAddress.getByName(ip);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			this.addr = null;
		}
		this.port = port;
	}
	
	/**
	 * 超过半个小时未更新则视为休眠
	 */
	
	private boolean sleep(){
		// 1800000 ms is 30 minutes since Config.lastUpdateTime; InputThread then closes the
		// connection.
		return System.currentTimeMillis() - Config.lastUpdateTime > 1800000;
	}
	
	private boolean isConnected() throws GameException{
		boolean ret = socket != null && socket.isConnected() && !socket.socket().isClosed();
		if(!ret){
			new GameException("失去连接,请重连");
		}
		return ret;
	}
	
	public void connect() throws GameException{
		try {
			if (addr == null) throw new GameException("网络异常，请检查数据连接重试");
			// An existing live connection is kept, so repeated connect() calls neither reopen the
			// socket nor start more threads.
			if(!isConnected()){
				socket = SocketChannel.open();
				// The connect happens while the channel is still blocking, so it returns only once
				// connected or throws. The switch to non-blocking must come before register, which
				// throws on a blocking channel.
				socket.connect(new InetSocketAddress(addr,port));
				socket.configureBlocking(false);
				try {
					socket.register(selector, SelectionKey.OP_READ);
					Log.i("biys","socket connect ....");
				} catch (ClosedChannelException e) {
					e.printStackTrace();
				}
				start();
			}
		} catch (IOException e) {
			closeConnect();
			throw new GameException("网络异常,请重试", e);
		}
	}
	
	public boolean isReconnect() throws GameException{
		return !isConnected();
	}
	
	/**
	 * 关闭鏈接
	 */
	public void closeConnect(){
		try {
			socket.close();
			DLog.e("socket.close()", "---"+socket.isConnected()+":"+socket.socket().isClosed());
			socket = null;
			// Setting isRunning back to true lets the next start() launch new threads. Advancing
			// generation ends the old loops even if that restart happens first. interrupt() breaks
			// RecvThread out of take() and wakeup() breaks InputThread out of select().
			isRunning=true;
			generation++;
			if (recvThread != null) recvThread.interrupt();
			selector.wakeup();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Config.getController().updateUI(null);
	}

	public void post(BaseReq req) throws GameException{
		send(req, null);
	}
	
	public void send(BaseReq req, BaseResp resp) throws GameException{
		// Locking sendBuff stops concurrent senders from mixing their bytes. The response is
		// registered before writing so that a fast reply finds it, and the finally clear readies
		// the buffer for the next request.
		synchronized (sendBuff) {
			try {
				addResp(resp);
				byte[] send = req.getBytes();
				sendBuff.put(send);
				sendBuff.flip();
				socket.write(sendBuff);
				DLog.e("send", "---"+req.getHeader().getCmd());
				NetStat.getInstance().log(req.getHeader().getCmd(), true, send.length);
			} catch (IOException e) {
				closeConnect();
				throw new GameException("网络异常,请重试", e);
			} catch (RuntimeException e){
				throw new GameException("通讯解码错误", e);
			} finally{
				sendBuff.clear();
			}
		}
		
	}
	
	/**
	 * post() passes null, so that request is sent without registering anything to receive a reply.
	 */
	public void addResp(BaseResp resp) {
		if (resp!=null) {
			respMap.put(resp.getCMD(), resp);
		}
	}

	private void start(){
		if (isRunning) {
			isRunning = false;
			Thread input = new Thread(new InputThread());
			Thread recv = new Thread(new RecvThread());
			recvThread = recv;
			input.start();
			recv.start();
		}
	}
	
	class InputThread implements Runnable {
		/**
		 * Initialised when start() constructs the runnable, so each thread remembers the
		 * generation it was launched for.
		 */
		private final int gen = generation;
		int readyCount,
			len = 0;
		
		@Override
		public void run() {
			while (!isRunning && gen == generation) {
				try {
                     if(sleep())
                     {
						 DLog.e("sleep","End Time");
						 closeConnect();
                     }
					// Returns 0 on timeout or after wakeup(), which just loops back to recheck the
					// running condition.
					readyCount = selector.select(timeOut);
					if(readyCount==0) continue;
					Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
					while (keys.hasNext()) {
						SelectionKey key = keys.next();
						keys.remove(); // 不移除还会再select到
						if (key.isReadable()) {
							SocketChannel sc = (SocketChannel) key.channel();
							if(!socket.isConnected()||socket.socket().isClosed())
							{
								continue;
							}
							recvBuff.clear();
							// clear() makes the read fill from index 0, which is why the copy
							// below starts at offset 0 with recvLen bytes.
							int recvLen = sc.read(recvBuff);//recvBuff，未读的buff,buffer 为缓存数组
							// End of stream: the server closed the connection, which ends this reader thread.
							if (recvLen == -1) {
								closeConnect();
								return;
							}
							else if (recvLen == 0) continue;
							else {
								//上一个数组没压完数据会在len
								if (len + recvLen > buffer.length) {
									DLog.e("InputThread", "包长度超出缓存 " + (len + recvLen) + " > " + buffer.length);
									closeConnect();
									return;
								}
								System.arraycopy(recvBuff.array(), 0, buffer, len, recvLen);
								len += recvLen;
								//在这个while循环的每次热循环会扣除上一个数组压出数据，直到压完所有的数据为止。
								while (len > head.length) {
									System.arraycopy(buffer, 0, head, 0, head.length);
									short packLen = BytesUtil.getShort(head, 0);//返回的标准包的大小
									// packLen is a short and can reach 32767, which is beyond the
									// 20480-byte buffer.
									if (packLen > buffer.length) {
										DLog.e("InputThread", "包长度超出缓存 " + packLen + " > " + buffer.length);
										closeConnect();
										return;
									}
									// A packet not fully arrived ends the loop with len untouched,
									// so the next read appends to it.
									if (packLen <= 0|| packLen > len ) {
										DLog.e("InputThread","+ 2048 >" + packLen + " > " + recvLen + "，包不完整 .");
										break;
									}
									byte[] data = new byte[packLen];
									System.arraycopy(buffer, 0, data, 0, data.length);
									for (int i = packLen; i < len; i++) {
										buffer[i - packLen] = buffer[i];
									}
									len -= packLen;
									// The whole packet, prefix and header included, goes to
									// RecvThread.
									queue.push(data);
								}
							}
						}
					}
				} catch (IOException e) {
					Log.e("InputThread","网络异常,请重试"+e.getMessage(), e);
					closeConnect();
				}
			}
		}
	}
	
	class RecvThread implements Runnable {
		private final int gen = generation;

		@Override
		public void run() {
			while (!isRunning && gen == generation) {
				byte[] temp;
				BaseResp resp;
				try {
					// Blocks until a packet arrives. The interrupt from closeConnect throws
					// InterruptedException, after which the loop rechecks generation and exits.
					temp = queue.take();
					MsgHeader header = new MsgHeader();
					byte[] headerBytes = new byte[MsgHeader.getSize()]; 
					ByteBuffer buffs = ByteBuffer.wrap(temp);
					// A packet shorter than MsgHeader.getSize() throws a RuntimeException here,
					// which is logged below before moving on to the next packet.
					buffs.get(headerBytes, 0, headerBytes.length);
					header.fromBytes(headerBytes);
					// A body length that is negative or larger than the bytes after the header
					// makes the packet be dropped.
					if (header.getLen() < 0 || header.getLen() > buffs.remaining()) {
						Log.e("RecvThread", "通讯解码错误:包长度无效 " + header.getLen());
						continue;
					}
					// Command 999 carries an error: its body starts with the original command (2
					// bytes) and an error id (4 bytes, narrowed to short). The response waiting
					// for that command receives a GameException and is removed.
					if(999 == header.getCmd()){
							byte[] buf = new byte[header.getLen()];
							buffs.get(buf, 0, buf.length);
							int start = 0;
							if(buf.length > start) {
								short cmd = BytesUtil.getShort(buf, start);
								start += 2; 
								int errorId = BytesUtil.getInt(buf,start);
								start += 4; 
								DLog.e("SocketShortConnector Error cmd and error", cmd+"-----"+errorId+"-----");
								resp = respMap.get(cmd);
								resp.recv(new GameException(cmd, (short)errorId, resp));
								respMap.remove(cmd);
							}
					}else{
						// Normal path: tag the response with its command, copy the body and attach
						// the header. Only when isOK() holds is the body parsed and recv() called.
						resp = respMap.get(header.getCmd());
						if (resp.getCMD() == header.getCmd()) {
							resp.setResult(header.getCmd());
							byte[] buf = new byte[header.getLen()];
							buffs.get(buf, 0, buf.length);
								NetStat.getInstance().log(resp.getCMD(), false, MsgHeader.getSize() + header.getLen());
							int start = 0;
							resp.setHeader(header);
							if (resp.isOK()) {
								resp.fromBytes(buf, start);
								resp.recv();
							}
							DLog.e("Recv", "---resp.getCMD()="+resp.getCMD()+"---header.getCmd()="+header.getCmd());
							// 511 的响应对象保留，不从表中移除
							if (header.getCmd() != 511) {
								respMap.remove(header.getCmd());
							}
						}
					}
				}  catch (InterruptedException e) { 
					e.printStackTrace();
				} catch (RuntimeException e){
					Log.e("RecvThread", "通讯解码错误:"+e.getMessage(), e);
				}
			}
		}
	}
	
}
