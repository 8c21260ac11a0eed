/*
 * Lets the user pick a league logo from a grid built from the icon names passed to open(). Confirm
 * hands the adapter's selected index to the CallBackParam and closes, and cancel only closes.
 * open() must run before confirm, because it sets both the adapter and the callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.GridView;

import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.ui.adapter.LeagueLogoAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeagueLogoSelectAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.league_logo_select_alert);
	private CallBackParam call;
	private GridView gvLogoList;
	String[] strIcon;
	private LeagueLogoAdapter adapter;

	public LeagueLogoSelectAlert() {
		window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
		window.findViewById(R.id.cancel_btn).setOnClickListener(this);
		window.findViewById(R.id.confirm_btn).setOnClickListener(this);
		gvLogoList = ((GridView) window.findViewById(R.id.tableContent));
	}

	@Override
	protected int closeBt() {
		return 0;
	}

	public void open(String[] strIcon, CallBackParam callParam) {
		this.strIcon = strIcon;
		this.call = callParam;
		show(window);
		List<String> list = new ArrayList<String>();
		// Copies the names into a List in array order, so the returned index matches the position
		// in strIcon.
		for (String string : strIcon) {
			list.add(string);
		}
		adapter = new LeagueLogoAdapter();
		adapter.setContent(list);
		gvLogoList.setAdapter(adapter);
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_btn) {
			dismiss();
		}
		if (v.getId() == R.id.confirm_btn) {
			// The index is whatever the adapter reports as selected; it is passed on unchecked.
			int index = adapter.getSelectIndex();
			call.onCall(index);
			dismiss();
		}
	}
}
