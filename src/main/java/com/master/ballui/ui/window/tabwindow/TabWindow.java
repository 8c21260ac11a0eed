/*
 * Base for tab pages: it holds the controller, leaves window for subclasses to set, and offers a
 * no-op show and a resource-string helper.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.utils.StringUtil;

public class TabWindow {

	protected View window;
	protected GameController controller;

	public TabWindow() {
		controller = Config.getController();
	}

	public View getWindow() {
		return window;
	}

	public void show() {

	}

	protected String resStr(int resId) {
		return StringUtil.getResString(resId);
	}
}
