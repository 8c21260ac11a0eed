/*
 * Shows a chat dialog with five tabs that filter one shared message list by type, a text box with
 * an expression picker, and a send button with a five-second cooldown. open picks the private tab
 * when it is given a target Talk and the all tab otherwise, then refreshes and shows the window.
 * select maps the tab to a message type and reloads the adapter, and postUpdateUI also toggles the
 * unread private-chat marker. sendMsg checks that the current type has a valid target, normalizes
 * the text through HTML, starts a SendMsg invoker and starts a countdown thread that re-enables
 * the button through the Handler.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Expression;
import com.master.ballui.model.Talk;
import com.master.ballui.ui.adapter.ChatSystemAdapter;
import com.master.ballui.ui.adapter.ExpressionAdapter;
import com.master.ballui.ui.window.MainWindow;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.GlobalUtil;

public class ChatSystemAlert extends Alert implements
    View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
  private static final int LAYOUT = R.layout.layout_chat_system;
  /**
   * These two strings wrap an expression icon name into an HTML img tag, which Html.fromHtml
   * resolves through the ImageGetter in onItemClick.
   */
  public static final String EXP_START = "<img src=\"";
  public static final String EXP_END = "\">";
  // 聊天窗口的tab的背景
  private int[] tabBg = { R.drawable.tab_nor, R.drawable.tab_foc };
  // 没有被选中的文字图片
  private int[] tabTxtNor = {
          R.drawable.tab_text_all_nor, R.drawable.tab_text_world_nor,
          R.drawable.tab_text_league_nor, R.drawable.tab_text_sys_nor,
          R.drawable.tab_text_p_chat_nor, };
  // 被选中的文字图片
  private int[] tabTxtFoc = {
          R.drawable.tab_text_all_foc, R.drawable.tab_text_world_foc,
          R.drawable.tab_text_league_foc, R.drawable.tab_text_sys_foc,
          R.drawable.tab_text_p_chat_foc, };

  private Button sendChat;
  private View window;
  private GridView expressionGridView;
  private ListView chatListView;
  private TextView toWho;
  private ImageButton btnTalkEx;
  private EditText etChatContent;
  private ChatSystemAdapter chatAdapter;
  private ExpressionAdapter expAdapter;

  private ImageButton[] tabs;

  /**
   * Selected tab position, 0 to 4, which select maps to msgType: 0→0, 1→1, 2→3, 3→4, 4→2.
   */
  private int index;
  private short msgType;
  /**
   * Private chat target; only its user id and nickname are read here.
   */
  private Talk personalTalk;

  /**
   * True while sending is allowed; sendMsg clears it, and the countdown runnable sets it back once
   * timeClock drops below zero.
   */
  private boolean flag = true;
  private int timeClock;
  /**
   * Created in the constructor with no Looper argument, so posted runnables run on the thread that
   * built the dialog, where the views are touched.
   */
  private Handler handler;
  public ChatSystemAlert() {
    window = controller.inflate(LAYOUT);
    ViewUtil.setGone(window, R.id.alert_title);
    // find views for chat tab
    tabs = new ImageButton[5];
    tabs[0] = (ImageButton) window.findViewById(R.id.allChatBtn);
    tabs[1] = (ImageButton) window.findViewById(R.id.worldChatBtn);
    tabs[2] = (ImageButton) window.findViewById(R.id.leagueChatBtn);
    tabs[3] = (ImageButton) window.findViewById(R.id.systemChatBtn);
    tabs[4] = (ImageButton) window.findViewById(R.id.personalChatBtn);
    for (int i = 0; i < tabs.length; i++) {
      tabs[i].setOnClickListener(this);
    }
    // find views for chat list
    chatListView = (ListView) window.findViewById(R.id.chatsListView);
    // Stacking from the bottom and always scrolling keep the newest message in view as the list
    // grows.
    chatListView.setStackFromBottom(true);
    chatListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    chatAdapter = new ChatSystemAdapter();
    chatListView.setAdapter(chatAdapter);

    // find views for send chat
    toWho = (TextView) window.findViewById(R.id.toWho);
    etChatContent = (EditText) window.findViewById(R.id.chatContent);
    sendChat = (Button) window.findViewById(R.id.sendChat);
    sendChat.setOnClickListener(this);

    // find view for select expression
    btnTalkEx = (ImageButton) window.findViewById(R.id.chatEx);
    btnTalkEx.setOnClickListener(this);

    // find views for expression list
    expressionGridView = (GridView) window.findViewById(R.id.expressions);
    expressionGridView.setOnItemClickListener(this);
    expAdapter = new ExpressionAdapter();
    // The expression set is read from the cache once, when the dialog is built.
    expAdapter.setContent(CacheMgr.getAllExpressions());
    expressionGridView.setAdapter(expAdapter);

    handler = new Handler();
  }

  /**
   * A non-null personalTalk opens the private tab aimed at that user; null opens the all tab with
   * no private target.
   */
  public void open(Talk personalTalk) {
    ((MainWindow) controller.getMainWindow()).getToolBar().closeChat();

    this.personalTalk = personalTalk;
    if (personalTalk != null) {
      select(4);
    } else {
      select(0);
    }
    // Runs before show, so the list and the unread marker already match the chosen tab.
    postUpdateUI();
    show(window);
  }

  public void postUpdateUI() {
    chatAdapter.updateUIByIndex(msgType);
    // The marker appears only when an unread private message exists and the private tab is not the
    // one showing.
    if (isNewPersonChat() && index != 4) {
      ViewUtil.setVisible(window, R.id.newPersonalChat);
    } else {
      ViewUtil.setGone(window, R.id.newPersonalChat);
    }
    // Selecting the position equal to the count scrolls the list to its last row.
    chatListView.setSelection(chatAdapter.getCount());
  }

  /**
   * Returns true at the first unread talk of type 2 in Account.talks, and false when the list is
   * empty or every private talk is read.
   */
  private boolean isNewPersonChat() {
    for (Talk t : Account.talks) {
      if (t.getMsgType() == 2) {
        if (!t.isRead()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Sets index, the tab images, the recipient label and msgType, then reloads the adapter. For
   * example, tab 2 (league) gives msgType 3; an index outside 0 to 4 gives -1.
   */
  private void select(int index) {
    this.index = index;
    ViewUtil.selectTab(tabs, index, tabBg, tabTxtNor, tabTxtFoc);
    switch (index) {
    // all 0
    case 0:
      msgType = 0;
      ViewUtil.setText(toWho, controller.getResources().getString(
              R.string.chat_to_world));
      break;

    // world 1
    case 1:
      msgType = 1;
      ViewUtil.setText(toWho, controller.getResources().getString(
              R.string.chat_to_world));
      break;

    // league 2
    case 2:
      msgType = 3;
      ViewUtil.setText(toWho, controller.getResources().getString(
              R.string.chat_to_league));
      break;

    // system 3
    case 3:
      msgType = 4;
      ViewUtil.setText(toWho, controller.getResources().getString(
              R.string.no_send_chat));
      break;

    // private 4
    case 4:
      msgType = 2;
      if (personalTalk != null) {
        ViewUtil.setText(toWho, "TO " + personalTalk.getNickName() + ": ");
      } else {
        ViewUtil.setText(toWho, controller.getResources().getString(
                R.string.no_target));
      }
      // Opening the private tab clears the unread marker.
      ViewUtil.setGone(window, R.id.newPersonalChat);
      break;

    default:
      msgType = -1;
      break;
    }
    chatAdapter.updateUIByIndex(msgType);
  }

  @Override
  protected void doOnDismiss() {
  }

  @Override
  protected int closeBt() {
    return R.id.clostAlert;
  }

  @Override
  public void onClick(View v) {
    // indexOf returns -1 when the clicked view is not a tab, and clicking the tab that is already
    // selected does nothing.
    int i = ViewUtil.indexOf(tabs, v);
    if (i != -1 && index != i) {
      select(i);
    }
    if (v == sendChat) {
      // During the cooldown the send click only shows a notice, with "[xxx]" replaced by 5.
      if (flag) {
        sendMsg();
      } else {
        controller.showText(controller.getResources().getString(
                R.string.forbid_talk_short_time)
                .replace("[xxx]", "5"));
      }
    } else if (v == btnTalkEx) {
      if (ViewUtil.isVisible(expressionGridView)) {
        ViewUtil.setGone(expressionGridView);
      } else {
        ViewUtil.setVisible(expressionGridView);
      }
    }
  }

  /**
   * The all tab (msgType 0) sends as world chat (type 1). Checks run in order: system messages are
   * refused, a private message needs a target that is not the user, and a league message needs a
   * nonzero league id.
   */
  private synchronized void sendMsg() {
    short type;
    if (msgType == 0) {
      type = 1;
    } else {
      type = msgType;
    }
    if (msgType == 4) {
      controller.alert(StringUtil.getResString(R.string.not_send_system_msg));
    } else if (msgType == 2 && personalTalk == null) {
      controller.alert(StringUtil
              .getResString(R.string.not_personal_chat_object));
    } else if (msgType == 2
            && personalTalk.getMsgUserId() == Account.user.getId()) {
      controller.alert(StringUtil
              .getResString(R.string.personal_chat_object_not_self));
    } else if (msgType == 3 && Account.user.getLeagueId() == 0) {
      controller.alert(StringUtil.getResString(R.string.chat_not_in_league));
    } else {
      Editable ed = etChatContent.getText();
      // The edit text is serialized to HTML so expression images become img tags, passed through
      // DataUtil.chatSendMatch, then parsed back to trimmed plain text; the emptiness check uses
      // that final text.
      String html = Html.toHtml(ed);
      String msgContent = DataUtil.chatSendMatch(html.trim());

      Spanned sp = Html.fromHtml(msgContent);
      msgContent = sp.toString().trim();
      if (TextUtils.isEmpty(msgContent)) {
        controller.showText(controller.getResources().getString(
                R.string.not_send_empty_msg));
      } else {
        if (ViewUtil.isVisible(expressionGridView)) {
          ViewUtil.setGone(expressionGridView);
        }
        // Only private messages carry the target's user id; every other type sends 0.
        new SendMsg(type, type != 2 ? 0 : personalTalk
                .getMsgUserId(), msgContent).start();
        // disable sending until the 5 second countdown has run out
        flag = false;
        // The countdown thread posts one runnable per second. Starting from 5, the runnables leave
        // 4, 3, 2, 1, 0 and then -1, so the sixth post, about five seconds after sending, restores
        // flag and the button, and the thread's loop then ends.
        timeClock = 5;
        new Thread() {
          public void run() {
            while (flag == false) {
              handler.post(new Runnable() {
                public void run() {
                  sendChat.setEnabled(false);
                  timeClock--;
                  if (timeClock < 0) {
                    flag = true;
                    sendChat.setEnabled(true);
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
    }
  }

  /**
   * Background request that sends one message through GameBiz, passing itself as the callback;
   * fire runs the request and onOK handles success.
   */
  private class SendMsg extends BaseInvoker {
    private short type;
    private int objId;
    private String msgContent;

    public SendMsg(short type, int objId, String msgContent) {
      this.type = type;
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
      // For a private message, a local Talk copy is added to Account.talks and the chat UI is
      // refreshed; the input box is cleared after every successful send.
      if (type == 2) {
        Talk talk = new Talk();
        talk.setMsgType(type);
        talk
                .setMsgContent(GlobalUtil.filterWord(msgContent));
        talk.setMsgUserId(Account.user.getId());
        talk.setNickName(Account.user.getNickname());
        talk.setMainRoleId(Account.team.getTeamLeaderId());
        talk.setReceUserId(objId);
        // The receiver's nickname is read from personalTalk when the callback runs, not when the
        // send started.
        if (objId != 0) {
          talk.setReceNickName(personalTalk.getNickName());
        } else {
          talk.setReceNickName("");
        }
        Account.talks.add(talk);
        Config.getController().updateChatSystem();
      }
      etChatContent.setText("");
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

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
    if (parent == expressionGridView) {
      Expression ex = (Expression) expAdapter.getItem(position);

      // Scales each expression drawable to the edit box height minus 3, keeping its aspect ratio.
      // For example, a box 43 high and an 80×60 icon give height 40, scale 40/60 ≈ 0.667 and width
      // (int)(80×0.667) = 53.
      Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
          Drawable d = controller.getDrawable(source);
          int height = etChatContent.getHeight() - 3;
          float perc = height / (float) d.getIntrinsicHeight();
          int width = (int) (d.getIntrinsicWidth() * perc);
          d.setBounds(0, 0, width, height);
          return d;
        }
      };
      // The image span goes at the end of the existing text, not at the cursor.
      etChatContent.append(Html.fromHtml(EXP_START + ex.getIconName() + EXP_END,
              imageGetter, null));
    }
  }
}
