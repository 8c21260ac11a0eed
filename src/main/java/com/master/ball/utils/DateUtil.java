/*
 * Formats durations in seconds as Chinese or clock-style text and builds dates around the server
 * clock. dayTime, isToday and the Calendar helpers take "today" from Config.serverTime rather than
 * the device clock, and all calendar fields follow the default time zone.
 */
package com.master.ball.utils;

import com.master.ball.config.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与倒计时格式化，时长参数单位为秒
 * 
 */
public class DateUtil {

	/** 时分秒，如 12:05:09 */
	public static final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

	private static final int MINUTE = 60;
	private static final int HOUR = 60 * MINUTE;
	private static final int DAY = 24 * HOUR;

	/**
	 * 如 1小时5分9秒、5分9秒、9秒
	 */
	public static String formatTime(int second) {
		if (second < 0)
			second = 0;
		// 3909 seconds gives h=1, m=309/60=5, s=9, which is "1小时5分9秒". Zero units are dropped only
		// from the front.
		int h = second / HOUR, m = second % HOUR / MINUTE, s = second % MINUTE;
		if (h > 0)
			return h + "小时" + m + "分" + s + "秒";
		if (m > 0)
			return m + "分" + s + "秒";
		return s + "秒";
	}

	/**
	 * 带天数，如 2天3小时5分9秒
	 */
	public static String formatTime_(int second) {
		int d = second / DAY;
		// 180309 seconds is 2 days (172800) with 7509 left, giving "2天2小时5分9秒".
		return d > 0 ? d + "天" + formatTime(second % DAY) : formatTime(second);
	}

	/**
	 * 如 01:05:09
	 */
	public static String formatTimeNoCn(int second) {
		// Hours are not capped at 24 here. formatSecond does the day split.
		return String.format("%02d:%02d:%02d", second / HOUR, second % HOUR
				/ MINUTE, second % MINUTE);
	}

	/**
	 * 带天数，如 2天01:05:09
	 */
	public static String formatSecond(int second) {
		int d = second / DAY;
		// 90061 seconds gives "1天01:01:01".
		return d > 0 ? d + "天" + formatTimeNoCn(second % DAY)
				: formatTimeNoCn(second);
	}

	/**
	 * 距今时长，如 5分钟前、3小时前、2天前
	 */
	public static String formatMinute(int second) {
		if (second < HOUR)
			return Math.max(second / MINUTE, 1) + "分钟前";
		if (second < DAY)
			return second / HOUR + "小时前";
		return second / DAY + "天前";
	}

	/**
	 * 上次在线距今，如 1小时内、3小时前、2天前
	 */
	public static String formatOnlineTime(int second) {
		if (second < HOUR)
			return "1小时内";
		if (second < DAY)
			return second / HOUR + "小时前";
		return second / DAY + "天前";
	}

	/**
	 * 秒数时间戳转为 yyyy-MM-dd HH:mm
	 */
	public static String getDate(long second) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(
				second * 1000L));
	}

	/**
	 * 如 5月1日
	 */
	public static String getDateMonthDay(Date date) {
		return new SimpleDateFormat("M月d日").format(date);
	}

	/**
	 * yyyyMMdd 格式的日期
	 */
	public static Date getTime(String date) {
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(date);
		} catch (ParseException e) {
			// A parse failure is rethrown unchecked, with the rejected text as the message.
			throw new IllegalArgumentException(date, e);
		}
	}

	/**
	 * 服务器当天的 HH:mm:ss 时刻
	 */
	public static Date getDayTime(String hms) {
		return dayTime(hms, 0);
	}

	/**
	 * 服务器次日的 HH:mm:ss 时刻
	 */
	public static Date getNextDayTime(String hms) {
		return dayTime(hms, 1);
	}

	private static Date dayTime(String hms, int addDay) {
		// Minutes and seconds are optional, so "8:30" gives 08:30:00 and "8" gives 08:00:00. A
		// non-numeric part throws NumberFormatException.
		String[] parts = hms.trim().split(":");
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Config.serverTime());
		// The day is added before the time is set, and Calendar rolls month and year ends forward.
		c.add(Calendar.DAY_OF_MONTH, addDay);
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
		c.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
		c.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * 毫秒时间的小时(0-23)
	 */
	public static int getHour(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c.get(Calendar.HOUR_OF_DAY);
	}

	public static boolean isSameDay(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);
		// Equal year plus day of year means the same calendar day in the default time zone,
		// whatever the times of day.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 毫秒时间是否为服务器当天
	 */
	public static boolean isToday(long millis) {
		return isSameDay(new Date(millis), new Date(Config.serverTime()));
	}

	/**
	 * 次日零点
	 */
	public static Date nextDayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, 1);
		// Everything below the day is zeroed, so any time on 5月1日 yields 00:00:00.000 on 5月2日.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
