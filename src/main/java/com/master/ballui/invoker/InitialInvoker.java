/*
 * Sends a dialogue-touch request for the quest's first task target. When the request succeeds, it
 * opens that quest's dialogue, and the quest's own name serves as the loading text.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.QuestInfo;

public class InitialInvoker extends BaseInvoker{
	QuestInfo qi;
	public InitialInvoker(QuestInfo qi){
		this.qi = qi;
	}
	protected String failMsg() {
		return Config.getController().getResources().getString(R.string.load_data_failed);
	}
	protected void fire() throws GameException {
		// Only element 0 of the task targets is read, so that list must not be empty. type2 is
		// narrowed to short, so a value outside the short range wraps.
		GameBiz.getInstance().touchDialogue(Account.user.getId(), (short)qi.getQuest().getTaskTarget().get(0).getType2(), qi.getQuest().getTaskTarget().get(0).getType3());	
	}

	protected String loadingMsg() {
		return qi.getQuest().getName();
	}

	
	protected void onOK() {
		Config.getController().openDialogue(1,qi.getQuest().getDialogId(),null);
	}

}
