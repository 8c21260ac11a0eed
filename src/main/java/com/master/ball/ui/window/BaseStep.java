/*
 * Posts to the handler to show the step view if it is gone, let the subclass set its tip, and
 * attach a click listener; each click hides the view when getOffId returns 0, and otherwise runs
 * the step again.
 */
package com.master.ball.ui.window;

import android.os.Handler;
import android.view.View;

import com.master.ball.ui.BaseUI;
import com.master.ball.utils.ViewUtil;

public abstract class BaseStep extends BaseUI {

	private Handler handler = new Handler();

	public void run() {
		handler.post(new Runnable() {
			public void run() {
				if(ViewUtil.isGone(getView())){
					ViewUtil.setVisible(getView());
				}
				getView();
				setTip();
				getView().setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						next();
					}
				});
			}
		});
	}

	private void next() {
		if(getOffId() == 0){
			quit();
		}else{
			run();
		}
	}

	protected void quit() {
		ViewUtil.setGone(getView());
	}

	protected abstract View getView();

	protected abstract void setTip();
	
	protected abstract int getOffId();
}
