/*
 * Short toast with a custom layout, anchored bottom center and raised by 80 times
 * Config.SCALE_FROM_HIGH. showToast sets its text and shows it, and skips any text that
 * StringUtil.isNull rejects.
 */
package com.master.ball.ui.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;

public class CustomToast extends Toast {
	private View toast = Config.getController().inflate(R.layout.custom_toast);
	
	public CustomToast(){
		super(Config.getController().getUIContext());
		setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (int)(Config.SCALE_FROM_HIGH * 80));
		this.setDuration(Toast.LENGTH_SHORT);
		this.setView(toast);
	}
	
	public void showToast(String text){
		if(!StringUtil.isNull(text)){
			ViewUtil.setText(toast, R.id.textToast, text);
			show();
		}
	}
}
