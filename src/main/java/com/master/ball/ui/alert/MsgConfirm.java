/*
 * Yes/no confirmation dialog built from one inflated layout that every show call reuses. Each show
 * stores the callbacks in okCall and dismissCall, fills the message views and replaces the button
 * and cancel listeners. It then opens the dialog. Every path out clears both callbacks through
 * freeCallBack, so a callback cannot fire for a later show. The two show variants differ in how
 * the buttons close the dialog and which callbacks they run.
 */
package com.master.ball.ui.alert;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.master.ball.R;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.ViewUtil;

public class MsgConfirm extends Alert {

	private static final int confirmLayout = R.layout.alert_confirm;
	/**
	 * The field initializer runs before the constructor body, so content exists when the buttons
	 * are looked up.
	 */
	private View content = controller.inflate(confirmLayout);

	public MsgConfirm() {
		ViewUtil.setText(content, R.id.alert_title, "系统提示");
		ok = (Button) content.findViewById(R.id.okBt);
		cancel = (Button) content.findViewById(R.id.canceBt);
	}

	private Button ok;
	private Button cancel;

	public CallBack dismissCall;
	public CallBack okCall;

	private void setContent(String msg, String msgTip) {
		ViewUtil.setRichText(content.findViewById(R.id.msg), msg);
		// The tip view is shown or hidden on every call because the layout is reused, so a tip
		// from the previous call would otherwise stay visible.
		if (msgTip == null || "".equals(msgTip)) {
			ViewUtil.setGone(content.findViewById(R.id.msgTip));
		} else {
			ViewUtil.setRichText(content.findViewById(R.id.msgTip), msgTip);
			ViewUtil.setVisible(content.findViewById(R.id.msgTip));
		}
	}

	public void show(String msg, String msgTip, CallBack okCall,
			CallBack dismissCall) {

		this.okCall = okCall;
		this.dismissCall = dismissCall;

		setContent(msg, msgTip);

		// The listeners read the fields at click time rather than the parameters, so freeCallBack
		// after the first run stops a second run.
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dismiss();
				if (MsgConfirm.this.okCall != null)
					MsgConfirm.this.okCall.onCall();
				freeCallBack();
			}
		});
		// In this variant cancel only closes the dialog. dismissCall runs only from the dialog's
		// cancel listener below.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				freeCallBack();

			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				if (MsgConfirm.this.dismissCall != null)
					MsgConfirm.this.dismissCall.onCall();
				freeCallBack();
			}
		});
		show(content);

	}

	public void show(String msg, CallBack okCall, CallBack dismissCall) {
		this.okCall = okCall;
		this.dismissCall = dismissCall;
		setContent(msg, null);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Here okDismiss is called instead of dismiss before the ok callback runs.
				okDismiss();
				if (MsgConfirm.this.okCall != null)
					MsgConfirm.this.okCall.onCall();
				freeCallBack();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the four-argument variant, the cancel button here also runs dismissCall,
				// the same as cancelling the dialog.
				dismiss();
				if (MsgConfirm.this.dismissCall != null)
					MsgConfirm.this.dismissCall.onCall();
				freeCallBack();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (MsgConfirm.this.dismissCall != null)
					MsgConfirm.this.dismissCall.onCall();
				freeCallBack();
			}
		});
		show(content);
	}

	private void freeCallBack() {
		okCall = null;
		dismissCall = null;
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
}
