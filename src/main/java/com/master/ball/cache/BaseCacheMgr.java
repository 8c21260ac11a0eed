/*
 * Builds and loads the two static file caches. The fields stay null until create() runs, and a
 * GameException from either init propagates.
 */
package com.master.ball.cache;

import com.master.ball.exception.GameException;

public class BaseCacheMgr {

	public static ErrorCodeCache errorCodeCache;
	public static StepUIDataCache stepUIDataCache;

	public static void create() throws GameException {
		errorCodeCache = new ErrorCodeCache();
		stepUIDataCache = new StepUIDataCache();

		errorCodeCache.init();

		stepUIDataCache.init();
	}
}
