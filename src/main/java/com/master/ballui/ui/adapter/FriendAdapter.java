/*
 * Binds Friend objects to friend-list rows: an animated horn when unread chat messages exist, the
 * leader portrait, the nickname and the online status. init builds a ViewHolder and stores it in
 * the view's tag, and setViewDisplay reads it back. When a friend has a main role id of 0, a
 * GetFriendInfoInvoker fetches that user's data, stores the team leader id on the Friend, adds it
 * to the friend cache and refreshes the list. The next bind of that row then loads the portrait
 * instead of fetching again.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Friend;
import com.master.ballui.model.Talk;
import com.master.ballui.model.UserData;
import com.master.ballui.thread.ImageViewCallBack;

public class FriendAdapter extends SuperAdapter {

    private ViewHolder holder;
    /**
     * Row position that becomes focusable; -1 matches no list position, so by default every row is
     * non-focusable.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_friend_items;
    }

    @Override
    public void setViewDisplay(View v, Object o, int index) {
        // The holder is the one init attached to this view.
        holder = (ViewHolder) v.getTag();
        if (index == this.index) {
            v.setFocusable(true);
        } else {
            v.setFocusable(false);
        }

        Friend user = (Friend) o;
        // 新消息显示
        if (isNewChatMsg(user.getId())) {
            ViewUtil.setVisible(holder.horn);
            // The cast relies on the horn view's background being an AnimationDrawable; it starts
            // only while unread messages exist.
            AnimationDrawable animation = (AnimationDrawable) holder.horn
                    .getBackground();
            animation.start();
        } else {
            ViewUtil.setHide(holder.horn);
        }

        // 好友球员图像
        if (user.getMainRoleId() == 0) {
            GetFriendInfoInvoker invoker = new GetFriendInfoInvoker(user);
            invoker.start();
        } else {
            // ImageViewCallBack receives the leader picture, a named default image and the target
            // view.
            new ImageViewCallBack(user.getTeamLeaderPic(), "player_icon_00001",
                    holder.icon);
        }

        // 好友昵称
        ViewUtil.setText(holder.name, user.getNickName());

        // 好友状态
        if (user.isOnline()) {
            holder.online.setTextColor(Color.YELLOW);
            ViewUtil.setText(holder.online,
                    StringUtil.getResString(R.string.save_online));
        } else {
            holder.online.setTextColor(Color.WHITE);
            ViewUtil.setText(holder.online,
                    StringUtil.getResString(R.string.leave_online));
        }
    }

    @Override
    public void init(View v) {
        holder = new ViewHolder();
        holder.icon = (ImageView) v.findViewById(R.id.friendIcon);
        holder.name = (TextView) v.findViewById(R.id.tvFriendName);
        holder.online = (TextView) v.findViewById(R.id.isOnline);
        holder.horn = (ImageView) v.findViewById(R.id.ivNewChat);
        v.setTag(holder);
    }

    /**
     * True on the first talk from this user with message type 2 that is unread; an empty
     * Account.talks gives false.
     */
    private boolean isNewChatMsg(int userId) {
        for (Talk talk : Account.talks) {
            if (talk.getMsgUserId() == userId && talk.getMsgType() == 2
                    && !talk.isRead()) {
                return true;
            }
        }

        return false;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView online;
        ImageView horn;
    }

    /**
     * fire asks GameBiz for the friend's data on behalf of the current user, filling userData;
     * onOK reads the team from it.
     */
    private class GetFriendInfoInvoker extends BaseInvoker {

        private Friend friend;
        private UserData userData;

        public GetFriendInfoInvoker(Friend friend) {
            this.friend = friend;
            userData = new UserData();
        }

        @Override
        protected void beforeFire() {

        }

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().getOtherUserData(Account.user.getId(),
                    friend.getId(), userData, this);
        }

        @Override
        protected void onOK() {
            friend.setMainRoleId(userData.getTeam().getTeamLeaderId());
            CacheMgr.friendCache.addFriendInfo(friend);
            // Refreshing the whole list rebinds this friend's row with the new main role id.
            FriendAdapter.this.notifyDataSetChanged();
        }

        @Override
        protected void onFail(GameException e) {
        }

        @Override
        protected String failMsg() {
            return Config.getController().getResources()
                    .getString(R.string.get_friends_fail);
        }

        @Override
        protected String loadingMsg() {
            return Config.getController().getResources()
                    .getString(R.string.get_other_user_data);
        }

    }

}
