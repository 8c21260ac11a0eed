/*
 * Full-screen loading dialog with a spinner and a countdown that closes it. show starts the
 * animation and a one-second ticker posted on the message view, and dismiss stops both. Back is
 * consumed, and there is no close button.
 */
package com.master.ball.ui.alert;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.utils.ViewUtil;

public class LoadingTip extends Alert {
	private static final int layoutRes = R.layout.alert_loading;
	private String text;
	private int timeout;
	private View content;
	private TextView msg;
	private ImageView loading;

	private Runnable worker = new Worker();
	private long wait_time = 0;
	private boolean running = false;
	
	public LoadingTip() {
		content = controller.inflate(layoutRes);
		msg = (TextView) content.findViewById(R.id.msg);
		loading = (ImageView) content.findViewById(R.id.alert_loading_iv);
	}

	public void show(String text) {
		timeout = Config.getIntConfig("serverTimeout") / 1000;
		this.text = text;
		// Text longer than 12 characters is cut to its first 6 for this first line.
		if (text != null && text.length() > 12) {
			text = text.substring(0, 6);
		}
		ViewUtil.setText(msg, text + "..." + timeout);

		running = true;
		wait_time = 0;
		refresh();
		
		AnimationDrawable anim = (AnimationDrawable) loading.getBackground();
		anim.start();
		super.show(content);
	}

	public void refresh() {
		// Once the count drops below zero the dialog closes; dismiss clears running, so no further
		// tick is posted.
		if(timeout < 0){
			dismiss();
		}
		if(running){
			msg.postDelayed(worker, wait_time);
		}
	}

	@Override
	protected int closeBt() {
		return 0;
	}
	
	@Override
	protected boolean isKey() {
		return true;
	}
	
	@Override
	protected boolean isAnim() {
		return false;
	}
	
	@Override
	protected boolean playSound() {
		return false;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}
	
	@Override
	public void dismiss() {
		AnimationDrawable anim = (AnimationDrawable) loading.getBackground();
		anim.stop();
		
		running = false;
		msg.removeCallbacks(worker);
		super.dismiss();
	}
	
	private class Worker implements Runnable{
		@Override
		public void run() {
			wait_time = 1000;
			long begin = System.currentTimeMillis();
			ViewUtil.setText(msg, text + "..." + --timeout);
			long end = System.currentTimeMillis() - begin;
			// The next delay subtracts the time this tick took. With a serverTimeout of 10000 the
			// count starts at 10; the first tick runs at once and shows 9, and the tick that shows
			// -1 closes the dialog about ten seconds later.
			wait_time = 1000 - end;
			refresh();
		}
	}
}
