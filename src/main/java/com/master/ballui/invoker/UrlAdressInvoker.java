/*
 * Downloads the address list as JSON and passes it, together with the shared Account.urls map, to
 * HttpServerConnector.decodeUrlAddressUrl, then runs the caller's callback on success.
 * BaseShortInvoker drives the steps: beforeFire does nothing, fire performs the request, and onOK
 * invokes the CallBack given to the constructor.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.network.HttpConnector;
import com.master.ballui.model.Account;
import com.master.ballui.model.UrlAddress;
import com.master.ballui.network.HttpServerConnector;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlAdressInvoker extends BaseShortInvoker {
	
	private com.master.ball.thread.CallBack call;
	
	public UrlAdressInvoker(com.master.ball.thread.CallBack call) {
		this.call = call;
	}

	@Override
	protected void fire() throws GameException {
		try {
			// JSON and I/O errors are only printed here, so fire returns normally after either of
			// them.
			getUrlAddressUrl(Account.urls);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onOK() {
		call.onCall();
	}

	@Override
	protected String failMsg() {
		return "加载链接地址失败";
	}

	@Override
	protected String loadingMsg() {
		return "";
	}

	@Override
	protected void beforeFire() {
		
	}
	
	private void getUrlAddressUrl(Map<String, UrlAddress> urls) throws JSONException, IOException {
		// The request URL is Config.urlAddressUrl with the channel appended directly, then
		// "&version=" and the installed version code; the response bytes are decoded as UTF-8.
		String json = new String(HttpConnector.httpGetBytes(Config.urlAddressUrl 
				+ Config.channel + "&"
				+ "version=" + getVerCode()), "UTF-8");
		JSONObject rs = new JSONObject(json);
		HttpServerConnector.decodeUrlAddressUrl(urls, rs);
	}
	
	// 取不到安装包版本号时使用默认值21
	private int getVerCode() {
		int i = 21;
		try {
			i = Config.getController().getUIContext().getPackageManager().getPackageInfo(Config.getController().getUIContext().getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return i;
	}

}
