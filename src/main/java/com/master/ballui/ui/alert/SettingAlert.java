/*
 * Settings dialog that lets the user toggle action sounds and background music, and open a
 * reaction dialog, a help window or an account-management dialog. The constructor inflates the
 * layout once and routes every button to onClick. open() is the entry point because it first
 * refreshes both switch labels from Setting. Each toggle flips the stored Setting flag and
 * relabels its button straight away.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Setting;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.ui.window.HelpUrlWindow;

/**
 * 设置窗口
 *
 */
public class SettingAlert extends Alert implements View.OnClickListener {

	private Button optSwitch;
	private Button bgSwitch;
	private View window;

	public SettingAlert() {
		window = controller.inflate(R.layout.setting_alert);
		((TextView) window.findViewById(R.id.alert_title)).setText(controller
				.getResources().getString(R.string.setting));
		window.findViewById(R.id.clostAlert).setOnClickListener(this);
		optSwitch = (Button) window.findViewById(R.id.opt_music_switch);
		optSwitch.setOnClickListener(this);
		bgSwitch = (Button) window.findViewById(R.id.bg_music_switch);
		bgSwitch.setOnClickListener(this);
		window.findViewById(R.id.reaction).setOnClickListener(this);
		window.findViewById(R.id.help).setOnClickListener(this);

		// The manage button is shown and wired only when isHideManagerBtn() returns false, which
		// it always does in this class.
		if (isHideManagerBtn()) {
			ViewUtil.setGone(window, R.id.manage);
		} else {
			ViewUtil.setVisible(window, R.id.manage);
			window.findViewById(R.id.manage).setOnClickListener(this);
		}
	}

	public void open() {
		initView();
		show(window);
	}

	/**
	 * Re-reads both flags on every open, so the labels follow Setting rather than the last click.
	 */
	private void initView() {
		if (Setting.isActionMusic()) {
			optSwitch.setText("开");
		} else {
			optSwitch.setText("关");
		}
		if (Setting.isBackgroundMusic()) {
			bgSwitch.setText("开");
		} else {
			bgSwitch.setText("关");
		}

	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v_) {
		int id = v_.getId();

		if (id == R.id.opt_music_switch) {
			if (Setting.isActionMusic()) {
				Setting.closeActionMusic();
				optSwitch.setText("关");

			} else {
				Setting.openActionMusic();
				optSwitch.setText("开");
			}
		} else if (id == R.id.bg_music_switch) {
			// Unlike the action switch, the state here comes from whether SoundUtil is actually
			// playing. The player is paused or started together with the stored flag.
			if (SoundUtil.isPlaying()) {
				SoundUtil.pause();
				Setting.closeBackgroundMusic();
				bgSwitch.setText("关");
			} else {
				SoundUtil.start();
				Setting.openBackgroundMusic();
				bgSwitch.setText("开");
			}
		} else if (id == R.id.manage) {
			clickManageBtn();
		} else if (id == R.id.reaction) {
			new ReactionAlert().open();
		} else if (id == R.id.help) {
			// This dialog is dismissed after handing over to the help window, while the reaction
			// dialog opens on top of it.
			new HelpUrlWindow().doOpen();
			dismiss();
		}
	}

	public boolean isHideManagerBtn() {
		return false;
	}

	public void clickManageBtn() {
		new AccountManageAlert().open();
	}
}
