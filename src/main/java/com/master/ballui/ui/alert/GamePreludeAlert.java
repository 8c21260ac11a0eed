/*
 * Plays the intro story as a sequence of prelude entries from the cache, one picture with captions
 * at a time, in a screen-sized dialog that ignores Back. Ids are grouped in tens: a tap moves to
 * id + 1 and shows only a new caption. When a group ends, next jumps to the next multiple of ten
 * and fades in a new picture from black, or closes the dialog and calls the callback when no group
 * follows. Taps are ignored while isEvent is true; disableBtn sets it, and enableBtn clears it
 * after a delay. forever builds every view and the handler, so it must run before show or open.
 */
package com.master.ballui.ui.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.BaseUI;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Prelude;
import com.master.ballui.utils.AnimUtils;

public class GamePreludeAlert extends BaseUI implements View.OnClickListener {

	private View window;
	private View touchView;
	private Window win;
	private WindowManager.LayoutParams params;
	private Dialog dialog;

	private View blackBg;
	private ImageView img;
	private TextView tvComment;

	private Animation blackAnim;
	private Animation alertAnim;

	private ImageView continueAlert;
	private CallBack call;

	private boolean isEvent;

	private Handler handler;

	private Prelude curPrelude;
	/**
	 * The id is static, so the story position survives across instances and show resumes from it.
	 */
	private static int id;

	@Override
	protected void forever() {
		window = controller.inflate(R.layout.game_perlude_alert);
		dialog = new Dialog(controller.getUIContext(), R.style.dialog);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes Back so that the prelude cannot be skipped.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		blackBg = window.findViewById(R.id.black_anim_bg);
		img = (ImageView) window.findViewById(R.id.game_prelude_img);
		tvComment = (TextView) window.findViewById(R.id.game_prelude_text);

		touchView = window.findViewById(R.id.touch_view);
		touchView.setOnClickListener(this);

		// Fades the black cover from 0.95 to 0.05 over 1500 ms; when the fade ends, the cover is
		// removed and the caption slides in.
		blackAnim = new AlphaAnimation(0.95f, 0.05f);
		blackAnim.setDuration(1500);
		blackAnim.setAnimationListener(new AnimUtils.PublicAnim() {
			@Override
			public void onAnimationEnd(Animation animation) {
				ViewUtil.setGone(blackBg);
				commentTip(curPrelude.getComment());
			}
		});

		continueAlert = (ImageView) window.findViewById(R.id.continue_alert);
		// Moves the continue arrow down by 20 percent of its height and back every 300 ms.
		alertAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.2f);
		alertAnim.setDuration(300);
		alertAnim.setRepeatCount(Animation.INFINITE);
		alertAnim.setRepeatMode(Animation.REVERSE);
		continueAlert.startAnimation(alertAnim);
		isEvent = true;

		handler = new Handler();
	}

	public void show() {
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
		win = dialog.getWindow();
		params = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		params.gravity = Gravity.CENTER;
		params.width = Config.screenWidth;
		params.height = Config.screenHeight;
		win.setBackgroundDrawableResource(R.color.transparent);
		win.setAttributes(params);
		win.setContentView(window);

		disableBtn();
		// 2300 ms covers the 1500 ms fade plus the 800 ms caption slide before taps are accepted
		// again.
		enableBtn(2300);

		tvComment.setText("");
		curPrelude = CacheMgr.preludeCache.getPrelude(id);

		img.setBackgroundDrawable(controller.getDrawable(curPrelude.getImg()));
		blackBg.startAnimation(blackAnim);
	}

	public void open(CallBack call) {
		this.call = call;
		show();
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while isEvent is true.
		if (!isEvent) {
			switch (v.getId()) {
			case R.id.touch_view:
				next();
				break;
			}
		}
	}

	private void next() {
		// Example: at id 12 with no entry 13, (12 + 10) / 10 * 10 = 20. An id that is already a
		// multiple of ten, such as 20, moves to 30.
		if (curPrelude.getIsOver() || !CacheMgr.preludeCache.isHasNext(id + 1)) {
			id = ((id + 10) / 10) * 10;
			// An entry marked over always ends the story, whatever the cache holds.
			if (curPrelude.getIsOver() || !CacheMgr.preludeCache.isHasNext(id)) {
				dialog.dismiss();
				// call must have been set through open, because it is invoked here without a null
				// check.
				call.onCall();
				return;
			} else {
				disableBtn();
				enableBtn(2300);
				ViewUtil.setVisible(blackBg);
				tvComment.setText("");
				curPrelude = CacheMgr.preludeCache.getPrelude(id);

				img.setBackgroundDrawable(controller.getDrawable(curPrelude.getImg()));
				blackBg.startAnimation(blackAnim);
			}
		} else {
			disableBtn();
			// 800 ms matches the caption slide.
			enableBtn(800);
			id += 1;
			curPrelude = CacheMgr.preludeCache.getPrelude(id);
			commentTip(curPrelude.getComment());
		}
	}

	private void commentTip(String comment) {
		tvComment.setText(comment);
		disableBtn();
		// Slides the caption up from one text height below its place over 800 ms.
		Animation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0.0f);
		tranAnim.setDuration(800);
		tvComment.setAnimation(tranAnim);
	}

	private void enableBtn(long delayMillis) {
		// After the delay, taps are accepted again and the bouncing arrow reappears.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isEvent = false;
				ViewUtil.setVisible(continueAlert);
				continueAlert.startAnimation(alertAnim);
			}
		}, delayMillis);
	}

	private void disableBtn() {
		isEvent = true;
		// The arrow is hidden through a plain post while enableBtn uses a delayed post, so a
		// disable followed by an enable hides the arrow before it is shown again.
		handler.post(new Runnable() {
			@Override
			public void run() {
				continueAlert.clearAnimation();
				ViewUtil.setGone(continueAlert);
			}
		});
	}
}
