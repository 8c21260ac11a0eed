/*
 * Full-screen card for an opponent that shows its picture, name, level, description, stamina cost
 * and rewards, and closes when the player lifts a finger anywhere on it. The view, the reward
 * container and the blinking hint animation are built once in the constructor. open fills them for
 * one Counterpart and starts the animation, and doOnDismiss stops it.
 */
package com.master.ballui.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Counterpart;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

public class NPCAlert extends Alert {
	private static final int LAYOUT_RES = R.layout.npc_alert;
	private View content;
	private LinearLayout rewContent;
	private ImageView ivTouchAlert;
	private Animation alertAnim;

	@Override
	protected int closeBt() {
		// No close-button id is given; TouchClose closes the dialog on touch instead.
		return 0;
	}

	public NPCAlert() {
		// TouchClose is swapped in before anything is shown, so any touch release closes the
		// alert.
		dialog = new TouchClose(controller.getUIContext());

		content = controller.inflate(LAYOUT_RES);
		// An alpha of 160 out of 255 leaves the background partly see-through.
		content.getBackground().setAlpha(160);
		rewContent = (LinearLayout) content.findViewById(R.id.rewContent);
		ivTouchAlert = (ImageView) content.findViewById(R.id.touch_alert);
		// Fades between 20% and full opacity, 700 ms each way, reversing until doOnDismiss clears
		// it.
		alertAnim = new AlphaAnimation(0.2f, 1.0f);
		alertAnim.setDuration(700);
		alertAnim.setRepeatCount(Animation.INFINITE);
		alertAnim.setRepeatMode(Animation.REVERSE);
	}

	public void open(Counterpart cp) {

		show(content);

		new ImageViewCallBack(cp.getCpPic(), "default_body", (ImageView) content.findViewById(R.id.playerPic));
		ViewUtil.setText(content, R.id.name, cp.getName());
		ViewUtil.setText(content, R.id.tvLevel, Short.valueOf(cp.getTeamLevel()));
		ViewUtil.setText(content, R.id.desc, cp.getDesc());
		// The consumption is cast to int so the label shows a whole number.
		ViewUtil.setText(content, R.id.tipenvl, " x 消耗体力 " + (int) cp.getConsume() + " 点");

		DataUtil.setCounterpartReward(rewContent, cp);

		ivTouchAlert.startAnimation(alertAnim);
	}

	@Override
	protected void doOnDismiss() {
		ivTouchAlert.clearAnimation();
		super.doOnDismiss();
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	protected boolean isAnim() {
		return false;
	}

	public View getGuideView() {
		return content.findViewById(R.id.dare);
	}

	// 点击任意处关闭
	class TouchClose extends AlertDialog {

		public TouchClose(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP)
				NPCAlert.this.dismiss();
			return super.onTouchEvent(event);
		}
	}

}
