/*
 * Highlights btnBack with the goback tip. onDestory clicks it and then calls controller.updateMap.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;

public class Step_8 extends BaseGuide {
    @Override
    protected void onDestory() {
        controller.findViewById(R.id.btnBack).performClick();
        // performClick runs the listener synchronously, so the map update happens after the back
        // button's listener has finished.
        controller.updateMap();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.goback);
    }

    @Override
    protected void setUI() {
        cpGameUI(controller.findViewById(R.id.btnBack), 1, 80, -30);
    }
}
