/*
 * Shows an update message as rich text with a download button. Pressing the button closes the
 * alert and opens a fixed web address with a view intent started through the UI context.
 */
package com.master.ballui.ui.alert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

public class UpdateTips extends Alert implements OnClickListener {
	private static final int LAYOUT = R.layout.alert_update;
	private View content;
	private Button download;
	private Intent intent;
	private TextView error_msg;

	public UpdateTips(String msg) {
		content = controller.inflate(LAYOUT);
		download = (Button) content.findViewById(R.id.download);
		download.setOnClickListener(this);
		error_msg = (TextView) content.findViewById(R.id.error_msg);
		ViewUtil.setRichText(error_msg, msg);
	}

	public void show() {
		show(content);
	}

	@Override
	public void onClick(View v) {
		if (v == download) {
			// The alert is dismissed before the activity starts, so it is already gone when the
			// app handling the address takes over.
			dismiss();
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.download.example/m"));
			Config.getController().getUIContext().startActivity(intent);
		}
	}

	@Override
	protected int closeBt() {
		return R.id.closeBt;
	}
}
