/*
 * Asks the user to confirm removing a friend. open puts the friend's name into the prompt and
 * stores a callback, and the confirm button runs that callback while cancel only dismisses the
 * alert.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

public class BreakFriendAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.alert_break_friend);
	private TextView name;
	private CallBack call;

	public BreakFriendAlert() {
		ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.del_friend));
		name = (TextView) window.findViewById(R.id.tvBreakFr);
		window.findViewById(R.id.btnConfirm).setOnClickListener(this);
		window.findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	public void open(String name, CallBack callBack) {
		call = callBack;
		// The "[xxx]" placeholder in the resource string is replaced by the given name. open must
		// run before any confirm click, because call is set only here.
		ViewUtil.setText(this.name, StringUtil.getResString(R.string.confirm_del_friend).replace("[xxx]", name));
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnConfirm) {
			// Confirm does not dismiss the alert itself, so closing it is left to the callback.
			call.onCall();
		} else if (v.getId() == R.id.btnCancel) {
			dismiss();
		}
	}

}
