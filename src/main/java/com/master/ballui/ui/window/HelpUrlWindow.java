/*
 * Shows the help page at Config.helpUrl in a WebView placed inside the window's body, with a close
 * button that goes back. The title reads as loading until progress reaches 100 and then shows the
 * game-help string.
 */
package com.master.ballui.ui.window;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.master.ball.config.Config;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

@SuppressLint("SetJavaScriptEnabled") public class HelpUrlWindow extends PopupWindow implements View.OnClickListener {

	private View window;
	private ViewGroup body;
	
	private String url;
	
	/**
	 * Only the URL is captured here; the layout and the WebView are built in init.
	 */
	public HelpUrlWindow() {
		url = Config.helpUrl;
	}
	
	
	@Override
	protected void init() {
		window = (ViewGroup)controller.inflate(R.layout.help_url_window);
		controller.addContent(window);
		body = (ViewGroup)window.findViewById(R.id.body);
		body.addView(getContent());
		ViewUtil.bindButton(window, R.id.clostAlert, this);
	}

	@Override
	protected View getPopupView() {
		return window;
	}
	
	@Override
	protected void destory() {
		controller.removeContent(window);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.clostAlert) {
			controller.goBack();
		}
	}
	
	/**
	 * JavaScript is on and the app cache off; the WebViewClient loads every followed link in this
	 * same view and returns true, so no outside app is asked to handle it.
	 */
	private WebView getContent(){
		WebView w = new WebView(controller.getUIContext());
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setAppCacheEnabled(false);
		w.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		        view.loadUrl(url); 
		        return true; 
		    } 
		});
		w.setWebChromeClient(new WebChromeClient(){
			 public void onProgressChanged(WebView view, int progress)
			 {
				 // onProgressChanged can fire many times during a load; the title switches to the
				 // help string only at 100.
				 if(progress==100){
					 	ViewUtil.setText(window, R.id.alert_title,StringUtil.getResString(R.string.game_help));
	        		}else{
	        			ViewUtil.setText(window, R.id.alert_title,StringUtil.getResString(R.string.loading_data));
	        		}
			 }
		});
		w.loadUrl(url);
		return w;
	}
}
