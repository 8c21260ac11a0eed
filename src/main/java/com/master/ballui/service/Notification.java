/*
 * Starts ExitGameService through exitGame, building the Intent once from the first caller's
 * context and reusing it for every later call.
 */
package com.master.ballui.service;

import android.content.Context;
import android.content.Intent;

public class Notification {
	private static Intent intent = null;

	public static void startService(Context ctx) {
	}

	public static void stopService(Context ctx) {
	}

	public static void exitGame(Context ctx) {
		if (intent == null)
			intent = new Intent(ctx, ExitGameService.class);
		ctx.startService(intent);
	}
}
