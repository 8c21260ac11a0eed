package com.master.ball.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 * 
 */
public class ListUtil {

	/**
	 * 从 list 中删除 exist 已有的元素
	 */
	public static void deleteRepeat(List list, List exist) {
		list.removeAll(exist);
	}

	/**
	 * 按每组 size 个拆分，如 10 个按 4 拆为 4、4、2
	 */
	public static <T> List<List<T>> splitList(List<T> list, int size) {
		List<List<T>> result = new ArrayList<List<T>>();
		for (int i = 0; i < list.size(); i += size) {
			result.add(new ArrayList<T>(list.subList(i,
					Math.min(i + size, list.size()))));
		}
		return result;
	}
}
