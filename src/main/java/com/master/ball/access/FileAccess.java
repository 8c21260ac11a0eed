/*
 * Reads and writes app-private files, downloaded images and files on external storage. All of them
 * resolve against the UI context that the controller held when the instance was built.
 */
package com.master.ball.access;

import android.content.Context;
import android.os.Environment;

import com.master.ball.config.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件访问：应用私有的配置文件、下载的图片和 SD 卡文件
 * 
 */
public class FileAccess {

	private Context context = Config.getController().getUIContext();

	/**
	 * 读取应用私有文件的各行，文件不存在时返回 null
	 */
	public List<String> readLocal(String name) {
		try {
			// Lines are decoded as UTF-8. Any IOException gives null, including a missing file, so
			// a file that exists but is empty still gives an empty list.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.openFileInput(name), "UTF-8"));
			List<String> list = new ArrayList<String>();
			String line;
			while ((line = in.readLine()) != null) {
				list.add(line);
			}
			in.close();
			return list;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 下载图片的本地文件(可能尚不存在)
	 */
	public File readImage(String name) {
		// getDir creates the private "img" directory if it does not exist yet.
		return new File(context.getDir("img", Context.MODE_PRIVATE), name);
	}

	public void saveImage(byte[] buf, String name) throws IOException {
		// The stream is closed in finally even when write fails, and an existing image of the same
		// name is overwritten.
		FileOutputStream out = new FileOutputStream(readImage(name));
		try {
			out.write(buf);
		} finally {
			out.close();
		}
	}

	/**
	 * SD 卡上的文件，SD 卡不可用时返回 null
	 */
	public File getSdCardFile(String name) {
		// Storage that is not mounted read-write gives null instead of a path.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory(), name);
	}
}
