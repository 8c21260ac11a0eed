/*
 * Shows an account management dialog with the user name in green, a phone binding status line, and
 * buttons to bind, unbind or change the password. The constructor fills the views from
 * Account.user and then calls updataInfo. Each bind or unbind dialog opened from onClick gets the
 * shared UpdataUI callback, so it can rerun updataInfo and redraw this dialog after the phone
 * binding changes.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;

public class AccountManageAlert extends Alert
		implements View.OnClickListener {
	private static int LAYOUT = R.layout.manage_list_alert;
	private View content = controller.inflate(LAYOUT);
	private UpdataUI updataUI;
	private Button bind,unBind;
	private TextView bindtip;

	public AccountManageAlert() {
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller
				.getResources().getString(R.string.accountManage));
		bind = (Button) content.findViewById(R.id.bind);
		unBind = (Button) content.findViewById(R.id.unBind);
		bind.setOnClickListener(this);
		unBind.setOnClickListener(this);
		bindtip = (TextView) content.findViewById(R.id.bindtip);
		content.findViewById(R.id.editPwd).setOnClickListener(this);
		ViewUtil.setRichText(content.findViewById(R.id.account),StringUtil
				.color(controller.getResources().getString(R.string.userName)
						+ Account.user.getUserName(), "#00FF00"));
		updataInfo();
	}

	private void updataInfo() {
		// Both buttons are hidden first, so exactly one is visible afterwards: bind when the user
		// has no phone, unbind otherwise.
		ViewUtil.setGone(bind);
		ViewUtil.setGone(unBind);
		if(StringUtil.isNull(Account.user.getPhone())){
			ViewUtil.setVisible(bind);
			ViewUtil.setRichText(bindtip,StringUtil
					.color(controller.getResources().getString(R.string.unBindTip), "#ff0000"));
		}else{
			ViewUtil.setVisible(unBind);
			ViewUtil.setRichText(bindtip,StringUtil
					.color(controller.getResources().getString(R.string.bindTip)
							+Account.user.getPhone(), "#00FF00"));
		}
	}

	public void open() {
		show(content);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		// Created on the first click and reused by every later bind or unbind dialog.
		if(updataUI == null)
			updataUI = new UpdataUI();
		if(v.getId() == R.id.bind)
			new BindTip(updataUI).open();
		if(v.getId() == R.id.unBind)
			new UnBindTip(updataUI).open();
		if(v.getId() == R.id.editPwd)
			new EditPwdTip().open();
	}

	/**
	 * Redraws the binding section by reading Account.user again whenever a sub-dialog calls back.
	 */
	class UpdataUI implements CallBack {
		@Override
		public void onCall() {
			updataInfo();
		}
	}
}
