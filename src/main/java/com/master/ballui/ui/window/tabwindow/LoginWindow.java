/*
 * Shows the daily login sign-in rewards and a button that claims today's reward. When the reward
 * is not yet claimed, clicking the button sends the claim request. On success the window marks the
 * reward claimed locally and requests fresh everyday data. When that request succeeds, the login
 * fields are copied into the shared account data and show() is called. show() rebuilds every
 * reward row from the sign-in cache, so the button state and the claimed marks follow
 * Account.everydayData.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.EverydayData;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Signin;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class LoginWindow implements View.OnClickListener {

	private GameController controller;
	private View loginWindow;
	private ViewGroup loginContent;
	private Button loBtnGetRew;

	public LoginWindow() {
		controller = Config.getController();
		loginWindow = controller.inflate(R.layout.layout_login_signin);
		loginContent = (ViewGroup) loginWindow.findViewById(R.id.content);
		loBtnGetRew = (Button) loginWindow.findViewById(R.id.btnGetLoginRew);
		loBtnGetRew.setOnClickListener(this);
	}

	public View getWindow() {
		return loginWindow;
	}

	public void show() {
		refreshLoginWindow();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGetLoginRew) {
			// Checking the flag stops a second claim request once the reward is marked as taken.
			if (!Account.everydayData.isLoginRewardGet()) {
				new GetLoginRewardInvoker().start();
			}
		}

	}

	public void requestLoginData() {
		new RequestLoginDataInvoker().start();
	}

	private synchronized void refreshLoginWindow() {
		if (Account.everydayData.isLoginRewardGet()) {
			loBtnGetRew.setText(StringUtil.getResString(R.string.already_get));
			loBtnGetRew.setEnabled(false);
		} else {
			loBtnGetRew.setText(StringUtil.getResString(R.string.get_reward));
			loBtnGetRew.setEnabled(true);
		}
		// The focus is the current day when today's reward is claimed and the next day otherwise;
		// with 3 login days that is 3 or 4.
		int iFocusIndex = 0;
		if (Account.everydayData.isLoginRewardGet()) {
			iFocusIndex = Account.everydayData.getLoginDays();
		} else {
			iFocusIndex = Account.everydayData.getLoginDays() + 1;
		}
		// Rows are cleared first so that each refresh rebuilds the list instead of adding to it.
		loginContent.removeAllViews();
		List<Signin> signs = CacheMgr.signinCache.getAllSigninReward();
		int i = iFocusIndex % (signs.size() + 1);
		// Rows share the container height evenly; a 700-pixel container with 7 rewards gives rows
		// of 100 pixels.
		int height = loginContent.getHeight() / signs.size();
		LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				height);
		for (int i1 = 0; i1 < signs.size(); i1++) {
			Signin sign = signs.get(i1);
			View v = controller.inflate(R.layout.layout_login_signin_item);
			// Rows before the login-day count show the claimed mark; with 3 login days, rows 0 to
			// 2 are marked.
			if (i1 < Account.everydayData.getLoginDays()) {
				ViewUtil.setVisible(v, R.id.ivAlreadyGet);
			} else {
				ViewUtil.setHide(v, R.id.ivAlreadyGet);
			}
			// The [xxx] placeholder in the day label is replaced by the sign-in id.
			ViewUtil.setText(
					v,
					R.id.tvDays1,
					StringUtil.getResString(R.string.login_signin_days)
							.replace("[xxx]", "" + sign.getId()));
			LinearLayout ll = (LinearLayout) v.findViewById(R.id.rewContent);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The icon size is a base of 35 by 27 scaled by Config.SCALE_FROM_HIGH, and one params
			// object is shared by every icon in the row.
			ViewGroup.LayoutParams ivParams = new ViewGroup.LayoutParams((int) (35f * Config.SCALE_FROM_HIGH),
					(int) (27f * Config.SCALE_FROM_HIGH));
			// Each reward adds its icon and its amount text side by side into the row's reward
			// strip.
			for (ItemData item : sign.getRewards()) {
				ImageView iv = new ImageView(controller.getUIContext());
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				DataUtil.setImageBmp(iv, Integer.valueOf(item.fromTypeIcon()));
				iv.setLayoutParams(ivParams);
				TextView tv = new TextView(controller.getUIContext());
				tv.setTextSize(11);
				tv.setMinWidth(120);
				ViewUtil.setText(tv, Integer.valueOf(item.getType3()));
				params.rightMargin = 25;
				tv.setLayoutParams(params);
				ll.addView(iv);
				ll.addView(tv);
			}
			loginContent.addView(v, vParams);
		}
	}

	private class GetLoginRewardInvoker extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().getEverydayLogin(Account.user.getId(), this);
		}

		@Override
		protected void onOK() {
			// The flag is set locally before new data arrives; the refreshed data then overwrites
			// it with the server's value.
			Account.everydayData.setLoginRewardGet(true);
			requestLoginData();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.get_login_rew_fail);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.get_login_rew_loading);
		}

	}

	private class RequestLoginDataInvoker extends BaseInvoker {
		private EverydayData ed;

		@Override
		protected void fire() throws GameException {
			// A fresh EverydayData receives the server reply, so only the four fields copied in
			// onOK change the shared account data. Other parts, such as lottery data, stay as they
			// were.
			ed = new EverydayData();
			GameBiz.getInstance()
					.getEverydayData(Account.user.getId(), ed, this);
		}

		@Override
		protected void onOK() {
			Account.everydayData.setFundTimes(ed.getFundTimes());
			Account.everydayData.setLoginDays(ed.getLoginDays());
			Account.everydayData.setLastLoginTime(ed.getLastLoginTime());
			Account.everydayData.setLoginRewardGet(ed.isLoginRewardGet());
			// show() redraws the rows and the button from the updated shared data.
			show();
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.everyday_login_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.everyday_login_data);
		}

	}

}
