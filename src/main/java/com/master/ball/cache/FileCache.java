/*
 * Abstract cache for static data files. Each subclass supplies the file name, a parser for one row
 * and a key extractor. init reads the file through the shared FileAccess, skips the header row and
 * maps each parsed row by its key. get and getList then read from that map and throw GameException
 * naming the file when a key is absent. init must run before any lookup, since content is null
 * until then.
 */
package com.master.ball.cache;

import com.master.ball.access.FileAccess;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 静态数据文件缓存
 * 
 */
public abstract class FileCache {

	public static final String ERROR_MSG = "配置信息遗失，请重启游戏更新";
	
	/**
	 * Resolved when the class is first loaded, so the Config controller must exist before any
	 * subclass is first used.
	 */
	protected static FileAccess fileAccess = Config.getController().getFileAccess();
	
	protected HashMap content;

	public abstract String getName();

	public abstract Object fromString(String s);

	public abstract Object getKey(Object o);

	/**
	 * 初始化静态文件，跳过首行
	 * 
	 * @throws GameException
	 */
	public void init() throws GameException {
		// Each init call replaces the map. A later row with a duplicate key overwrites the earlier
		// one.
		content = new HashMap();

		List<String> data = readFile();
		// Starts at 1 to skip the header. An empty or header-only file leaves the map empty.
		for (int i = 1; i < data.size(); i++) {
			Object o = fromString(data.get(i));
			content.put(getKey(o), o);
		}
	}

	private List<String> readFile() {
		return fileAccess.readLocal(getName());
	}

	/**
	 * 获取列表
	 * 
	 * @param keys
	 * @return
	 * @throws GameException
	 */
	public List getList(List keys) throws GameException {
		// Returns values in key order. The first missing key throws and no partial list is
		// returned.
		List list = new ArrayList(keys.size());

		for (Object key : keys) {
			if (!content.containsKey(key)) {
				throw new GameException(getName() + ERROR_MSG);
			}

			list.add(content.get(key));
		}

		return list;
	}

	/**
	 * 获取元素
	 * 
	 * @param key
	 * @return
	 * @throws GameException
	 */
	public Object get(Object key) throws GameException {
		if (!content.containsKey(key)) {
			throw new GameException(getName() + ERROR_MSG + key);
		}

		return content.get(key);
	}
	

}
