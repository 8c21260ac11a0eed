/*
 * Waits up to 60 seconds for an SMS verification code while showing a countdown bar. The
 * constructor registers an SMS_RECEIVED receiver at priority 1000, and show starts the Worker on
 * the content view's message queue. Each tick checks Config.verifiCode; a non-zero value runs the
 * callback and closes the dialog, which stops further ticks.
 */
package com.master.ballui.ui.alert;

import android.content.IntentFilter;
import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.service.SMSReceiver;

public class AutoRetrieve extends Alert {
	private int second = 60;
	/**
	 * Zero for the first tick so it runs at once; the Worker then sets it to 1000 ms for every
	 * later tick.
	 */
	private int wait_time = 0;
	private int temp;
	private boolean running = true;
	private View content;
	private static final int LAYOUT = R.layout.auto_alert;
	private CallBack call;
	private Runnable worker = new Worker();
	public final static String ACTION_INTENT_TEST = "android.provider.Telephony.SMS_RECEIVED";
    private SMSReceiver myReceiver;
    private IntentFilter filter;
    
	public AutoRetrieve(CallBack call) {
		this.call = call;
		content = controller.inflate(LAYOUT);
		ViewUtil.setText(content.findViewById(R.id.alert_title), controller
				.getResources().getString(R.string.bindAccount));
		myReceiver = new SMSReceiver();
		filter = new IntentFilter();
        filter.setPriority(1000);
		filter.addAction(ACTION_INTENT_TEST);
		controller.getUIContext().registerReceiver(myReceiver, filter);
	}
    private int value;
	public void show() {
		show(content);
		// Resets the countdown so each show starts from the full 60 seconds.
		temp = second;
		refresh();
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	public void refresh() {
		if (running)
			content.postDelayed(worker,wait_time);
	}
	public static void setProgress(View content, int curP, int totalP) {
		ViewUtil.setProgress(content, curP, totalP,R.id.progress_front);
	}
	@Override
	public void dismiss() {
		super.dismiss();
		// Unregisters only while still running, because dismiss can run more than once (here and
		// from the Worker) and Android throws when the same receiver is unregistered twice.
		if(running)
		    controller.getUIContext().unregisterReceiver(myReceiver);
		running = false;
	}
	private class Worker implements Runnable {
		@Override
		public void run() {
			ViewUtil.setVisible(content, R.id.bar);
			// Progress is drawn before the decrement and the label after it, so the first tick
			// shows 60 of 60 with "(59s)".
			setProgress(content, temp--, second);
			ViewUtil.setText(content, R.id.oreDesc,
					controller.getResources().getString(R.string.verifi_msg)+"(" + temp + "s)");
			value = Config.verifiCode;
			if(value != 0 && call != null){
				call.onCall();
				dismiss();
			}
			// At zero the bar hides, the error text shows, and no further tick is posted.
			if(temp==0){
				ViewUtil.setGone(content, R.id.bar);
				ViewUtil.setText(content, R.id.oreDesc, 
						""+controller.getResources().getString(R.string.verifi_error_msg));
				return;
			}else{
				wait_time = 1000;
			}
			refresh();
		}
	}
}
