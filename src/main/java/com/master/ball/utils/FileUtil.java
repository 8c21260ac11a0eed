/*
 * Reads a raw Android resource line by line in the given encoding and splits each line on commas,
 * giving one string array per line in file order.
 */
package com.master.ball.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 * 
 */
public class FileUtil {

	/**
	 * 按行读取 raw 资源中的 CSV，每行按逗号拆分
	 */
	public static List<String[]> readCsvFile(Context context, int resId,
			String encoding) {
		List<String[]> list = new ArrayList<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(resId), encoding));
			String line;
			while ((line = in.readLine()) != null) {
				list.add(line.split(","));
			}
			in.close();
		} catch (IOException e) {
			// On an I/O error, the rows collected before the failure are still returned.
			e.printStackTrace();
		}
		return list;
	}
}
