/*
 * A single no-argument hook, run, for example, by LoadingTipBtn's button.
 */
package com.master.ball.thread;

public interface CallBack{
	abstract void onCall();
}
