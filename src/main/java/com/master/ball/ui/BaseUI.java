/*
 * Base for UI helpers that hold the game controller, with helpers that wire buttons, start threads
 * and read string resources.
 */
package com.master.ball.ui;

import android.view.View;
import android.widget.Button;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.utils.StringUtil;

public abstract class BaseUI {
	protected GameController controller = Config.getController();
	
	protected abstract void forever();
	
	/**
	 * forever runs here, before any subclass field initializer or constructor body, so overrides
	 * can't rely on subclass fields.
	 */
	public BaseUI(){
		forever();
	}
	
	protected void startThread(Runnable r){
		new Thread(r).start();
	}
	
	public Button bindButton(int id, View.OnClickListener listener){
		Button b = (Button) controller.findViewById(id);
		b.setOnClickListener(listener);
		return b;
	}
	
	public Button bindButton(View v, int id, View.OnClickListener listener){
		Button b = (Button) v.findViewById(id);
		b.setOnClickListener(listener);
		return b;
	}
	
	protected String resStr(int resId){
		return StringUtil.getResString(resId);
	}
}
