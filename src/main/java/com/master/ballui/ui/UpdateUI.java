/*
 * Turns a SyncDataSet into UI refreshes. For each non-null field, post queues its own runnable on
 * a Handler, so the controller calls run on that Handler's thread in the order the fields are
 * checked. A null set opens the exception alert. ReconnectInvoket retries a lost session and
 * switches from reconnect to login on certain result codes.
 */
package com.master.ballui.ui;

import android.os.Handler;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.PublicUtil;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.ui.alert.ItemDataAlert;

public class UpdateUI {
	/**
	 * Handler() binds to the Looper of the thread that constructs UpdateUI, so it must be created
	 * on a thread that has one, normally the main thread; post may be called from any thread.
	 */
	private Handler handler = new Handler();
	
	@SuppressWarnings("unused")
	private ReconnectInvoket reconnectInvoket;
			
	private void postDisconnect() {
		handler.post(new Runnable() {
			public void run() {
				Config.getController().openExceptionAlert();
			}
		});
	}

	public void post(final SyncDataSet data) {
		if (data == null) {
			postDisconnect();
		} else {
			if (data.exception != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().alert("通讯解码错误 :"+data.exception.getErrorMsg());
					}
				});
			}	
				
			if (data.user != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().updateAccountInfo();
					}
				});
			}
			
			// Public and personal chat both trigger the same refresh, so a set that carries both
			// queues it twice.
			if(data.talks != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().updateChatSystem();
					}
				});
			}
			
			if(data.personalTalk != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().updateChatSystem();
					}
				});
			}
			
			if(data.newMail != null) {
				handler.post(new Runnable() {
					public void run() {
						// Mail headers are cached before the icon refresh so the icon reflects the
						// new mail.
						CacheMgr.fillMailHeader(data.newMail.getData());
						Config.getController().updateMailIcon();
					}
				});
			}
			
			if(data.delMailID != null) {
				handler.post(new Runnable() {
					public void run() {
						int mailId = data.delMailID.getData().intValue();
						Config.getController().deleteMail(mailId);
					}
				});				
			}
			
			if(data.newFriend != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().updateFriendListWindow();
					}
				});
			}
			
			if(data.questInfos != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().updateTaskList();
					}
				});
			}
			
			if(data.systemNotice != null) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().showSystemNotice();
					}
				});
			}
			
			// The GM notice is a global flag, not part of the set; it is cleared as soon as the
			// runnable is queued, before it runs, so the notice is queued once.
			if(Account.isGMNotice) {
				handler.post(new Runnable() {
					public void run() {
						Config.getController().showSystemNotice();
					}
				});
				Account.isGMNotice = false;
			}
			
			if( data.buyPlayerResult!=null ) {
			    handler.post(new Runnable() {	
				@Override
				public void run() {
				    new ItemDataAlert().show(data.buyPlayerResult.getData(), "购买成功！", null);
				}
			    });
			}
		}
	}
	
	class ReconnectInvoket extends BaseInvoker {
		/**
		 * 0 selects reconnect and 1 selects login with the stored user name and saved password;
		 * fire, failMsg and loadingMsg all switch on it.
		 */
		int flag = 0;
	
		@Override
		protected String failMsg() {
			return flag == 0 ? "重连失败" : "登入失败";
		}
	
		@Override
		protected void fire() throws GameException {		
			if (flag == 0) {
				GameBiz.getInstance().reconnect(this);
			} else {
				GameBiz.getInstance().login(Account.user.getUserName(), PublicUtil.readDataFromSharedPreferences("lechao_basketball_password"), this);
			}		
		}
	
		@Override
		protected String loadingMsg() {
			return flag == 0 ? "正在重连中..." : "登入中...";
		}
	
		@Override
		protected void onOK() {
			flag = 0;
		}
		
		@Override
		protected void onFail(GameException exception) {
			// Results 601 and 602 switch to login and start again; result 51 gets the base failure
			// handling; any other failure resets to reconnect mode.
			if(exception.getResult()==601||exception.getResult()==602){
				flag=1;
				this.start();
			}
			else if(exception.getResult()==51){
				super.onFail(exception);
			}
			else{
				flag=0;
			}
		}
	}
}
