/*
 * Shows one-line messages in a dialog that closes when touched, and queues any message that
 * arrives while another is visible. show(text, ok, call) either sets the text and opens the dialog
 * through showTip, or, when isShow is set, appends a MsgHolder to msgList. doOnDismiss then takes
 * the oldest holder and replays it through the same method, so queued messages appear one at a
 * time in arrival order. A callback is attached as the dialog's cancel listener, and that listener
 * clears itself after running once.
 */
package com.master.ball.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;

import java.util.LinkedList;

public class MsgAlert extends Alert {
	private static final int msgLayout = R.layout.alert_msg_layout;

	private TextView msg;

	private View content;

	/**
	 * FIFO of pending messages. Access goes through addMsg and getMsg, which both lock on the list
	 * itself.
	 */
	private LinkedList<MsgHolder> msgList = new LinkedList<MsgHolder>();

	public MsgAlert() {
		// controller and dialog come from Alert; the dialog subclass below dismisses the alert
		// when a finger lifts.
		dialog = new TouchCloseDialog(controller.getUIContext());
		content = Config.getController().inflate(msgLayout);
		msg = (TextView) content.findViewById(R.id.msg);
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	public void show() {
		content.requestLayout();
		show(content);
	}

	public void show(String text) {
		show(text, null, null);
	}

	public void show(String text, Boolean ok) {
		show(text, ok, null);
	}

	public void show(String text, Boolean ok, CallBack call) {
		if (ok != null) {
			if (ok) {

			} else {

			}

		}
		// while a message is showing, queue the new one
		if (isShow) {
			// The text and its callback are queued together and shown after the current message
			// is dismissed.
			addMsg(new MsgHolder(text, ok, call));
			return;
		} else {
			msg.setText(text);
		}

		showTip(call);
	}

	private void showTip(CallBack call) {
		if (call == null) {
			// A null callback clears the listener so that a callback left from an earlier message
			// cannot fire for this one.
			dialog.setOnCancelListener(null);
		} else {
			dialog.setOnCancelListener(new CancleListener(call));
		}
		show();
	}

	@Override
	protected boolean playSound() {
		return false;
	}

	class CancleListener implements DialogInterface.OnCancelListener {
		CallBack call;

		public CancleListener(CallBack call) {
			this.call = call;
		}

		public void onCancel(DialogInterface dialog) {
			call.onCall();
			// Clearing the listener after the call keeps the same callback from running again on a
			// later cancel of the reused dialog.
			MsgAlert.this.dialog.setOnCancelListener(null);
		}
	}

	@Override
	protected void doOnDismiss() {
		// Each dismiss shows at most one queued message, and that message's own dismiss pulls the
		// next, so the queue drains in order.
		if (msgList.size() != 0) {
			MsgHolder msg = getMsg();
			show(msg.text, msg.status, msg.call);
		}
	}

	private void addMsg(MsgHolder msg) {
		synchronized (msgList) {
			msgList.addLast(msg);
		}
	}

	/**
	 * Returns null when the queue is empty.
	 */
	private MsgHolder getMsg() {
		MsgHolder msg = null;
		synchronized (msgList) {
			if (msgList.size() != 0) {
				msg = msgList.removeFirst();
			}
		}
		return msg;
	}

	private class MsgHolder {
		private String text;
		private Boolean status;
		private CallBack call;

		public MsgHolder(String text, Boolean status, CallBack call) {
			super();
			this.text = text;
			this.status = status;
			this.call = call;

		}
	}

	class TouchCloseDialog extends AlertDialog {

		public TouchCloseDialog(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only the lift ends the message, so a press alone does not close it.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MsgAlert.this.dismiss();
			}
			return super.onTouchEvent(event);
		}

	}

}
