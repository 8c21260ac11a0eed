/*
 * Asks GameBiz to decompose the backpack item with the given serial and, on success, passes the
 * same item object back to the callback.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.BackpackItem;

public class DecomposeInvoker extends BaseInvoker
{
	private BackpackItem item;
	private CallBackParam call;
	
	public DecomposeInvoker(BackpackItem item,CallBackParam call){
		this.item=item;
		this.call = call;
	}
	
	@Override
	protected void fire() throws GameException {
		// Only the serial is sent; this class does not change the item object.
		GameBiz.getInstance().fragmentDecompose(item.getSerial(), this);
	}

	@Override
	protected void onOK() {
		if(call!=null){
			call.onCall(item);
		}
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
