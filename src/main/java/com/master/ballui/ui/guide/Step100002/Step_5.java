/*
 * Highlights btnBack with the goback tip and clicks it in onDestory, with clickDelayMillis 500. It
 * passes cpGameUI the same values as the other back-button steps except Step_9.
 */
package com.master.ballui.ui.guide.Step100002;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_5 extends BaseGuide {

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
        cpGameUI(controller.findViewById(R.id.btnBack), 1, 80, -30);
    }

    @Override
    protected long clickDelayMillis() {
        return 500;
    }
}
