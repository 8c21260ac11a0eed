/*
 * Sends a heartbeat to the game server through GameBiz at a configured interval on a worker
 * thread. isRunning is false while a worker is active. start only acts when isRunning is true, and
 * stop sets it back to true so the worker exits after its current sleep.
 */
package com.master.ballui.thread;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.utils.DLog;
import com.master.ballui.biz.GameBiz;

/**
 * 心跳线程，每次启动开启新的工作线程，stop时修改标志位使其退出
 */
public class HeartBeat {
	private int sleepTime = Config.getIntConfig("heartBeatTime");
	private boolean isRunning = true;
	
	//表明是第几个线程
	private int flag = 0;

	public void start() {
		if (isRunning) {
			isRunning = false;
			//每次启动都启动一个新的线程
			flag++;
			new Thread(new Worker(flag)).start();
		}
	}

	public void stop() {
		isRunning = true;
	}

	public void setSleep(int sleep) {
		this.sleepTime = sleep;
	}

	class Worker implements Runnable {
		
		int threadFlag;
		
		public Worker(int threadFlag) {
			this.threadFlag = threadFlag;
		}

		public void run() {
			// Each start that launches a worker increments flag, so a worker from an earlier start
			// leaves its loop once a newer one exists.
			while (!isRunning && threadFlag == flag) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!isRunning) {
					try {
						GameBiz.getInstance().heart();
						DLog.e("HeartBeat", "------------------HeartBeat----------------");
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
