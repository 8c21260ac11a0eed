// Stand-in for Umeng game analytics: records and sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.HashMap;

public class UMGameAgent {

	public static void init(Context context) {
	}

	public static void bonus(double coin, int source) {
	}

	public static void bonus(String item, int number, double price, int source) {
	}

	public static void pay(double money, double coin, int source) {
	}

	public static void buy(String item, int number, double price) {
	}

	public static void use(String item, int number, double price) {
	}

	public static void setPlayerInfo(String userId, int age, int gender, String channel) {
	}

	public static void setPlayerLevel(String level) {
	}

	/**
	 * Umeng's agent sends cached events now; this stub sends nothing.
	 */
	public static void flush(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> attributes) {
	}

	public static void onEventBegin(Context context, String eventId) {
	}

	public static void onEventBegin(Context context, String eventId, String label) {
	}

	public static void onEventEnd(Context context, String eventId) {
	}

	public static void onEventEnd(Context context, String eventId, String label) {
	}

	public static void onEventDuration(Context context, String eventId, long millis) {
	}

	public static void onEventDuration(Context context, String eventId, String label, long millis) {
	}

	public static void onEventDuration(Context context, String eventId, HashMap<String, String> attributes,
			long millis) {
	}

	/**
	 * Umeng's agent saves unsent data here before the process is killed; this stub keeps nothing.
	 */
	public static void onKillProcess(Context context) {
	}
}
