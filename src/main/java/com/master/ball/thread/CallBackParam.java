/*
 * A callback hook taking any number of arguments of any type.
 */
package com.master.ball.thread;

public interface CallBackParam{
	abstract void onCall(Object... param);
}
