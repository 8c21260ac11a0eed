/*
 * Shows the game notice page from Config.noticeUrl in a WebView inside a full-screen alert. open
 * stores the callback, adds a freshly built WebView to the body, and records Config.post as the
 * seen notice version before the alert is shown. While the page loads, the title reads a loading
 * string, and it switches to the notice title at 100 percent progress. Dismissal runs the
 * callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.master.ball.config.Config;
import com.master.ball.config.Setting;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

public class GameNoticeAlert extends Alert {

	private String url;
	private CallBack callBack;
	private View window;
	private ViewGroup body;

	public GameNoticeAlert() {
		url = Config.noticeUrl;// 获取游戏公告的url

		window = controller.inflate(R.layout.alert_game_notice);
		body = (ViewGroup) window.findViewById(R.id.body);
	}

	public void open(CallBack callBack) {
		this.callBack = callBack;
		// A new WebView is created and added to the body on each call to open.
		body.addView(getContent());
		Setting.setGameNoticeVersion(Config.post);
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected boolean fullScreen() {
		return true;
	}

	@Override
	protected void doOnDismiss() {
		if (callBack != null) {
			callBack.onCall();
		}
	}

	private WebView getContent() {
		WebView webView = new WebView(controller.getUIContext());// WebView传了Context
		webView.setWebViewClient(new WebViewClient() {
			// Loads followed links in this same WebView, and returning true tells the WebView the
			// navigation has been handled.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Progress is reported from 0 to 100, and only 100 sets the final title.
				if (progress == 100) {
					ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.game_notice));
				} else {
					ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.loading_data));
				}
			}
		});
		webView.loadUrl(url);

		return webView;
	}

}
