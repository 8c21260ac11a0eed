/*
 * Variant of BaseInvoker where a normal return from fire() is success. start() shows the loading
 * tip, runs fire() on a new thread and posts its own CallBack, which calls onOK or onFail and then
 * dismisses the tip. It arms no timeout and has no once-only guard.
 */
package com.master.ball.invoker;

import android.util.Log;

import com.master.ball.exception.GameException;

public abstract class BaseShortInvoker extends BaseInvoker {
	
	@Override
	public void start() {
		beforeFire();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					fire();
					handler.post(new CallBack());
				} catch (GameException e) {
					handler.post(new CallBack().setException(e));
				}
			}
		}).start();
	}
	
	private class CallBack implements Runnable {
		protected GameException exception;

		public Runnable setException(GameException e) {
			exception = e;
			return this;
		}

		@Override
		public void run() {
			try {
				if (exception == null) {
					onOK();
				} else {
					onFail(exception);
				}
			} catch (Exception e) {
				Log.e("Exception", "Exception occur when update UI", e);
			}
			afterFire();
		}
	}
}
