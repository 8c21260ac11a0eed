/*
 * Fullscreen friends window that lists the player's friends, shows a private chat with the
 * selected friend, and lets the user add, remove, inspect and message friends. Opening runs
 * select(), which either shows an empty state or starts OnlineStateChangeInvoker, whose success
 * stores the online states and calls updateAdapter; that rebuilds the id list and starts the base
 * class paging through firstPage and getServerData. Picking a friend fills the detail pane and
 * filters Account.talks into the chat list. Server actions run as BaseInvoker subclasses whose
 * onOK updates Account data and redraws. Sending is throttled by flag and timeClock, which a
 * background thread and the UI handler share.
 */
package com.master.ballui.ui.alert;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.model.ResultPage;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Expression;
import com.master.ballui.model.Friend;
import com.master.ballui.model.Talk;
import com.master.ballui.network.AddFriendResp;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.ChatSystemAdapter;
import com.master.ballui.ui.adapter.ExpressionAdapter;
import com.master.ballui.ui.adapter.FriendAdapter;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListAlert drives the friend list; this class supplies its adapter, list view id and page
 * data, and handles clicks on both the list and the expression grid.
 */
public class FriendListAlert extends BaseListAlert implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final int LAYOUT = R.layout.layout_friend_main;

	private View window;

	/** 好友列表 **/
	private FriendAdapter friendAdapter;/** 好友适配器 **/
	/**
	 * Set only in OnlineStateChangeInvoker.onOK; getServerData copies each entry's online flag
	 * onto the cached friend with the same id.
	 */
	private List<Friend> onlineStateChangedList;/** 好友在线状态刷新列表 **/
	/**
	 * Rebuilt from Account.friends by updateAdapter; getServerData walks this list to build the
	 * page.
	 */
	private List<Integer> friendUserIds;/** 所有好友用户id **/

	/** 聊天信息 **/
	private ExpressionAdapter exAdapter;/** 表情适配器 **/
	private SuperAdapter chatAdapter;/** 聊天信息适配器 **/
	private EditText etChat;/** 聊天消息内容 **/
	private Handler handler;

	private Button btnSend;
	/**
	 * Seconds left in the send cooldown, counted down by posted runnables in sendMsg.
	 */
	private int timeClock;/** 定时器时间 **/
	/**
	 * False while the send cooldown runs; onClick then refuses to send, and the cooldown thread
	 * loops until it turns true again.
	 */
	private boolean flag = true;/** 发送间隔时间标记 **/
	/** 好友功能窗口 **/
	private ImageView mFriendIcon;/** 选定好友头像 **/
	private TextView mFriendName;/** 选定好友名字 **/
	private ListView chatList;/** 聊天信息列表 **/
	private GridView chatExList;/** 表情列表 **/
	/** 查看用户信息 **/
	private Friend curFriend;/** 当前选中好友 **/
	private CheckUserInfoAlert checkInfoAlert;

	/** 好友相关界面 **/
	private BreakFriendAlert bFAlert;/** 解除好友界面 **/

	@Override
	protected void init() {
		window = controller.inflate(LAYOUT);
		mFriendIcon = (ImageView) window.findViewById(R.id.ivFriendIcon);
		mFriendName = (TextView) window.findViewById(R.id.tvFriendName);

		chatList = (ListView) window.findViewById(R.id.chatList);
		// Stacking from the bottom with always-scroll keeps the newest chat line visible as talks
		// are added.
		chatList.setStackFromBottom(true);
		chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		chatAdapter = new ChatSystemAdapter();
		chatList.setAdapter(chatAdapter);

		chatExList = (GridView) window.findViewById(R.id.chatExList);
		chatExList.setOnItemClickListener(this);
		exAdapter = new ExpressionAdapter();
		exAdapter.setContent(CacheMgr.getAllExpressions());
		chatExList.setAdapter(exAdapter);

		window.findViewById(R.id.btnFriendInfo).setOnClickListener(this);
		window.findViewById(R.id.btnDelFriend).setOnClickListener(this);
		window.findViewById(R.id.btnAddFriend).setOnClickListener(this);
		btnSend = (Button) window.findViewById(R.id.btnSendMsg);
		btnSend.setOnClickListener(this);
		window.findViewById(R.id.btnChatEx).setOnClickListener(this);

		etChat = (EditText) window.findViewById(R.id.etChatMsg);

		friendAdapter = new FriendAdapter();
		// Created on the thread that runs init; the cooldown thread posts button updates through
		// it instead of touching the view directly.
		handler = new Handler();
		friendUserIds = new ArrayList<Integer>();

	}

	public void open() {
		select();
		show(window);
	}

	public void select() {
		// With no friends, updateAdapter still runs so firstPage clears the list, and the title
		// shows 0 out of the 200-friend cap that onClick also enforces when adding.
		if (Account.friends == null || Account.friends.size() == 0) {
			updateAdapter();
			/** 无好友列表显示 **/
			ViewUtil.setVisible(window, R.id.noFriend);
			ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.friends) +
					"[0/" + 200 + "]");
		} else {
			/**
			 * 获取好友在线状态
			 */
			ViewUtil.setGone(window, R.id.noFriend);
			ViewUtil.setText(window, R.id.alert_title, StringUtil.getResString(R.string.friends) +
					"[" + Account.friends.size() + "/" + 200
					+ "]");
			// With friends, the list is refreshed only when the online-state request succeeds,
			// because onOK is what calls updateAdapter.
			new OnlineStateChangeInvoker().start();
		}
		// The friend detail and chat pane stays hidden until selectFriend shows it.
		ViewUtil.setHide(window, R.id.fuInfoContent);
	}

	private void updateAdapter() {
		friendUserIds.clear();
		if (Account.friends != null) {
			for (Friend fu : Account.friends) {
				friendUserIds.add(fu.getId());
			}
		}
		// firstPage comes from the base class and leads to getServerData filling the adapter.
		firstPage();
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return friendAdapter;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		// The index is set to the full id count, so all friends come back as one page.
		resultPage.setCurIndex(friendUserIds.size());
		List<Friend> result = new ArrayList<Friend>();
		List<Integer> data = new ArrayList<Integer>();
		// Splits ids into friends already in friendCache and ids still unknown; for ids [5, 8, 9]
		// with 5 and 9 cached, result is [f5, f9] and data is [8].
		for (int i = 0; i < friendUserIds.size(); i++) {
			int id = friendUserIds.get(i);
			Friend f = CacheMgr.friendCache.getFriendById(id);
			if (f != null) {
				result.add(f);
			} else {
				data.add(id);
			}
		}
		/** 好友在线状态设置 **/
		for (Friend f : result) {
			for (Friend f1 : onlineStateChangedList) {
				if (f.getId() == f1.getId()) {
					f.setOnline(f1.isOnline());
				}
			}
		}
		// Both the resolved friends and the unresolved ids go to GameBiz, together with the base
		// class fetchInvoker and the page.
		GameBiz.getInstance().getFriendNickNameList(Account.user.getId(), data,
				result, resultPage, fetchInvoker);
	}

	/**
	 * Left empty, so scrolling the friend list triggers nothing here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void handleItem(Object o) {
		Friend fu = (Friend) o;
		selectFriend(fu);
	}

	private void selectFriend(Friend user) {
		ViewUtil.setVisible(window, R.id.fuInfoContent);
		curFriend = user;
		// Passes the leader picture name and a fallback image name for the icon view.
		new ImageViewCallBack(user.getTeamLeaderPic(),
				"player_icon_00001", mFriendIcon);
		ViewUtil.setText(mFriendName, user.getNickName());
		updateChatInfo();
	}

	/**
	 * Refreshes the friend rows, then rebuilds the chat from Account.talks, keeping talks of type
	 * 2 (the type SendMsg sends) where the selected friend is either sender or receiver. Without a
	 * selected friend, only the friend list is refreshed.
	 */
	public void updateChatInfo() {
		friendAdapter.notifyDataSetChanged();

		if (curFriend != null) {
			chatAdapter.clear();
			for (Talk t : Account.talks) {
				if (t.getReceUserId() == curFriend.getId()
						|| t.getMsgUserId() == curFriend.getId()) {
					if (t.getMsgType() == 2) {
						chatAdapter.addItem(t);
					}
				}
			}
			chatAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View getAlertView() {
		return window;
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected boolean fullScreen() {
		return true;
	}

	@Override
	protected void doOnDismiss() {
		// Drops both adapters' content when the window closes; the chat adapter is rebuilt by
		// updateChatInfo on the next selection.
		exAdapter.setContent(null);
		chatAdapter.setContent(null);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btnAddFriend) {
			// The search dialog returns the nickname as param[0]; the 200-friend cap is checked
			// before any request is made.
			controller.openSearchNickName(new CallBackParam() {

				@Override
				public void onCall(Object... param) {
					if(Account.friends.size() < 200){
						new AddNewFriendInvoker(param[0].toString()).start();
					}else{
						controller.alert("好友数量已满，无法再添加！");
					}
				}
			}, 1);

		} else if (id == R.id.btnDelFriend) {
			// The confirm dialog is created once and reused; its callback reads curFriend when the
			// user confirms, not when the dialog opens.
			if (bFAlert == null)
				bFAlert = new BreakFriendAlert();
			if(curFriend!=null){
				bFAlert.open(curFriend.getNickName(), new CallBack() {

					@Override
					public void onCall() {
						new DelFriendInvoker(curFriend.getId()).start();
					}
				});
			}
		} else if (id == R.id.btnFriendInfo) {
			if (checkInfoAlert == null) {
				checkInfoAlert = new CheckUserInfoAlert();
			}
			if (curFriend != null) {
				checkInfoAlert.open(curFriend.getId(), 0);
			}
		} else if (id == R.id.btnSendMsg) {
			if(curFriend != null){
				// During the cooldown, a notice is shown with 5 put in place of the [xxx] marker.
				if(flag){
					sendMsg();
				}else{
					controller.showText(controller.getResources().getString(R.string.forbid_talk_short_time).replace("[xxx]", "5"));
				}
			}
		  } else if (id == R.id.btnChatEx) {
			// The button toggles the expression grid between visible and gone.
			if (ViewUtil.isVisible(chatExList)) {
				ViewUtil.setGone(chatExList);
			} else {
				ViewUtil.setVisible(chatExList);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Only clicks from the friend list go to the base class handler; clicks on the expression
		// grid insert an expression into the input.
		if(arg0.getId()==getListResId()){
			super.onItemClick(arg0, arg1, position, arg3);
		}
		if (arg0 == chatExList) {
			Expression ex = (Expression) exAdapter.getItem(position);
			// Scales the expression image to the input box height and keeps its aspect ratio: a
			// box 60 high and a 30x40 image give scale 1.5 and bounds 45x60.
			Html.ImageGetter imageGetter = new Html.ImageGetter() {
				public Drawable getDrawable(String source) {
					Drawable d = controller.getDrawable(source);// 根据名称获取图片对象
					int height = etChat.getHeight();
					float scale = (((float) height) / ((float) d.getIntrinsicHeight()));
					int width = (int) (((float) d.getIntrinsicWidth()) * scale);
					d.setBounds(0, 0, width, height);
					return d;
				}
			};
			// Appends an img span whose source is the expression's icon name; fromHtml passes that
			// name to the getter above.
			etChat.append(Html.fromHtml("<img src=\"" + ex.getIconName()
					+ "\">", imageGetter, null));
		}
	}

	@Override
	protected int getListResId() {
		return R.id.friendList;
	}
	
	private void sendMsg(){
		Editable ed = etChat.getText();// 这里etChat是EditText对象
		// The input, including image spans, is turned into HTML and passed through
		// DataUtil.chatSendMatch; it is then parsed back to plain text and trimmed only to test
		// for emptiness. An empty result shows a notice and starts neither a request nor a
		// cooldown.
		String html = Html.toHtml(ed);
		String msgContent = DataUtil.chatSendMatch(html.trim());
		Spanned sp = Html.fromHtml(msgContent);
		msgContent = sp.toString().trim();
		if (TextUtils.isEmpty(msgContent)) {
			controller.showText(controller.getResources().getString(R.string.not_send_empty_msg));
			return;
		}
		
		// Type 2 marks a private message to the selected friend; msgContent here is the matched
		// string before it is parsed back to plain text.
		new SendMsg((short) 2, curFriend.getId(), msgContent).start();
		if (ViewUtil.isVisible(chatExList)) {
			ViewUtil.setGone(chatExList);
		}

		// Cooldown: every second the thread posts a step that disables the button and decrements
		// timeClock; 5 goes 4, 3, 2, 1, 0, -1, and the step that reaches -1 sets flag and
		// re-enables the button, which ends the loop.
		flag = false;
		timeClock = 5;

		new Thread() {
			public void run() {
				while (!flag) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							btnSend.setEnabled(false);
							if ((timeClock = timeClock - 1) < 0) {
								flag = true;
								btnSend.setEnabled(true);
							}
						}
					});
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
		
	}

	/********************* Invoker类 ***********************/
	private class OnlineStateChangeInvoker extends BaseInvoker {
		/**
		 * A fresh list is created in each fire and filled by GameBiz; onOK hands it to the window.
		 */
		private List<Friend> friends;

		@Override
		protected void fire() throws GameException {
			friends = new ArrayList<Friend>();
			GameBiz.getInstance().refreshFriendUserOnlineState(
					Account.user.getId(), friends, this);
		}

		@Override
		protected void onOK() {
			// The states must be stored before updateAdapter, because getServerData reads them.
			onlineStateChangedList = friends;
			updateAdapter();
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.refresh_friend_online_status_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.refresh_friend_online_status);
		}
	}

	// 添加新好友
	private class AddNewFriendInvoker extends BaseInvoker {

		private String fuName;/** 好友 **/
		private AddFriendResp resp;

		public AddNewFriendInvoker(String fuName) {
			this.fuName = fuName;
		}

		@Override
		protected void fire() throws GameException {
			resp = GameBiz
					.getInstance()
					.addNewFriend(Account.user.getId(), 0, fuName, this);
		}

		@Override
		protected void onOK() {
			// If the server sent a friend request mail, the user is only told so. Otherwise the
			// returned friend is added, and an entry with the same id is first removed so the list
			// holds no duplicate; the controller then refreshes the friends window.
			if (resp != null && resp.isSendMail()) {
				controller.alert(controller.getResources().getString(R.string.already_send_add_friend_mail));
			} else {
				if (!Account.isFriendByUserId(resp.getFriendUserInfo().getId())) {
					Account.friends.add(resp.getFriendUserInfo());
				} else {
					Account.removeFriendById(resp.getFriendUserInfo().getId());
					Account.friends.add(resp.getFriendUserInfo());
				}
				controller.showText(controller.getResources().getString(R.string.add_friend_success));
				Config.getController().updateFriendListWindow();
			}

		}

		@Override
		protected void onFail(GameException exception) {
			Config.getController().alert(
					controller.getResources().getString(R.string.nickname_find_friend_failed));
		}

		@Override
		protected String failMsg() {
			return controller.getResources()
					.getString(R.string.nickname_find_friend_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.nickname_find_friend);
		}

	}

	/**** 解除好友任务 ****/
	private class DelFriendInvoker extends BaseInvoker {

		private int friendUserId;/** 好友用户id **/

		public DelFriendInvoker(int fuId) {
			this.friendUserId = fuId;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().removeFriend(Account.user.getId(), (short) 0,
					friendUserId, this);
		}

		@Override
		protected void onOK() {
			// The friend is removed locally first, so select recomputes the title count, may show
			// the empty state, and hides the detail pane.
			Account.removeFriendById(friendUserId);
			select();
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.del_friend_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.remove_friend);
		}
	}

	/******************** Invoker类结束 **********************/

	/*************************** 任务类 ******************************/
	/** 发送信息任务,类型可以在外部设定 **/
	private class SendMsg extends BaseInvoker {

		private short type;
		/**
		 * Receiver id; 0 gives the local copy an empty receiver name instead of the selected
		 * friend's.
		 */
		private int objId;
		private String msgContent;

		public SendMsg(short msgType, int objId, String msgContent) {
			type = msgType;
			this.objId = objId;
			this.msgContent = msgContent;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().sendTalk(Account.user.getId(), type, objId,
					msgContent, this);
		}

		@Override
		protected void onOK() {
			// For private messages, a local Talk copy with filtered content is added to
			// Account.talks and the controller updates the chat system; then the pane is redrawn
			// and the input cleared for any type.
			if (type == 2) {
				Talk talk = new Talk();
				talk.setMsgType(type);
				talk.setMsgContent(GlobalUtil.filterWord(msgContent));
				talk.setMsgUserId(Account.user.getId());
				talk.setNickName(Account.user.getNickname());
				talk.setMainRoleId(Account.team.getTeamLeaderId());
				talk.setReceUserId(objId);
				if (objId != 0) {
					talk.setReceNickName(curFriend.getNickName());
				} else {
					talk.setReceNickName("");
				}

				Account.talks.add(talk);
				Config.getController().updateChatSystem();
			}
			updateChatInfo();
			etChat.setText("");
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.send_msg_fail);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.send_msg_success);
		}
	}

}
