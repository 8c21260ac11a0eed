/*
 * Loads dictionary rows "dictId,index,value" into the cache. Each row is keyed by the joined
 * "dictId,index", so a lookup only needs those two numbers.
 */
package com.master.ball.cache;

import com.master.ball.utils.StringUtil;

/**
 * 字典配置：每行 字典id,序号,值
 */
public class DictCache extends FileCache {
	private static final String FILE_NAME = "dict.csv";

	@Override
	public String getName() {
		return FILE_NAME;
	}

	@Override
	public Object fromString(String s) {
		StringBuilder buf = new StringBuilder(s);
		// The three removeCsv calls share one buffer, so their order must follow the column order.
		// The row "3,2,Gold" becomes the key "3,2" with the value "Gold".
		String dictId = StringUtil.removeCsv(buf);
		String index = StringUtil.removeCsv(buf);
		return new String[] { dictId + "," + index, StringUtil.removeCsv(buf) };
	}

	@Override
	public Object getKey(Object o) {
		return ((String[]) o)[0];
	}

	/**
	 * Null when the entry is absent.
	 */
	public String getDict(int dictId, int index) {
		// The key is built in the same "dictId,index" form that fromString stores.
		String[] entry = (String[]) content.get(dictId + "," + index);
		return entry == null ? null : entry[1];
	}

	public String[] getDict(int dictId, int[] index) {
		String[] values = new String[index.length];
		for (int i = 0; i < index.length; i++) {
			values[i] = getDict(dictId, index[i]);
		}
		return values;
	}

	/**
	 * Every entry asked for must exist and be a number.
	 */
	public int[] getDictInt(int dictId, int[] index) {
		int[] values = new int[index.length];
		for (int i = 0; i < index.length; i++) {
			// A missing entry or a non-numeric value makes parseInt throw NumberFormatException.
			values[i] = Integer.parseInt(getDict(dictId, index[i]));
		}
		return values;
	}
}
