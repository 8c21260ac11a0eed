/*
 * Daily sign-in reward popup. It lists every sign-in reward from signinCache and marks which days
 * are already collected and which are still ahead. open draws the list and sets the claim button
 * from everydayData. A tap on the button starts GetLoginRewardInvoker, but only while today's
 * reward is unclaimed. When the server call succeeds, the popup closes and today is marked as
 * claimed in the shared account state.
 */
package com.master.ballui.ui.alert;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Signin;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class ContinuousLoginRewardAlert extends Alert implements
		View.OnClickListener {

	private View window;
	private LinearLayout rewContent;
	private Button btnGet;

	public ContinuousLoginRewardAlert() {
		View window = controller.inflate(R.layout.continuous_login_reward_alert);
		this.window = window;
		rewContent = (LinearLayout) window.findViewById(R.id.rewContent);
		btnGet = (Button) window.findViewById(R.id.btnGet);
		btnGet.setOnClickListener(this);
	}

	/**
	 * The button state is read again on each open, so a claim made earlier shows a disabled
	 * "already got" button.
	 */
	public void open() {
		canvasUI();
		show(window);
		if (Account.everydayData.isLoginRewardGet()) {
			ViewUtil.setText(btnGet, StringUtil.getResString(R.string.already_get));
			btnGet.setEnabled(false);
		} else {
			ViewUtil.setText(btnGet, StringUtil.getResString(R.string.get));
			btnGet.setEnabled(true);
		}
	}

	/**
	 * Day i gets the collected mark when i is below loginDays. Its icon is greyed when i is at or
	 * past the focus index.
	 */
	public void canvasUI() {
		rewContent.removeAllViews();
		List<Signin> signs = CacheMgr.signinCache.getAllSigninReward();
		int iFocusIndex = 0;
		// Before today's claim the focus moves one day ahead, so today's reward still shows in
		// colour.
		if (Account.everydayData.isLoginRewardGet()) {
			iFocusIndex = Account.everydayData.getLoginDays();
		} else {
			iFocusIndex = Account.everydayData.getLoginDays() + 1;
		}

		// The modulus keeps the focus within 0 to size. With 7 rewards, 3 login days and nothing
		// claimed, the focus is 4, so days 0 to 2 are marked and days 4 to 6 are greyed. With 7
		// days and nothing claimed, 8 % 8 gives 0, so every icon is greyed.
		iFocusIndex = iFocusIndex % (signs.size() + 1);

		for (int i = 0, size = signs.size(); i < size; i++) {
			Signin sign = signs.get(i);
			View v = controller.inflate(R.layout.continuous_login_reward_item);
			ImageView ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
			ImageView ivAlreadyGet = (ImageView) v
					.findViewById(R.id.ivAlreadyGet);
			TextView tvDays = (TextView) v.findViewById(R.id.tvDays);
			TableLayout tableLayout = (TableLayout) v
					.findViewById(R.id.tableContent);
			if (i < Account.everydayData.getLoginDays()) {
				ViewUtil.setVisible(ivAlreadyGet);
			} else {
				ViewUtil.setHide(ivAlreadyGet);
			}

			if (i > iFocusIndex - 1) {
				ImageUtil.setBgGray(ivIcon);
			}

			ViewUtil.setText(
					tvDays,
					StringUtil
							.getResString(R.string.login_signin_days)
							.replace(
									"[xxx]",
									new StringBuilder(String.valueOf(sign
											.getId())).toString()));

			for (ItemData item : sign.getRewards()) {
				// One table row is added per reward item, holding an icon 18 units square scaled
				// by Config.SCALE_FROM_HIGH and the count from type3 in white 10sp text.
				TableRow row = new TableRow(controller.getUIContext());
				android.widget.TableRow.LayoutParams p = new TableRow.LayoutParams(
						(int) (18 * Config.SCALE_FROM_HIGH), (int) (18 * Config.SCALE_FROM_HIGH));
				ImageView iv = new ImageView(controller.getUIContext());
				DataUtil.setImageBmp(iv, item.fromTypeIcon());
				row.addView(iv, p);
				TextView tv = new TextView(controller.getUIContext());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				ViewUtil.setText(tv, item.getType3());
				tv.setTextColor(Color.WHITE);
				row.addView(tv);
				tableLayout.addView(row, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			rewContent.addView(v);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGet) {
			// The claimed flag guards against a second request; after a successful claim the same
			// flag also disables the button on the next open.
			if (!Account.everydayData.isLoginRewardGet())
				new GetLoginRewardInvoker().start();
		}
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	private class GetLoginRewardInvoker extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			// Sends the claim for the current user. The invoker then reports back through onOK, or
			// shows failMsg when the call fails.
			GameBiz.getInstance().getEverydayLogin(Account.user.getId(), this);
		}

		@Override
		protected void onOK() {
			// The popup closes first, and only then is the shared state marked claimed.
			dismiss();
			Account.everydayData.setLoginRewardGet(true);
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(
					R.string.clr_get_reward_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.clr_get_reward);
		}
	}
}
