/*
 * Offers a won scratch reward to either collect or gamble for a doubled amount. open() marks the
 * ScratchJoy as pending and shows its first reward; each button click disables that button and
 * sends a get or double request through GetTicketRewInvoker. A won double shows the new reward
 * with a success animation and allows another try, while a lost double or a collect clears the
 * joy's rewards and closes the dialog. Closing always runs the callback given to open().
 */
package com.master.ballui.ui.alert;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ScratchJoy;
import com.master.ballui.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckDoubleAlert extends Alert implements OnClickListener {
	private View window = controller.inflate(R.layout.scratch_luck_double_layout);
	private TextView tip;
	private Button tryBtn, getBtn;
	/**
	 * Request types sent to GameBiz.getTicketsRew: 0 collects the reward, 1 tries to double it.
	 */
	private static final short TYPE_GET = 0, TYPE_DOUBLE = 1;
	private CallBack call;
	private ImageView resultIv;
	private ScratchJoy joy;

	public LuckDoubleAlert() {
		tip = (TextView) window.findViewById(R.id.tips);
		resultIv = (ImageView) window.findViewById(R.id.resultTip);
		(tryBtn = (Button) window.findViewById(R.id.doItBtn)).setOnClickListener(this);
		getBtn = (Button) window.findViewById(R.id.getBtn);
		getBtn.setOnClickListener(this);
		ViewUtil.setGone(resultIv);
	}

	public void open(ScratchJoy joy, CallBack call) {
		this.call = call;
		joy.setGet(true);
		this.joy = joy;
		// Only the first reward of the joy is shown; the joy must hold at least one reward.
		showText(joy.getRewards().get(0));
		show(window);
	}

	private void showText(ItemData itemData) {
		// The template's "XXX" becomes the reward's getType3() value.
		String res = StringUtil.getResString(R.string.scratch_double_rew_tip).replace("XXX", itemData.getType3() + "");
		SpannableStringBuilder ssb = new SpannableStringBuilder(res);
		ForegroundColorSpan fchsToBlack = new ForegroundColorSpan(Color.GREEN);
		ForegroundColorSpan fchsToBlack1 = new ForegroundColorSpan(Color.GREEN);
		// The text after the first '得' up to '钻石' is coloured, and separately the text after the
		// last '得' up to the last '的'. The end > start + 1 check skips a span when a marker is
		// missing (indexOf gives -1) or the span would be empty; with '得' at 3 and '钻石' at 6,
		// characters 4 and 5 turn green.
		int start = res.indexOf("得"), end = res.indexOf("钻石");
		if (end > start + 1)
			ssb.setSpan(fchsToBlack, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		start = res.lastIndexOf("得");
		end = res.lastIndexOf("的");
		if (end > start + 1)
			ssb.setSpan(fchsToBlack1, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tip.setText(ssb);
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
	protected boolean fillScreen() {
		return true;
	}

	/**
	 * Runs the caller's callback on every dismissal, whether after collecting, losing or a failed
	 * request.
	 */
	@Override
	protected void doOnDismiss() {
		call.onCall();
	}

	@Override
	public void onClick(View v) {
		// A click on any other view keeps the default TYPE_GET, so it too sends a collect request.
		short type = 0;
		if (v.getId() == R.id.doItBtn) {
			// Disabling the clicked button stops a second request before the first one returns.
			tryBtn.setEnabled(false);
			type = TYPE_DOUBLE;
		} else if (v.getId() == R.id.getBtn) {
			getBtn.setEnabled(false);
			type = TYPE_GET;
		}
		new GetTicketRewInvoker(type).start();
	}

	/** 异步获取狂欢券奖励 */
	private class GetTicketRewInvoker extends BaseInvoker {
		private List<ItemData> rewards;
		private short type;

		public GetTicketRewInvoker(short type) {
			this.type = type;
		}

		@Override
		protected void fire() throws GameException {
			rewards = new ArrayList<ItemData>();
			GameBiz.getInstance().getTicketsRew(type, rewards, this);
		}

		@Override
		protected void onOK() {
			// The pending flag is cleared for every answered request, before the type is checked.
			joy.setGet(false);
			if (type == TYPE_DOUBLE) {
				if (rewards.size() > 0) {
					// A won double only updates the shown text; the joy's own reward list is left
					// as it is.
					showText(rewards.get(0));
					result(true);
				} else {
					// An empty reward list means the double was lost, so the original reward is
					// also removed.
					joy.getRewards().clear();
					result(false);
				}
			} else {
				joy.getRewards().clear();
				getBtn.setEnabled(true);
				dismiss();
			}
		}

		@Override
		protected String failMsg() {
			// Asking for this message also closes the dialog and re-enables both buttons.
			dismiss();
			tryBtn.setEnabled(true);
			getBtn.setEnabled(true);
			return controller.getUIContext().getResources().getString(R.string.get_reward_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getResources().getString(R.string.get_reward);
		}
	}

	private void result(boolean success) {
		ViewUtil.setVisible(resultIv);
		int wait_time = 500;
		// Grows the result image from nothing to full size about its centre over 500 ms.
		ScaleAnimation scale = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(wait_time);
		if (success) {
			ViewUtil.setImage(resultIv, R.drawable.scratch_success);
			scale.setAnimationListener(new AnimUtils.PublicAnim() {
				@Override
				public void onAnimationEnd(Animation animation) {
					// After a win only the try button is re-enabled, since the collect button was
					// never disabled on this path.
					tryBtn.setEnabled(true);
					ViewUtil.setGone(resultIv);
				}
			});
		} else {
			tryBtn.setEnabled(false);
			getBtn.setEnabled(false);
			ViewUtil.setImage(resultIv, R.drawable.scratch_failed);
			// After a loss both buttons stay disabled and the dialog closes 1500 ms after the 500
			// ms animation starts.
			resultIv.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}, 1500);
		}
		resultIv.startAnimation(scale);
	}
}
