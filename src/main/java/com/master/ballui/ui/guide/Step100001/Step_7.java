/*
 * Fetches the NPCAlert stored under "npcAlert" for MainActivity through Config.getGameUI. It
 * highlights that alert's getGuideView with the step_01_7 tip and clicks that view in onDestory.
 */
package com.master.ballui.ui.guide.Step100001;

import com.master.ball.config.Config;
import com.master.ball.ui.window.BaseGuide;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.ui.alert.NPCAlert;

public class Step_7 extends BaseGuide {
    private NPCAlert stageAlert;

    @Override
    protected void onDestory() {
        stageAlert.getGuideView().performClick();
    }

    @Override
    protected String setTip() {
        return resStr(R.string.step_01_7);
    }

    @Override
    protected void setUI() {
        // The target comes from Config rather than the current popup as in the earlier steps. The
        // cast fails with ClassCastException if the stored object is not an NPCAlert.
        stageAlert = (NPCAlert) Config.getGameUI("npcAlert", MainActivity.class);
        cpGameUI(stageAlert.getGuideView(), 1, -176, -4);
    }
}
