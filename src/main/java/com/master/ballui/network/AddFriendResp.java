/*
 * Decodes the add-friend reply for command 682: a 2-byte type, then the friend's user info,
 * decoded into the Friend made in the constructor and returned by getFriendUserInfo.
 */
package com.master.ballui.network;

import com.master.ball.network.message.BaseResp;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.model.Decoder;
import com.master.ballui.model.Friend;

/*
 * 添加好友
 */
public class AddFriendResp extends BaseResp {
    // type 为 0 时为 true
    private boolean isSendMail;
    private Friend friend;

    public AddFriendResp(CallBackParam callBackParam) {
        super(callBackParam);
        friend = new Friend();
    }

    @Override
    public void fromBytes(byte[] data, int off) {
        short type;
        type = BytesUtil.getShort(data, off);
        off += 2;
        // For example, type 0 gives isSendMail true, and any other value, such as 1, gives false.
        isSendMail = (type == 0);
        // The friend info starts right after the 2-byte type.
        Decoder.decodeFriendUserInfo(friend, data, off);
    }

    public Friend getFriendUserInfo() {
        return friend;
    }

    public boolean isSendMail() {
        return isSendMail;
    }

    @Override
    public short getCMD() {
        return 682;
    }
}
