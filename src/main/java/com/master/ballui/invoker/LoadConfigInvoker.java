/*
 * Loads the game configuration: fire checks the config and initialises the caches, then onOK tells
 * the home screen to load its cache. On failure, the base failure handling runs and then the home
 * menu is shown. The class also holds a resumable download routine. It fetches the config URL into
 * a file on the SD card starting at byte cur, makes up to five attempts with growing pauses
 * between them, and posts progress to the home screen.
 */
package com.master.ballui.invoker;

import android.util.Log;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.ui.Home;
import com.master.ballui.ui.alert.UpdateTips;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadConfigInvoker extends BaseShortInvoker {
	/**
	 * Start of the progress bar slice; together with PRO_LEN, download progress maps onto 5 to 20
	 * percent.
	 */
	private static final int START_POINT = 5;
	private static final int PRO_LEN = 15;
	int total =0;
	  /**
	   * Bytes written so far, which is also the start of the HTTP range on each attempt, so a
	   * retry continues where the last attempt stopped.
	   */
	  int cur = 0;
	private Home home = (Home) Config.getGameUI("home", MainActivity.class);
	private File temp = Config.getController().getFileAccess().getSdCardFile("lc_ball.apk");
	private String url = Config.configUrl;
	private String website;
	private RandomAccessFile out;
	public LoadConfigInvoker() {
		cur = 0;
		website = Config.getController().getResources().getString(R.string.website);
	} 

	@Override
	protected void beforeFire() {
	}

	protected String failMsg() {
		return "获取配置信息失败";
	}

	protected void fire() throws GameException {
		Config.checkCfg();
		CacheMgr.init();
	}

	protected String loadingMsg() {
		return "初始化配置信息...";
	}

	protected void onOK() {
		home.loadCache();
	}

	@Override
	protected void onFail(GameException exception) {
		super.onFail(exception);
		home.showMenu();
	}

	private void checkSvrCfg() throws GameException{
		//检测配置文件
		int ver = Config.getCfgVer();
		if (ver < Config.resVer){
			// Attempts 1 to 5. After a failed attempt the loop sleeps retryCount seconds (1, 2, 3,
			// 4 s); a fifth failure posts an error tip and the menu and stops instead.
			for (int retryCount = 1 ; retryCount < 6 ; retryCount++){
				try {
					total = getSize();
					if (total == 0){
						throw new IOException("content length error");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setRequestProperty("RANGE", "bytes=" + cur + "-");
					InputStream in = conn.getInputStream();
					out = new RandomAccessFile(temp, "rw");
					out.seek(cur);
					byte buf[] = new byte[4096];
					int count;
					int time = 0;
					while ((count = in.read(buf)) != -1) {
						out.write(buf, 0, count);
						cur += count;
						time ++;
						// Progress is posted after each odd-numbered read, so every second buffer.
						if ((time & 0x1) == 1){
							notice();
						}
					}
					// Sets the file to the reported size and marks cur as complete, so the final
					// notice shows 100%.
					out.setLength(total);
					out.close();
					cur = total;
					conn.disconnect();
					notice();
					break;
				} catch (IOException e) {
					Log.e("UpdateVersion" , e.getMessage() , e);
					try {
						if (out != null){
							out.close();
						}
					} catch (IOException e1) {
					}
					if (retryCount == 5){
						home.post(new Runnable() {
							
							@Override
							public void run() {
								new UpdateTips(Config.getController().getResources().getString(R.string.update_error_msg) + website).show();
								home.showMenu();
							}
						});
						break;
					}
					try {
						Thread.sleep(retryCount * 1000);
					} catch (InterruptedException e1) {
					}
				}
			}
		}
	}
	
	private int getSize() throws IOException{
		HttpURLConnection connn = (HttpURLConnection) new URL(
				url)
				.openConnection();
		int tempSize = connn.getContentLength();
		connn.disconnect();
		return tempSize;
	}
	
	private void notice(){
		home.post(new Runnable() {
			
			@Override
			public void run() {
					// Maps bytes to the 5..20 range: for cur 2048 of total 4096, 2048*15/4096 = 7
					// after integer division, plus 5 gives 12, while the text shows 50%.
					int p = (int) (float) cur* PRO_LEN / total+START_POINT;
					home.setPercent(p);
					home.setLoadingText("正在下载配置..." + (cur * 100) / total + "%");
				}
			
		});
	}
}
