/*
 * Shows a message built from a string resource, with every "XXX" replaced by the player's
 * nickname. No view is highlighted: setTip is empty, fillScreen is false, runDelayMillis is 0 and
 * onDestory does nothing.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.model.Account;

public class Step_1 extends BaseGuide {

    @Override
    protected void onDestory() {

    }

    @Override
    protected boolean fillScreen() {
        return false;
    }

    @Override
    protected String setTip() {
        return "";
    }

    @Override
    protected void setUI() {
        // "XXX" in the message is a placeholder for the player's nickname
        setMsgTip(resStr(R.string.step_01_1).replace("XXX", Account.user.getNickname()));
    }

    @Override
    protected long runDelayMillis() {
        return 0;
    }
}
