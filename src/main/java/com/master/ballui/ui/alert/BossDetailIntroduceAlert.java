/*
 * Shows a read-only window whose text view holds the rule text given to the constructor; open()
 * displays it and the clostAlert view closes it.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;

public class BossDetailIntroduceAlert extends Alert {
    private View window;

    public BossDetailIntroduceAlert(String ruleIntroduce) {
        window = controller.inflate(R.layout.world_boss_detail_introduce_window);
        window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
        TextView rule_introduce = ((TextView)window.findViewById(R.id.detail_introduce));
        rule_introduce.setText(ruleIntroduce);
    }


    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    public void open() {
        show(window);
    }
}
