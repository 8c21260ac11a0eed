/*
 * Thin wrappers that read and write string and integer values by key through PrefAccess, giving
 * callers a single entry point for stored account data.
 */
package com.master.ball.utils;

import com.master.ball.access.PrefAccess;

/**
 * 账号等数据的存取，保存在默认的 SharedPreferences 中
 * 
 */
public class PublicUtil {

	/**
	 * 未保存过时返回 null
	 */
	public static String readDataFromSharedPreferences(String key) {
		return PrefAccess.readStringData(key);
	}

	public static void writeDataToSharedPreferences(String key, String value) {
		PrefAccess.writeStringData(key, value);
	}

	/**
	 * 未保存过时返回 0
	 */
	public static int readIntegerData(String key) {
		return PrefAccess.readIntegerData(key);
	}

	public static void writeIntegerData(String key, int value) {
		PrefAccess.writeIntegerData(key, value);
	}
}
