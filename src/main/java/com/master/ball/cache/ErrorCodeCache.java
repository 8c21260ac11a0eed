/*
 * Error-code cache loaded from errcode.csv, with each row parsed by ErrorCode.fromString and keyed
 * by its id. getMsg turns an id into display text, using a fixed prefix plus the id when the code
 * is unknown.
 */
package com.master.ball.cache;

import com.master.ball.exception.GameException;
import com.master.ball.model.ErrorCode;

/**
 * 错误码缓存
 * 
 */
public class ErrorCodeCache extends FileCache {
	private static final String FILE_NAME = "errcode.csv";

	private static final String UNKNOW_ERROR = "错误码:";

	@Override
	public Object fromString(String s) {
		return ErrorCode.fromString(s);
	}

	@Override
	public Object getKey(Object o) {
		return ((ErrorCode) o).getId();
	}

	@Override
	public String getName() {
		return FILE_NAME;
	}

	/**
	 * 获取错误信息
	 * 
	 * @param id
	 * @return
	 */
	public String getMsg(short id) {
		// The short id is autoboxed to Short, so it matches only map keys that are Short values.
		if (!content.containsKey(id)) {
			// For example, an unknown id 5 yields "错误码:5".
			return UNKNOW_ERROR + id;
		} else {
			String msg = "";
			try {
				// The key was checked above, so get does not throw here. If it did, msg would stay
				// "".
				msg = ((ErrorCode) get(id)).getMsg();
			} catch (GameException e) {
			}

			return msg;
		}
	}
}
