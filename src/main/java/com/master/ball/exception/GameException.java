/*
 * Exception carrying either a local message or a server error code, whose text is looked up in the
 * error code cache.
 */
package com.master.ball.exception;

import com.master.ball.cache.BaseCacheMgr;
import com.master.ball.network.message.BaseResp;

/**
 * 游戏异常：本地错误带提示信息，服务器错误(999)带命令号与错误码
 */
public class GameException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 for exceptions built from a plain message.
	 */
	private short result;

	public GameException(String msg) {
		super(msg);
	}

	public GameException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * 服务器返回的错误，提示信息取自错误码表
	 */
	public GameException(short cmd, short result, BaseResp resp) {
		super(BaseCacheMgr.errorCodeCache.getMsg(result));
		this.result = result;
	}

	public String getErrorMsg() {
		return getMessage();
	}

	public short getResult() {
		return result;
	}
}
