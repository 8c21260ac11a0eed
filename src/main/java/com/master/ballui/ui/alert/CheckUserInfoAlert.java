/*
 * Shows another user's profile (level, nickname, attack and defense ranges, VIP badge, rank and
 * logo) with actions to add or remove them as a friend, view their team or start a private chat.
 * open only records the target and the origin and starts GetOtherUserDataInvoker. Only when that
 * request succeeds does updateUI fill the views and show display the window, and the overridden
 * show then runs showUI to choose the buttons. The add and delete invokers update Account.friends
 * and the friend list window, then rerun showUI so the button label follows the friendship state.
 * The userData field is set by updateUI and read by the click handlers, so those handlers rely on
 * a finished load.
 */
package com.master.ballui.ui.alert;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.Friend;
import com.master.ballui.model.Talk;
import com.master.ballui.model.UserData;
import com.master.ballui.network.AddFriendResp;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

public class CheckUserInfoAlert extends Alert implements View.OnClickListener {
  /**
   * Origin codes passed to open. FROM_OTHER shows both ranges, and any other value shows the
   * attack range with the defense hidden as "???".
   */
  public static final int FROM_OTHER = 0;
  public static final int FROM_ARENA = 1;
  private View window;
  private TextView userLv;
  private TextView userName;
  private TextView userAttr;
  private TextView userDef;
  private TextView userTop;
  private ImageView userIcon;
  private ImageView userVip;
  private Button btnConfirm;
  private Button btnAdd;
  private Button btnPlayers;
  private Button btnChat;
  private UserData userData;
  private int curId;
  private int from;
  /**
   * The confirmation dialog is created on first use and reused after that.
   */
  private BreakFriendAlert bFAlert;

  public CheckUserInfoAlert() {
    window = controller.inflate(R.layout.alert_friend_info);
    ViewUtil
            .setText(window, R.id.alert_title, StringUtil
                    .getResString(R.string.info));
    userLv = (TextView) window.findViewById(R.id.userLv);
    userName = (TextView) window.findViewById(R.id.userName);
    userAttr = (TextView) window.findViewById(R.id.team_attack_scope);
    userDef = (TextView) window.findViewById(R.id.team_defense_value);
    userTop = (TextView) window.findViewById(R.id.userTop);
    userIcon = (ImageView) window.findViewById(R.id.userIcon);
    userVip = (ImageView) window.findViewById(R.id.userVip);
    btnConfirm = (Button) window.findViewById(R.id.confirm);
    btnConfirm.setOnClickListener(this);
    btnAdd = (Button) window.findViewById(R.id.add);
    btnAdd.setOnClickListener(this);
    btnPlayers = (Button) window.findViewById(R.id.players);
    btnPlayers.setOnClickListener(this);
    btnChat = (Button) window.findViewById(R.id.chat);
    btnChat.setOnClickListener(this);
  }

  /**
   * Nothing is shown here; the window appears only after the profile request succeeds.
   */
  public void open(int targetId, int from) {
    this.from = from;
    curId = targetId;
    new GetOtherUserDataInvoker(curId).start();
  }

  /**
   * Overridden so the button layout is recomputed each time the window is shown.
   */
  @Override
  protected void show(View window) {
    super.show(window);
    showUI();
  }

  private void showUI() {
    // On the user's own profile the action row is hidden and only the confirm button remains.
    if (Account.user.getId() == curId) {
      ViewUtil.setGone(window, R.id.btn_content);
      ViewUtil.setVisible(btnConfirm);
    } else {
      ViewUtil.setVisible(window, R.id.btn_content);
      ViewUtil.setGone(btnConfirm);
      // The add button doubles as the delete button when the target is already a friend.
      if (Account.isFriendByUserId(curId)) {
        btnAdd.setText(StringUtil.getResString(R.string.delete));
      } else {
        btnAdd.setText(StringUtil.getResString(R.string.add_friend));
      }
    }
  }

  @Override
  protected int closeBt() {
    return R.id.clostAlert;
  }

  @Override
  public void onClick(View view) {
    if (view == btnAdd) {
      if (Account.isFriendByUserId(curId)) {
        if (bFAlert == null) {
          bFAlert = new BreakFriendAlert();
        }
        // The confirmation only opens for a nonzero id, and its callback starts the delete
        // request.
        if (curId != 0) {
          bFAlert.open(userData.getNickName(), new CallBack() {
            public void onCall() {
              new DelFriendInvoker(curId).start();
            }

          });
        }
      } else {
        // 添加好友
        if (Account.friends.size() < 200) {
          // Adding is allowed below 200 friends: with 199 the request starts, and with 200 the
          // full-list alert is shown instead.
          new AddNewFriendInvoker(curId, userData.getNickName()).start();
        } else {
          controller.alert(StringUtil.getResString(R.string.friend_num_full));
        }
      }
    } else if (view == btnPlayers) {
      // The team view opens only when the loaded profile has a team.
      if (userData.getTeam() != null) {
        controller.openOtherUserInfo(userData.getTeam());
      }
    } else if (view == btnChat) {
      // Only the user id and nickname are set, the two fields the chat dialog reads from its
      // private target.
      Talk talk = new Talk();

      talk.setMsgUserId(curId);
      talk.setNickName(userData.getNickName());
      controller.openChatSystem(talk);
      dismiss();
    } else if (view == btnConfirm) {
      dismiss();
    }
  }

  /**
   * Stores the loaded profile for the click handlers and fills the views from it; every line here
   * expects getTeam to be non-null.
   */
  private void updateUI(UserData userData) {
    this.userData = userData;
    ViewUtil.setText(userLv, "Lv:" + (int) userData.getTeam().getLevel());
    ViewUtil.setText(userName, new StringBuilder(String.valueOf(StringUtil
            .getResString(R.string.nickname))).append(":").append(
            userData.getNickName()).toString());
    // 重新计算攻防额度
    userData.getTeam().resetAllPlayerADScope();
    // The scope is read only after resetAllPlayerADScope has recomputed it.
    AttackDefenseScope teamScope = userData.getTeam()
            .getAttackDefenseScope();
    if(from==FROM_OTHER){
      ViewUtil.setText(userAttr, new StringBuilder().append(
              teamScope.getAttackMin()).append("-").append(
              teamScope.getAttackMax()).toString());
      ViewUtil.setText(userDef, new StringBuilder().append(
              teamScope.getDefenseMin()).append("-").append(
              teamScope.getDefenseMax()).toString());
    }
    else{
      ViewUtil.setText(userAttr, new StringBuilder().append(
              teamScope.getAttackMin()).append("-").append(
              teamScope.getAttackMax()).toString());
      ViewUtil.setText(userDef,"???");
    }

    short vip = userData.getTeam().getVipLevel();
    // The VIP badge is shown only for a level above 0, with its image chosen by DataUtil.
    if (vip > 0) {
      ViewUtil.setVisible(userVip);
      ViewUtil.setImage(userVip, DataUtil.getVipResDrawable(vip));
    } else {
      ViewUtil.setGone(userVip);
    }
    ViewUtil.setText(userTop, userData.getRank());

    // Loads the team logo into the icon view, passing the given resource name as the second
    // argument.
    new ImageViewCallBack(userData.getTeam().getTeamLogo(),
            "player_icon_00001", userIcon);
  }

  /**
   * fire creates a UserData with only the target id set and lets GameBiz fill it; onOK passes it
   * to updateUI and then shows the window.
   */
  private class GetOtherUserDataInvoker extends BaseInvoker {
    private UserData userData;
    private int targetId;

    public GetOtherUserDataInvoker(int targetId) {
      this.targetId = targetId;
    }

    @Override
    protected void fire() throws GameException {
      userData = new UserData();
      userData.setUserId(targetId);
      // 注意该Invoker是获取其他用户的资料信息
      GameBiz.getInstance().getOtherUserData(Account.user.getId(), targetId,
              userData, this);
    }

    @Override
    protected void onOK() {
      updateUI(userData);
      show(window);
    }

    @Override
    protected String failMsg() {
      return controller.getResources().getString(
              R.string.get_other_user_data_failed);
    }

    @Override
    protected String loadingMsg() {
      return controller.getResources().getString(R.string.get_other_user_data);
    }
  }

  private class AddNewFriendInvoker extends BaseInvoker {
    private AddFriendResp resp;
    private int id;
    private String nickName;

    public AddNewFriendInvoker(int id, String nickName) {
      this.id = id;
      this.nickName = nickName;
    }

    @Override
    protected void fire() throws GameException {
      resp = GameBiz.getInstance().addNewFriend(Account.user.getId(), id,
              nickName, this);
    }

    @Override
    protected void onOK() {
      // When the server reports that a request mail was sent, the user is only told so. Otherwise
      // the returned friend is added, and an existing entry with the same id is removed first so
      // the list holds no duplicate.
      if (resp.isSendMail()) {
        controller
                .alert(controller
                        .getResources()
                        .getString(R.string.already_send_add_friend_mail));
      } else {
        if (!Account.isFriendByUserId(resp.getFriendUserInfo().getId())) {
          Account.friends.add(resp.getFriendUserInfo());
        } else {
          Account.removeFriendById(resp.getFriendUserInfo().getId());
          Account.friends.add(resp.getFriendUserInfo());
        }
        controller.updateFriendListWindow();
        // showUI switches the button label to delete now that the user is a friend.
        showUI();
        controller.alert(controller.getResources().getString(
                R.string.add_friend_success));
      }
    }

    @Override
    protected String failMsg() {
      return controller.getResources().getString(R.string.add_friend_fail);
    }

    @Override
    protected String loadingMsg() {
      return controller.getResources().getString(R.string.add_friend);
    }
  }

  /**
   * 删除好友
   */
  private class DelFriendInvoker extends BaseInvoker {
    private int friendUserId;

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
      // The friend is removed from the account first and the list window refreshed. The nickname
      // for the notice is then taken from the friend cache, and showUI runs last so the button
      // turns back into add.
      Account.removeFriendById(friendUserId);
      Config.getController().updateFriendListWindow();
      try {
        Friend fu = CacheMgr.friendCache.getFriendById(friendUserId);
        Config.getController().showText(
                Config
                        .getController()
                        .getResources()
                        .getString(R.string.remove_friend_success).replace(
                                "[xxx]", "" + fu.getNickName()));
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
      }
      showUI();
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
}
