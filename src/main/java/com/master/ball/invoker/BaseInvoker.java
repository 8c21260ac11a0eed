/*
 * Runs one server call off the UI thread and delivers a single outcome through handler. start()
 * shows the loading tip, arms a timeout and runs fire() on a new thread. A result then comes from
 * fire() itself when configureShort() is true, from onCall() when a response arrives, or from the
 * timeout. Each source posts a CallBack, and only the first to run calls onOK or onFail, tears
 * down the timer and dismisses the tip; the finished flag turns later ones into no-ops.
 */
package com.master.ball.invoker;

import android.os.Handler;
import android.util.Log;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.TimerManager;

import java.util.TimerTask;

/**
 * 调用信息类<br/>
 * 如果调用系统服务 通过start()方法调用<br/>
 * 如果是受到系统服务 调用onRecv()方法<br/>
 * 如果要收到服务完成通知 实现onOK()方法<br/>
 * 如果服务出错 调用onFail()方法<br/>
 * 
 */
public abstract class BaseInvoker implements CallBackParam {
	/**
	 * Built with no Looper argument, so it posts to the thread that constructed the invoker, and
	 * that thread must have a Looper.
	 */
	protected Handler handler = new Handler();
	private TimerManager timerManager = new TimerManager();
	/** Set once the first CallBack of the current call has run; later ones are ignored. */
	private boolean finished;
	protected GameController gameCtl;

	protected BaseInvoker() {
		gameCtl = Config.getController();
	}

	/** 启动前的操作 */
	protected void beforeFire() {
		Config.getController().getLoading().show(loadingMsg());
	}

	/** 启动后的操作 */
	protected void afterFire() {
		Config.getController().getLoading().dismiss();
	}

	/** 调用服务器获取返回信息 */
	protected abstract void fire() throws GameException;

	/**
	 * 是否知道什么时候返回处理结果默认为false<br/>
	 * 如果可以确定结果 返回true
	 */
	protected boolean configureShort() {
		return false;
	}

	@Override
	public void onCall(Object... param) {
		process(param);
	}

	/**
	 * 超时处理
	 */
	protected void timeOut() {
		timerManager.time(new TimerTask() {

			@Override
			public void run() {
				handler.post(new CallBack().setException(new GameException(
						"网络超时")));
			}
		}, Config.getIntConfig("serverTimeout"));
	}

	/** 处理调用过程 */
	public void start() {
		finished = false;
		beforeFire();
		timeOut();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					fire();
					// Only when configureShort() is true does a normal return from fire() count as
					// success; otherwise success waits for onCall or the timeout.
					if (configureShort())
						handler.post(new CallBack());
				} catch (GameException e) {
					handler.post(new CallBack().setException(e));
				}
			}
		}).start();
	}

	/**
	 * Example: onCall() with no arguments posts success without onRecv, and onCall(ex) with a
	 * GameException posts failure. onCall(data) runs onRecv on the caller's thread first, so its
	 * results are in place before onOK runs.
	 */
	private void process(Object... param) {
		if (param.length > 0) {
			if (param[0] instanceof GameException) {// 错误的情况
				GameException e = (GameException) param[0];
				handler.post(new CallBack().setException(e));
			} else {// 接收消息
				onRecv(param);
				handler.post(new CallBack());
			}
		} else {
			handler.post(new CallBack());
		}
	}

	/** 调用成功后的操作 */
	protected abstract void onOK();

	/** 调用失败后的操作 */
	protected void onFail(GameException exception) {
		Log.e("Invoker fail", Log.getStackTraceString(exception));
		Config.getController().alert(failMsg() + " : " + exception.getErrorMsg());
	}

	protected void onRecv(Object... param) {
	}

	/** 显示的调用信息 */
	protected abstract String loadingMsg();

	/** 显示响应错误信息提示 */
	protected abstract String failMsg();

	private class CallBack implements Runnable {
		protected GameException exception;

		public Runnable setException(GameException e) {
			exception = e;
			return this;
		}

		@Override
		public void run() {
			if (finished)
				return;
			finished = true;
			// Caught so that destoryTimer and the loading dismissal still happen when onOK or
			// onFail throws.
			try {
				if (exception == null) {
					onOK();
				} else {
					onFail(exception);
				}
			} catch (Exception e) {
				Log.e("Exception", "Exception occur when update UI", e);
			}
			timerManager.destoryTimer();
			afterFire();
		}
	}
}
