/*
 * Shows the account's mailbox as a full-screen alert: a list backed by Account.mails, a detail
 * pane for the chosen mail and buttons that act on it. Tapping a row goes through touch, which
 * either fetches the full mail with GetWholeMailInfoInvoker or calls select directly. select picks
 * which action panels to show from the mail's type and state, then fills the text fields. Each
 * button starts a BaseInvoker subclass: its fire sends the GameBiz request, and its onOK updates
 * shared account data (Account.mails, Account.friends, curMail) and redraws. curMail and the
 * adapter's selection index are the state shared by click handlers, list callbacks and invokers.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.ui.alert.MsgConfirm;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Friend;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Mail;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.MailAdapter;
import com.master.ballui.ui.window.MainWindow;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MailSystemAlert extends Alert implements OnClickListener, OnItemClickListener {
	private static final int LAYOUT = R.layout.layout_mail;
	private View window;
	private TextView mSendUser;
	private TextView mSendTitle;
	private TextView mSendContent;
	private TextView mSendTime;
	/**
	 * The mail last tapped in the list. Every button handler acts on it, and the delete invokers
	 * set it back to null once the server call succeeds.
	 */
	private Mail curMail;
	private ListView mListView;
	private MailAdapter adapter;
	private LinearLayout scroll;
	/**
	 * select shows normalMail only for unhandled type 4 mails and systemMail only for unclaimed
	 * type 3 and 15 mails; every other case hides them.
	 */
	private ViewGroup normalMail, systemMail;
	/**
	 * Passed to dealAddFriendMail as the decision code; DealAddFriendMailInvoker.onOK adds a
	 * Friend only when the code is TYPE_ACCEPT.
	 */
	private static final short TYPE_REFUSE = 0;
	private static final short TYPE_ACCEPT = 1;
	private Button delMailBtn;
	private Button acceptBtn;
	private Button refuseBtn;
	private Button getAttaBtn;
	private Button delAllMailBtn;

	public MailSystemAlert() {
		this.window = controller.inflate(LAYOUT);
		mSendUser = (TextView) window.findViewById(R.id.mailSendUser);
		mSendTitle = (TextView) window.findViewById(R.id.mailTitle);
		mSendContent = (TextView) window.findViewById(R.id.mailContent);
		mSendTime = (TextView) window
				.findViewById(R.id.mailCreateTime);
		normalMail = (ViewGroup) window.findViewById(R.id.playerMail);
		systemMail = (ViewGroup) window.findViewById(R.id.systemMail);
		scroll = (LinearLayout) window.findViewById(R.id.attaLayout);
		delMailBtn = (Button) window.findViewById(R.id.delMail);
		delMailBtn.setOnClickListener(this);
		acceptBtn = (Button)  window.findViewById(R.id.btnAccept);
		acceptBtn.setOnClickListener(this);
		refuseBtn = (Button) window.findViewById(R.id.btnRefuse);
		refuseBtn.setOnClickListener(this);
		getAttaBtn = (Button) window.findViewById(R.id.btnGetAtta);
		getAttaBtn.setOnClickListener(this);
		delAllMailBtn = (Button) window.findViewById(R.id.btnDelAllMails);
		delAllMailBtn.setOnClickListener(this);
		window.findViewById(R.id.btn_challenge).setOnClickListener(this);
		
		mListView = (ListView) window.findViewById(R.id.mailList);
		mListView.setOnItemClickListener(this);
		adapter = new MailAdapter();
		// Account.mails is handed to the adapter, and initUI reads the count back through
		// adapter.getContent().
		adapter.setContent(Account.mails);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				// The delete-all button shows only when the last row is visible as the scroll
				// state changes. For example, with 20 mails and a last visible position of 19, 19
				// equals count - 1, so the button appears.
				if(mListView.getLastVisiblePosition() == mListView.getCount() -1) {
					ViewUtil.setVisible(window, R.id.btnDelAllMails);
				} else {
					ViewUtil.setGone(window, R.id.btnDelAllMails);
				}
			}
			
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				
			}
		});
	}

	public void open() {
		((MainWindow) controller.getMainWindow()).getToolBar().closeMail();
		// initUI also shows the hideContent cover again, so the detail pane starts covered each
		// time the alert opens.
		initUI();
		adapter.notifyDataSetChanged();
		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected boolean fullScreen() {
		return true;
	}

	private void initUI() {
		// The title shows the mail count against a fixed 100, so 37 mails gives "[37/100]". An
		// empty list shows the noMail view and "[0/100]".
		if (adapter.getContent().size() > 0) {
			ViewUtil.setGone(window, R.id.noMail);
			ViewUtil.setText(window, R.id.alert_title, StringUtil
					.getResString(R.string.mail) + "[" +Account.mails.size()+ "/" + 100 + "]");
		} else {
			ViewUtil.setVisible(window, R.id.noMail);
			ViewUtil.setText(window, R.id.alert_title, StringUtil
					.getResString(R.string.mail) + "[0/" + 100 +"]");
		}
		ViewUtil.setVisible(window, R.id.hideContent);
	}

	private void select(Mail mail) {
		// With null the cover stays over the detail pane. Otherwise the cover is removed, the
		// panels are set from the mail type, and showMail fills the fields.
		if (mail == null) {
			ViewUtil.setVisible(window, R.id.hideContent);
		} else {
			ViewUtil.setGone(window, R.id.hideContent);
			// These types get no action panel at all, only the text fields.
			if (mail.getMailType() == 1 || mail.getMailType() == 2 ||
					mail.getMailType() == 7 || mail.getMailType() == 8 ||
					mail.getMailType() == 9 || mail.getMailType() == 10 ||
					mail.getMailType() == 11 || mail.getMailType() == 12 ||
					mail.getMailType() == 13 || mail.getMailType() == 14) {
				ViewUtil.setGone(systemMail);
				ViewUtil.setGone(normalMail);
			} else if (mail.getMailType() == 15) {
				ViewUtil.setGone(normalMail);
				scroll.removeAllViews();
				// State 2 is the value ReceiveMailAttachInvoker sets after a successful claim, so
				// a claimed mail hides the attachment panel. An unclaimed one has its goods drawn
				// into scroll.
				if (mail.getMailState() == 2) {
					ViewUtil.setGone(systemMail);
				} else {
					ViewUtil.setVisible(systemMail);
					canvas(scroll, mail.getGoods());
				}
			} else if (mail.getMailType() == 3) {
				ViewUtil.setGone(normalMail);
				scroll.removeAllViews();
				if (mail.getMailState() == 2) {
					ViewUtil.setGone(systemMail);
				} else {
					ViewUtil.setVisible(systemMail);
					canvas(scroll, mail.getGoods());
				}
			} else if (mail.getMailType() == 4) {
				ViewUtil.setGone(systemMail);
				// The friend-request panel appears only while the request is unhandled (state not
				// 2) and the sender is not already in the friend list.
				if (mail.getMailState() != 2
						&& !Account.isFriendByUserId(mail.getSendMailUserId())) {
					ViewUtil.setVisible(normalMail);
				} else {
					ViewUtil.setGone(normalMail);
				}
			} else if (mail.getMailType() == 5 
					|| mail.getMailType() == 6) {
				ViewUtil.setGone(normalMail);
				ViewUtil.setGone(systemMail);
			}
			showMail(mail);
		}

	}

	private void showMail(Mail mail) {
		// Each label comes from a string resource with the mail field appended, and the creation
		// time is formatted by DateUtil.getDate.
		ViewUtil.setText(mSendUser,
				Config.getController().getResources().getString(R.string.mail_sender)
						+ mail.getSendMailUserNickname());
		ViewUtil.setText(mSendTitle,
				Config.getController().getResources().getString(R.string.mail_theme)
						+ mail.getMailTheme());
		ViewUtil.setText(mSendContent, mail.getMailContent());
		ViewUtil.setText(mSendTime, DateUtil.getDate(mail.getCreateTime()));

	}

	/**
	 * Inflates one row per ItemData and fills it by getType1. Type 1 looks up type2 in playerCache
	 * and type 2 in equipmentCache. The other handled types use the item's own name and icon, and
	 * unlisted types keep the bare inflated row.
	 */
	private void canvas(ViewGroup content, List<ItemData> itemList) {
		scroll.removeAllViews();
		for (ItemData itemData : itemList) {
			View v = controller.inflate(R.layout.mail_atta_item);
			final TextView name = (TextView) v.findViewById(R.id.attaItemName);
			ImageView icon = (ImageView) v.findViewById(R.id.attaItemIcon);
			final TextView level = (TextView) v.findViewById(R.id.attaItemLv);
			final LinearLayout starLayout = (LinearLayout) v
					.findViewById(R.id.attaItemStar);
			final TextView num = (TextView) v.findViewById(R.id.attaItemNum);
			final TextView x =  (TextView) v.findViewById(R.id.attaItemX);
			switch (itemData.getType1()) {
			case 1:
				ViewUtil.setVisible(starLayout);
				ViewUtil.setGone(num);
				Player player = CacheMgr.playerCache.getProperty(itemData
						.getType2());
				// The "x" multiplier is shown only for a quantity above 1.
				if(itemData.getType3() > 1) {
					ViewUtil.setVisible(x);
					ViewUtil.setText(x, "x"+itemData.getType3());
				}
				ViewUtil.setText(name, player.getName());
				ViewUtil.setImage(icon,
						DataUtil.getStarListItemBg(player.getStar()));
				new ImageViewCallBack(player.getBody(),
						"default_body", icon);
				ViewUtil.setRichText(level,
						"#lv_icon#"+StringUtil.numImgLevelStr(player.getLevel())
						);
				DataUtil.setSmallStarUI(player, starLayout);
				break;
			case 2:
				ViewUtil.setVisible(starLayout);
				ViewUtil.setGone(num);
				Equipment eq = CacheMgr.equipmentCache.getEquipment(itemData
						.getType2());
				if(itemData.getType3() > 1) {
					ViewUtil.setVisible(x);
					ViewUtil.setText(x, "x"+itemData.getType3());
				}
				ViewUtil.setText(name, eq.getName());
				ViewUtil.setImage(icon,
						DataUtil.getStarListItemBg(eq.getStar()));
				DataUtil.setImageBmp(icon, eq.getIcon());
				ViewUtil.setRichText(level,
						"#lv_icon#"+StringUtil.numImgLevelStr(eq.getLevel())
						);

				DataUtil.setSmallStarUI(eq, starLayout);
				break;
			case 11:
			case 12:
				ViewUtil.setText(name, itemData.fromTypeCnName());
				ViewUtil.setImage(icon,
						DataUtil.getStarListItemBg(itemData.getType2() % 10 + 2));
				DataUtil.setImageBmp(icon, itemData.fromTypeIcon());
				ViewUtil.setHide(level);
				ViewUtil.setGone(starLayout);
				ViewUtil.setVisible(num);
				ViewUtil.setText(num, "x" + itemData.getType3());
				break;
			case 1001:
			case 1002:
			case 1003:
			case 1011:
			case 11003:
				ViewUtil.setText(name, itemData.fromTypeCnName());
				DataUtil.setImageBmp(icon, itemData.fromTypeIcon());
				ViewUtil.setHide(level);
				ViewUtil.setGone(starLayout);
				ViewUtil.setVisible(num);
				// These types show the bare quantity, without the "x" prefix that types 11, 12,
				// 1008 and 1009 use.
				ViewUtil.setText(num, itemData.getType3());
				break;
			case 1008:
			case 1009:
				ViewUtil.setText(name, itemData.fromTypeCnName());
				DataUtil.setImageBmp(icon, itemData.fromTypeIcon());
				ViewUtil.setHide(level);
				ViewUtil.setGone(starLayout);
				ViewUtil.setVisible(num);
				ViewUtil.setText(num, "x" + itemData.getType3());
				break;
			default:
				
				break;
			}
			// A type 12003 item still gets a row inflated, but the row is not added, so it never
			// appears.
			if(12003 != itemData.getType1()) {
				scroll.addView(v);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == delMailBtn) {// 删除
			// Nothing happens without a selected mail. The confirmation text differs when the mail
			// still carries goods.
			if (curMail != null) {
				String str = null;
				if(curMail.getGoods() != null && curMail.getGoods().size() > 0) {
					str = controller.getResources().getString(R.string.del_mail_atta_prompt);
				} else {
					str = controller.getResources().getString(R.string.confirm_del_mail);
				}
				new MsgConfirm().show(str,
						new CallBack() {
							@Override
							public void onCall() {
								// The request starts only after the user confirms, and the id is
								// read from curMail at that moment, not when the button was
								// pressed.
								new DeleteMailInvoker(curMail.getId()).start();
							}
						}, null);
			}
		} else if (v == acceptBtn) {//接受邀请
			// Accepting is refused once the friend list holds 200 entries; refusing has no such
			// limit.
			if(Account.friends.size() < 200) {
				if (curMail != null && curMail.getMailType() == 4
						&& curMail.getMailState() != 2)
					new DealAddFriendMailInvoker(curMail.getId(), TYPE_ACCEPT)
							.start();
			} else {
				controller.alert("好友数量已满，无法再添加！");
			}
		} else if (v == refuseBtn) {//拒绝邀请
			if (curMail != null && curMail.getMailType() == 4
					&& curMail.getMailState() != 2)
				new DealAddFriendMailInvoker(curMail.getId(), TYPE_REFUSE)
						.start();
		} else if (v == getAttaBtn) {//领取附件
			if (curMail != null
					&& (curMail.getMailType() == 3 || curMail.getMailType() == 15)
					&& curMail.getMailState() != 2) {
				// Free backpack slots left after claiming: 500 minus the items already held minus
				// the player and equipment units in the mail. For example, 495 held and 7 incoming
				// gives -2, so the alert puts 2 in place of XXX.
				int count = 500 - 
						Account.backpack.getBackpackData().size() - 
						getMailAttaCount(curMail);
				if(count >= 0) {
					new ReceiveMailAttachInvoker(curMail).start();
				} else {
					controller.alert(controller.getResources().getString(
							R.string.backpack_not_enough_pos).replace("XXX", 
									new StringBuilder().append(-count).toString()));
				}
			}
		} else if(v == delAllMailBtn) {//一键删除无附件和已领取 的邮件
			controller.confirm("该功能会一键删除所有已读的并不带有附件的邮件，确定是否删除？", new CallBack() {
				
				@Override
				public void onCall() {
					List<Integer> mailIds = new ArrayList<Integer>();
					// Unread mails (state 0) are always kept. Of the rest, only type 3 and 15 mails
					// not yet claimed (state != 2) are kept.
					for (Mail m : Account.mails) {
						if (m.getMailState() == 0) {
							continue;
						}
						if((m.getMailType() != 3 && m.getMailType() != 15) || m.getMailState() == 2) {
							mailIds.add(m.getId());
						}
					}
					// When no mail matches, an alert is shown instead of a server call.
					if(mailIds.size() > 0) {
						new DelReaderedNoAttaMailsInvoker(mailIds).start();
					} else {
						controller.alert("没有可删除的邮件!");
					}
				}
			}, null);
			
		}
	}
	
	/**
	 * Adds up the type3 quantities of type 1 and type 2 goods only. Other goods, such as type 11
	 * or 1001, do not count toward the backpack check.
	 */
	private int getMailAttaCount(Mail mail) {
		int count = 0;
		for (ItemData item : mail.getGoods()) {
			if(item.getType1() == 2 || item.getType1() == 1) {
				count += item.getType3();
			}
		}
		return count;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Mail mail = (Mail) adapter.getItem(position);
		touch(position, mail);
	}

	/**
	 * The tapped row is highlighted first. When StringUtil.isNull reports the content missing, the
	 * full mail is requested and select runs from that invoker's onOK; otherwise the mail is shown
	 * at once.
	 */
	private void touch(int position, Mail mail) {
		curMail = mail;
		adapter.setSelection(position);
		if (StringUtil.isNull(mail.getMailContent())) {
			new GetWholeMailInfoInvoker(mail).start();
		} else {
			select(mail);
		}
	}

	/** 邮件更新时刷新UI */
	public void newMailUpdateUI() {
		// A highlight, if any, moves down one row. This keeps it on curMail only when the new mail
		// sits before it in the list.
		initUI();
		if (adapter.getSelection() >= 0) {
			adapter.setSelection(adapter.getSelection() + 1);
		}
		adapter.notifyDataSetChanged();
		// When curMail is null, this shows the cover again instead of a detail pane.
		select(curMail);
	}

	/*** 删除邮件时刷新UI *　* @param mailId 删除的邮件ID */
	public void deleteMailUpdateUI(int mailId) {
		initUI();
		// The detail pane and highlight are cleared only when the deleted mail is the one on
		// display.
		if (curMail != null && curMail.getId() == mailId) {
			curMail = null;
			select(curMail);
			adapter.setSelection(-1);
		}

	}

	/**
	 * Passes the mail to GameBiz.receiveMail and, on success, refreshes the list and shows that
	 * same Mail object.
	 */
	private class GetWholeMailInfoInvoker extends BaseInvoker {
		private Mail mail;

		public GetWholeMailInfoInvoker(Mail mail) {
			this.mail = mail;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().receiveMail(Account.user.getId(), mail, this);
		}

		@Override
		protected void onOK() {
			adapter.notifyDataSetChanged();
			select(mail);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.get_whole_mail_fail);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.get_whole_mail_loading);
		}

	}

	private class DeleteMailInvoker extends BaseInvoker {
		private int mailId;

		public DeleteMailInvoker(int mailId) {
			super();
			this.mailId = mailId;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().deleteMail(Account.user.getId(), mailId, this);
		}

		@Override
		protected void onOK() {
			// The mail is removed locally only after the server call succeeds; then the highlight
			// is cleared and the title count is rebuilt.
			curMail = null;
			Account.deleteMail(mailId);
			adapter.setSelection(-1);
			initUI();
			controller.showText(controller.getResources().getString(
					R.string.del_mail_success));
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.del_mail_fail);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.del_mail_loading);
		}

	}

	private class ReceiveMailAttachInvoker extends BaseInvoker {
		private Mail mail;
		
		public ReceiveMailAttachInvoker(Mail mail) {
			this.mail = mail;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().receiveMailAttachment(Account.user.getId(),
					mail.getId(), this);
		}

		@Override
		protected void onOK() {
			controller.showText(controller.getResources().getString(
					R.string.receive_mail_attachment_success));
			// Emptying the goods and setting state 2 makes select hide the attachment panel, and
			// makes the onClick checks refuse a second claim.
			mail.getGoods().clear();
			mail.setMailState((byte) 2);
			select(mail);
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.get_mail_atta_fail);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.del_mail_atta_loading);
		}

	}

	private class DealAddFriendMailInvoker extends BaseInvoker {
		private int mailId;
		private short type;

		private DealAddFriendMailInvoker(int mailId, short type) {
			this.mailId = mailId;
			this.type = type;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().dealAddFriendMail(Account.user.getId(),
					mailId, type, this);
		}

		@Override
		protected void onOK() {// 该处要修改邮件状态并增加好友或拒绝加友
			// The request is marked handled for both decisions. On accept, a Friend holding only
			// the sender's id is added, which hides the panel through isFriendByUserId and counts
			// toward the 200 limit.
			if (curMail != null) {
				curMail.setMailState((byte) 2);
				if (type == TYPE_ACCEPT) {
					Friend f = new Friend();
					f.setId(curMail.getSendMailUserId());
					Account.friends.add(f);
				}
			}
			select(curMail);
		}

		@Override
		protected String failMsg() {
			return controller.getResources().getString(
					R.string.deal_add_friend_mail_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(
					R.string.deal_add_friend_mail);
		}
	}
	
	/**
	 * fire sends one deleteMail request per id within a single invoker run, and onOK then removes
	 * all those ids from Account.mails.
	 */
	class DelReaderedNoAttaMailsInvoker extends BaseInvoker {
		private List<Integer> mailIds;

		public DelReaderedNoAttaMailsInvoker(List<Integer> mailIds) {
			this.mailIds = mailIds;
		}

		@Override
		protected void fire() throws GameException {
			for (Integer mailId : mailIds) {
				GameBiz.getInstance().deleteMail(Account.user.getId(), mailId, this);
			}
		}
		
		@Override
		protected void onOK() {
			curMail = null;
			for (Integer mailId : mailIds) {
				Account.deleteMail(mailId);
			}
			adapter.setSelection(-1);
			initUI();
			controller.showText(controller.getResources().getString(R.string.del_mail_success));
		}

		@Override
		protected String failMsg() {
			return "一键删除邮件失败";
		}

		@Override
		protected String loadingMsg() {
			return "一键删除邮件";
		}
		
	}
}
