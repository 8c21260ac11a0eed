/*
 * Shows a panel of five buttons, each of which opens a different alert or window when clicked;
 * show() does nothing, so the panel is ready once it is built.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;

import com.master.ball.config.Config;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.ui.alert.BateRebatesAlert;
import com.master.ballui.ui.alert.BetaAlert;
import com.master.ballui.ui.alert.MaydayRanketAlert;

public class Labor51_Window implements View.OnClickListener{
	
	private View window;
	private int[] resId = new int[]{R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,R.id.btn5};
	
	public Labor51_Window(){
		window = Config.getController().inflate(R.layout.layout_lobor);
		// Each id in resId must exist in the inflated layout, because the result of findViewById
		// is used directly.
		for (int i = 0; i < resId.length; i++) {
			window.findViewById(resId[i]).setOnClickListener(this);
		}
	}
	
	public void show(){
		
	}
	
	public View getWindow(){
		return window;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn1){
			new BateRebatesAlert().show();
		}
		if(v.getId()==R.id.btn2){
			new BetaAlert().open();
		}
		if(v.getId()==R.id.btn3){
			Config.getController().openActivateWindow(2);
		}
		// The last two buttons open the same alert type with different title keys and labels.
		if(v.getId()==R.id.btn4){
			new MaydayRanketAlert().show("channlrecv", StringUtil.getResString(R.string.sower), 7);
		}
		if(v.getId()==R.id.btn5){
			new MaydayRanketAlert().show("ranket_title", StringUtil.getResString(R.string.confirm_pay_gold),7);
		}

	}
}
