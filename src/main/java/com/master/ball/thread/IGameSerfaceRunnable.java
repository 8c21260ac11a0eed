/*
 * Base for game-loop runnables that call doRun once per frame at a fixed pace until
 * setRunning(false), skipping doRun while paused. A map shared by all instances lets at most one
 * live thread run doRun for each getThreadName value, and each such thread is renamed to that
 * value.
 */
package com.master.ball.thread;

import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏专用service线程
 */
public abstract class IGameSerfaceRunnable implements Runnable {
	/**
	 * Frame length in milliseconds; speedSwitch toggles between the two.
	 */
	private static final int NORMAL_SPEED = 125;
	private static final int FAST_SPEED = 60;
	
	/**
	 * Shared by all instances; accessed only while holding its own lock. It maps a name to the
	 * thread currently inside doRun.
	 */
	private static Map<String, Thread> threadHolder = new HashMap<String, Thread>();
	
	protected boolean isRunning = true;
	protected boolean isPause = false;
	private int gameSpeed;
	private SurfaceHolder holder;
	
	public IGameSerfaceRunnable(){
	}
	public IGameSerfaceRunnable(SurfaceHolder holder){
		this.holder = holder;
		 gameSpeed = NORMAL_SPEED;
	}
	
	/**
	 * @desc 获取唯一
	 * @return
	 */
	public abstract String getThreadName();
	
	public abstract void doRun();
	
	public void pause(){
		synchronized (holder) {
			isPause = true;
		}
	}
	
	public void unpause(){
		synchronized (holder) {
			isPause = false;
		}
	}
	
	public void speedSwitch(){
		if(gameSpeed == NORMAL_SPEED){
			gameSpeed = FAST_SPEED;
		}else{
			gameSpeed = NORMAL_SPEED;
		}
	}
	
	public void setRunning(boolean b) {
		this.isRunning = b;
	}
	
	public void run() {
		gameSpeed = NORMAL_SPEED;
		while(isRunning){
			long timeBegin = System.currentTimeMillis();
			if(!isPause){
				String threadName = getThreadName();
				synchronized (threadHolder) {
					// If another live thread already holds this name, this run returns and its
					// loop ends for good.
					if(threadHolder.containsKey(threadName) && threadHolder.get(threadName).isAlive()){
						return;
					}else{
						Thread cur = Thread.currentThread();
						cur.setName(threadName);
						threadHolder.put(threadName, cur);
					}
				}
				doRun();
				synchronized (threadHolder) {
					threadHolder.remove(threadName);
				}
			}
			try {
				long timeEnd = System.currentTimeMillis();
				// Sleeps for the rest of the frame: with 125 ms frames and a doRun of 40 ms it
				// sleeps 85 ms, and a frame that overruns doesn't sleep.
				if (timeEnd - timeBegin < gameSpeed) {
					Thread.sleep(gameSpeed - (timeEnd - timeBegin));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
