/*
 * Counts bytes sent and received across the process through one shared instance and logs each
 * transfer at debug level.
 */
package com.master.ball.network;

import android.util.Log;

/**
 * 网络流量与耗时统计
 * 
 */
public class NetStat {
	private static final String TAG = "NetStat";
	private static final NetStat instance = new NetStat();

	private long sendBytes = 0;
	private long recvBytes = 0;

	public static NetStat getInstance() {
		return instance;
	}

	/**
	 * 记录一次收发的字节数
	 */
	public synchronized void log(short cmd, boolean isSend, int len) {
		if (isSend) {
			sendBytes += len;
		} else {
			recvBytes += len;
		}
		Log.d(TAG, (isSend ? "send " : "recv ") + cmd + " " + len
				+ "B, total send " + sendBytes + "B recv " + recvBytes + "B");
	}

	/**
	 * 记录一次短连接的连接、发送、接收耗时(毫秒)
	 */
	public void log(short cmd, long connTime, long sendTime, long recvTime) {
		Log.d(TAG, "cmd " + cmd + " connect " + connTime + "ms send "
				+ sendTime + "ms recv " + recvTime + "ms");
	}
}
