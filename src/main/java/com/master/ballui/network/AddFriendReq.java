/*
 * Builds the add-friend request under command 682 with the user id and the friend's id and name.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;

import java.io.OutputStream;

/*
 * 添加好友
 */
public class AddFriendReq extends BaseReq {
    private int userId;
    private int friendId;
    private String friendName;

    public AddFriendReq(int userId, int friendId, String friendName) {
        this.userId = userId;
        this.friendId = friendId;
        this.friendName = friendName;
    }

    @Override
    protected short cmd() {
        return 682;
    }

    @Override
    protected void toBytes(OutputStream os) {
        // This order sets the wire layout: userId, friendId, then friendName.
        BytesUtil.putInt(os, userId);
        BytesUtil.putInt(os, friendId);
        BytesUtil.putString(os, friendName);
    }

    @Override
    protected short size() {
        // 8 covers the two ints, and the name's share comes from BytesUtil.sizeof2INT, the same
        // sizing AddBlackListReq uses.
        return (short) (8 + BytesUtil.sizeof2INT(friendName));
    }
}
