/*
 * Highlights btnBack with the goback tip and clicks it in onDestory. It passes 0 as cpGameUI's
 * first argument, where the other back-button steps pass 1.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_9 extends BaseGuide {
    @Override
    protected void onDestory() {
        controller.findViewById(R.id.btnBack).performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.goback);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.btnBack), 0, -230, -10);
    }
}
