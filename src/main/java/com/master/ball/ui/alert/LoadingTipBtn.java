/*
 * Loading dialog with a message, an animated gear and a single button. Clicking the button closes
 * the dialog and then runs the given callback. show is the public entry, and dismiss also resets
 * the gear.
 */
package com.master.ball.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.R;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.AnimImage;

public class LoadingTipBtn extends Alert {
	private static final int layoutRes = R.layout.alert_loading_btn;
	private View content;
	private TextView msg;
	private AnimImage gear;
	private Button btn;
	CallBack callback;
	public LoadingTipBtn(String alert, String btnText, CallBack cb) {
		callback = cb;
		content = controller.inflate(layoutRes);
		msg = (TextView) content.findViewById(R.id.alert_msg);
		msg.setText(alert);
		
		gear = new AnimImage(controller.getUIContext(), controller.getDrawableById(R.drawable.loading_gear));
		// The gear is added in code to the animImage container, sized to wrap its content.
		ViewGroup.MarginLayoutParams para = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		((ViewGroup)content.findViewById(R.id.animImage)).addView(gear, para);
		
		btn = (Button) content.findViewById(R.id.btn);
		btn.setText(btnText);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.onCall();
			}
		});
	}

	public void show() {
		super.show(content);
	}

	@Override
	protected int closeBt() {
		return 0;
	}
	
	@Override
	protected boolean playSound() {
		return false;
	}
	
	@Override
	public void dismiss() {
		gear.reset();
		super.dismiss();
	}
}
