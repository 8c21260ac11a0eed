/*
 * Thin wrappers that pass error-level messages straight to android.util.Log.
 */
package com.master.ball.utils;

import android.util.Log;

/**
 * 调试日志
 * 
 */
public class DLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
