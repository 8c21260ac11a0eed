/*
 * Runs one quest action chosen by flag: 0 claims the quest reward, 2 sends a dialogue touch for
 * the first task target, and any other value sends nothing. The caller supplies the failure and
 * loading texts. On success, a claimed quest is removed from the account's quest list. When a
 * callback is set, it runs first and a message listing the quest's awards follows.
 */
package com.master.ballui.invoker;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.QuestInfo;

import java.util.List;

public class ReceiveInvoker extends BaseInvoker{

	private QuestInfo qi;
	private CallBack call;
	private byte flag;
	private String failMsg;
	private String loadingMsg;
	public ReceiveInvoker(QuestInfo qi,byte flag,String failMsg,String loadingMsg,CallBack call){
		this.qi = qi;
		this.flag = flag;
		this.failMsg = failMsg;	
		this.loadingMsg = loadingMsg;
		this.call = call;
	}
	
	
	protected String failMsg() {
		return this.failMsg;
	}

	
	protected void fire() throws GameException {
		if(flag ==0)
			GameBiz.getInstance().getReward(Account.user.getId(), qi.getId(), this); 
		if(flag == 2)
			GameBiz.getInstance().touchDialogue(Account.user.getId(), (short)qi.getQuest().getTaskTarget().get(0).getType2(), qi.getQuest().getTaskTarget().get(0).getType3());	
	}

	protected String loadingMsg() {
		
		return this.loadingMsg;
	}

	
	protected void onOK() {
		if(flag ==0){
			Account.questContent.remove(qi);
		}
			  
		if(call != null){
			call.onCall();
			List<ItemData> rewardList = qi.getQuest().getTaskAward();
			String strReward = "恭喜您获得";
			// Entries are joined with a full-width comma. Players and equipment show a star count
			// capped at 5 plus name and amount, so a 7-star player appears as 5星球员(name)×1; other
			// types use their Chinese type name.
			for(int i=0;i<rewardList.size();i++){
				ItemData itemData = rewardList.get(i); 
				if(i !=0 ){
					strReward+="， ";
				}
				if(itemData.getType1() == 1){
					Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
					strReward+=(p.getStar()>5?5:(int)p.getStar())+"星球员"+"("+p.getName()+")"+"×"+itemData.getType3();
				}else if(itemData.getType1() == 2){
					Equipment e =CacheMgr.equipmentCache.getEquipment(itemData.getType2());
					strReward+=(e.getStar()>5?5:(int)e.getStar())+"星装备"+"("+e.getName()+")"+"×"+itemData.getType3();
				}else{
					strReward+=itemData.fromTypeCnName()+"×"+itemData.getType3(); 
				}
			}
			Config.getController().alert(strReward);
			
		} 
	}
	
	private void operating(){
		Account.questContent.remove(qi);
		Account.questContent.addQuestInfos(qi.getId());
		Account.questContent.addCompleteQuestList(qi.getId());
	}

}
