/*
 * Checks strings against three precompiled, anchored patterns: letters and digits; letters, digits
 * and Chinese characters; and 11-digit numbers starting with 1 then 3–9. An empty string fails all
 * three.
 */
package com.master.ball.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 * 
 */
public class VerifyUtil {

	private static final Pattern NUM_CHAR = Pattern.compile("^[A-Za-z0-9]+$");
	private static final Pattern NUM_CHAR_ZN = Pattern
			.compile("^[A-Za-z0-9\u4e00-\u9fa5]+$");
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 仅由数字和英文字母组成
	 */
	public static boolean isMatchNumChar(String s) {
		return NUM_CHAR.matcher(s).matches();
	}

	/**
	 * 仅由数字、英文字母和汉字组成
	 */
	public static boolean isMatchNumCharZn(String s) {
		return NUM_CHAR_ZN.matcher(s).matches();
	}

	/**
	 * 11 位手机号码
	 */
	public static boolean isMobileNO(String s) {
		return MOBILE.matcher(s).matches();
	}
}
