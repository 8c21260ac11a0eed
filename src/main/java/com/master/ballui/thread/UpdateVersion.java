/*
 * Downloads the new client package to the SD card and opens the system installer on it, showing
 * progress on the home screen. When no SD card file is available, start shows an error tip and the
 * menu; otherwise it runs Download on a new thread. Download resumes from the byte count saved in
 * preferences, retries up to five times, and on success posts Install to the home view's UI
 * thread.
 */
package com.master.ballui.thread;

import android.content.Intent;
import android.net.Uri;

import com.master.ball.access.PrefAccess;
import com.master.ball.config.Config;
import com.master.ball.utils.DLog;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.ui.Home;
import com.master.ballui.ui.alert.UpdateTips;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 下载新版本安装包并升级客户端
 * 
 * 
 */
public class UpdateVersion {
	private static final String url = Config.downloadUrl();
	private static final String website = Config.getController().getResources()
			.getString(R.string.website);
	private Home home = (Home) Config.getGameUI("home", MainActivity.class);
	private File temp = Config.getController().getFileAccess()
			.getSdCardFile("lc_ball.apk");

	public void start() {
		if (temp == null) {
			new UpdateTips(Config.getController().getResources()
					.getString(R.string.sdcard_error_msg).replace("[website]",
							website + "")).show();
			home.showMenu();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					new Download().run();
				}
			}).start();
		}
	}

	private class Download implements Runnable {
		RandomAccessFile out;
		long total = 0, cur = 0;
		String msg = Config.getController().getResources()
				.getString(R.string.download_tip);

		Download() {
			// 断点续传的已下载长度
			cur = PrefAccess.getPercent();
			try {
				getSize();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public void notice() {
			home.post(new Runnable() {
				@Override
				public void run() {
					// Percent comes from the bytes written so far; for example, 512000 of 2048000
					// bytes gives 25.
					home.setPercent((int) (cur * 100 / total));
					home.setLoadingText(msg + cur * 100 / total + "%");
				}
			});
		}

		private int getSize() throws IOException {
			HttpURLConnection connn = (HttpURLConnection) new URL(url)
					.openConnection();
			int tempSize = connn.getContentLength();
			connn.disconnect();
			return tempSize;
		}

		public void run() {
			// Makes five attempts. After failures one to four it waits k seconds, and after the
			// fifth failure it shows the error tip.
			for (int k = 1; k < 6; k++) {
				HttpURLConnection conn = null;
				InputStream in = null;
				try {
					// 获取文件总长度
					total = getSize();
					if (total == 0)
						throw new IOException("content length error");
					conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setRequestProperty("RANGE", "bytes=" + cur + "-");
					// If a resume was requested but the server does not answer 206 Partial
					// Content, the server is sending the whole file, so writing restarts from byte
					// zero.
					if (cur > 0
							&& conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
						cur = 0;
					in = conn.getInputStream();
					out = new RandomAccessFile(temp, "rw");
					out.seek(cur);
					byte[] buf = new byte[1024 * 4];
					int count;
					int time = 0;
					while ((count = in.read(buf)) != -1) {
						out.write(buf, 0, count);
						cur += count;
						// Progress is saved and shown every 25 reads, which is at most 100 KB
						// apart with the 4 KB buffer.
						if ((++time) % 25 == 0) {
							PrefAccess.savePercent(cur);
							notice();
						}
					}
					// 下载完成，文件长度置为总长度
					out.setLength(total);
					in.close();
					out.close();
					cur = total;
					conn.disconnect();
					notice();
					// 下载成功，清除断点进度
					PrefAccess.savePercent(0);
					home.post(new Install());

					return;
				} catch (IOException e) {
					DLog.e("UpdateVersion", e.getMessage(), e);
					try {
						if (in != null)
							in.close();
					} catch (IOException e1) {
					}
					if (conn != null)
						conn.disconnect();
					try {
						if (out != null)
							out.close();
					} catch (IOException e1) {
					}
					if (k == 5) {
						home.post(new Runnable() {
							@Override
							public void run() {
								new UpdateTips(
										Config.getController().getResources()
												.getString(
														R.string.update_error_msg)
												+ website).show();
								home.showMenu();
							}
						});
					} else {
						try {
							Thread.sleep(k * 1000);
						} catch (InterruptedException e1) {
						}
					}
				}
			}
		}
	}

	private class Install implements Runnable {
		public void run() {
			// ACTION_VIEW with the package-archive MIME type hands the downloaded file to the
			// system installer.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(temp),
					"application/vnd.android.package-archive");
			Config.getController().getUIContext().startActivity(intent);
		}
	}
}
