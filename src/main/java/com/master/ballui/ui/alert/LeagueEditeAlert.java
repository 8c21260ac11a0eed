/*
 * Edits the current league's settings: the join-approval switch, the minimum join level and the
 * announcement text. The dialog is prefilled from Account.leagueVO, and the switch keeps isVerify
 * in step through OnChanged. Confirm checks that the text and the level are not empty, then starts
 * LeagueCate, which sends a snapshot of the views through GameBiz.leagueEdit. On success it runs
 * the caller's callback and then closes.
 */
package com.master.ballui.ui.alert;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.control.OnChangedListener;
import com.master.ball.ui.control.SlipButton;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.CreateLeagueVO;

public class LeagueEditeAlert extends Alert implements View.OnClickListener, OnChangedListener {
	private com.master.ball.thread.CallBack call;
	private View window;
	/**
	 * Approval flag sent to the server as a byte: 1 when the switch is on, 0 when off.
	 */
	private int isVerify=0;
	String[] strIcon={"badge1","badge2","badge3","badge4","badge6","badge5","badge7","badge8"};
	public LeagueEditeAlert(com.master.ball.thread.CallBack call) {
		this.call = call;
		window = controller.inflate(R.layout.league_edit_alert);
		window.findViewById(R.id.cancel_btn).setOnClickListener(this);
		window.findViewById(R.id.confirm_btn).setOnClickListener(this);
		((SlipButton) window.findViewById(R.id.on)).SetOnChangedListener(this);
		window.findViewById(R.id.selectroLevel).setOnClickListener(this);
		
		((SlipButton) window.findViewById(R.id.on)).SetOnChangedListener(this);
		if (Account.leagueVO.getM_flags() == 1) {
			((SlipButton) window.findViewById(R.id.on)).setChecked(true);
		} else {
			((SlipButton) window.findViewById(R.id.on)).setChecked(false);
		}
		// The level view's text is later parsed with Short.valueOf, so it must hold a plain
		// number.
		ViewUtil.setText(window.findViewById(R.id.selectroLevel), Account.leagueVO.getLvllimit());

		EditText editText = (EditText) window.findViewById(R.id.league_Desc);
		// Caps the announcement at 60 characters as the user types.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60) });
		ViewUtil.setText(editText, Account.leagueVO.getAffiche());

	}

	public void show() {
		show(window);
	}

	@Override
	public void OnChanged(boolean CheckState) {
		if (CheckState) {// 选中
			isVerify = 1;
		} else {
			isVerify = 0;
		}
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_btn) {
			dismiss();
		}
		if (v.getId() == R.id.confirm_btn) {
			// Both the announcement and the level text must be non-empty before anything is sent;
			// otherwise only an alert is shown.
			if (!StringUtil.isNull(ViewUtil.getText(window, R.id.league_Desc)) && !StringUtil.isNull(ViewUtil.getText(window, R.id.selectroLevel))) {
				new LeagueCate().start();
			} else {
				controller.alert("不能为空");
			}
		}
		if (v.getId() == R.id.selectroLevel) {
			// Fetches the display strings for dictionary 1010 at keys 1 to 9 and opens a picker
			// anchored on the level view.
			String[] LIST_LEVEL = CacheMgr.dictCache.getDict(1010, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 });
			new ArraySelector().show(window.findViewById(R.id.selectroLevel), LIST_LEVEL, null, "选择入盟等级");
		}
	}

	/**
	 * All request values are read in the constructor, so they reflect the views at the moment
	 * confirm is pressed, not when fire() runs.
	 */
	class LeagueCate extends BaseInvoker {
		private CreateLeagueVO cv = new CreateLeagueVO();

		public LeagueCate() {
			cv.setAffiche(ViewUtil.getText(window, R.id.league_Desc));
			// Short.valueOf throws NumberFormatException here, before start(), if the level text
			// is not numeric.
			cv.setLvllimit(Short.valueOf(ViewUtil.getText(window, R.id.selectroLevel)));
			cv.setVerify((byte) isVerify);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueEdit(cv, this);
		}

		@Override
		protected void onOK() {
			// The caller is notified before the dialog closes, so it can refresh while this window
			// is still up.
			call.onCall();
			dismiss();
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext().getString(R.string.loading_data);
		}
	}

}
