/*
 * Asks for a nickname, checks it, and passes it to a callback that performs the search. open sets
 * the search type and callback and shows the dialog. The button calls add, which checks the text
 * in order: not empty, then length and character rules, then, for friend searches only, not your
 * own nickname and not already a cached friend. Only input that passes every check reaches the
 * callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Friend;

/**
 * 按昵称搜索视图
 */
public class SearchNickNameAlert extends Alert implements android.view.View.OnClickListener{

	// <editor-fold defaultstate="collapsed" desc="成员变量">

	private View window = controller.inflate(R.layout.alert_search_nickname);

    /**
     * Only TYPE_SEARCH_FRIEND adds the self and already-a-friend checks; any other type goes
     * straight from the format checks to the callback.
     */
    public static final int TYPE_SEARCH_FRIEND = 1;
    public static final int TYPE_SEARCH_CHALLENGE = 2;

    private int type;
	private EditText etName;
	private CallBackParam callBack;
	
	// </editor-fold>
	
	public SearchNickNameAlert() {
		ViewUtil.setText(window, R.id.alert_title,
				controller.getResources().getString(R.string.search_nickname));

		this.etName = (EditText) window.findViewById(R.id.etUserName);
		window.findViewById(R.id.btnAddFriend).setOnClickListener(this);
	}

    /**
     * The callback and type are replaced on every opening, while the text typed in the EditText
     * stays from the previous opening.
     */
    public void open(CallBackParam callBack, int type) {
        this.type = type;
		this.callBack = callBack;

		show(window);
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnAddFriend) {
            add();
		}
	}

	private synchronized void add() {
		// Leading and trailing spaces are dropped before every check, and the trimmed text is what
		// the callback receives.
		String username = this.etName.getText().toString().trim();
		if (StringUtil.isNull(username)) {
			controller.alert(controller.getResources().getString(R.string.role_select_input_nickname_hint));
			return;
		}

		// The size reported by BytesUtil.sizeofName must be between 4 and 12 inclusive, and the
		// text must also pass VerifyUtil.isMatchNumCharZn. Otherwise focus returns to the input.
		int len = BytesUtil.sizeofName(username);
		if (len < 4 || len > 12 || !VerifyUtil.isMatchNumCharZn(username)) {
			Config.getController().alert(Config.getController().getResources().getString(R.string.role_select_nickname_lenght), false);
			this.etName.requestFocus();
			return;
		}

        if(type == TYPE_SEARCH_FRIEND) {
            if(username.equals( Account.user.getNickname())) {
                // 自己不能添加自己为好友!
                controller.alert(controller.getResources().getString(R.string.add_self_frined));
                return;
            }

            // 该玩家已是您的好友！
            for (int i = 0; i < Account.friends.size(); i++) {
                // Each friend id is looked up in the cache, and ids with no cached entry are
                // skipped, so such friends are not compared by nickname.
                int id = Account.friends.get(i).getId();
                Friend f = CacheMgr.friendCache.getFriendById(id);

                if (f == null) {
                    continue;
                }
                if (f.getNickName().equals(username)) {
                    controller.alert(controller.getResources().getString(R.string.already_u_friend));
                    return;
                }
            }
        }

		// With no callback the dialog stays open and nothing happens. Otherwise the callback runs
		// before dismiss.
		if(callBack != null) {
			callBack.onCall(username);
            dismiss();
        }
	}

}
