/*
 * Offers paid glory multipliers for the world boss. open() inflates one of two layouts by flag and
 * always adds a double-glory button costing 60. For a VIP player it then adds one button per entry
 * of the VIP config's gloryMultip array, stopping at the first 0, and tags each button with its
 * multiplier. onClick checks the player's treasure against the cost and either opens the pay
 * window or starts DoubleGloryInvoke. That invoker's success records the use time and multiplier
 * on Account.user. cb runs once on success: through doOnDismiss when flag is 1, directly
 * otherwise.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.VipConfig;

/**
 * 双倍荣耀
 */
public class BossMultipGloryAlert extends Alert implements View.OnClickListener {
    private int flag;   // 0: 普通布局  其他: 居中布局, 为1时关闭后回调
    private LinearLayout lyContent;
    private com.master.ball.thread.CallBack cb;

    private View window;

    @Override
    protected boolean fillScreen() {
        return true;
    }

    @Override
    protected boolean isAnim() {
        return false;
    }

    /**
     * Numbers 3 to 10 map to their Chinese numerals. 0, 1, 2 and any other value give the "double"
     * character, so 12 would also read as double.
     */
    public String getChinaNum(int num) {
        String strNum;
        switch (num) {
            case 0:
            case 1:
            case 2:
                strNum = "双";
                break;
            case 3:
                strNum = "三";
                break;
            case 4:
                strNum = "四";
                break;
            case 5:
                strNum = "五";
                break;
            case 6:
                strNum = "六";
                break;
            case 7:
                strNum = "七";
                break;
            case 8:
                strNum = "八";
                break;
            case 9:
                strNum = "九";
                break;
            case 10:
                strNum = "十";
                break;
            default:
                strNum = "双";
                break;
        }
        return strNum;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed from the Integer set in open(), so every clicked view must carry an
        // int tag.
        int num = (int) v.getTag();
        // Any button tagged 2 is checked against the fixed cost of 60, including a VIP entry whose
        // multiplier is 2.
        if (num != 2) {
            // Reads the config again at click time and pairs the two arrays by index, so
            // gloryMultipCost must be at least as long as gloryMultip.
            VipConfig vipConfig = CacheMgr.vipConfigCache.getVipConfig(Account.team.getVipLevel());
            int[] gloryMultip = vipConfig.getGloryMultip();
            int[] gloryMultipCost = vipConfig.getGloryMultipCost();
            for (int i = 0; i < gloryMultip.length; i++) {
                if (gloryMultip[i] == num) {
                    // If no entry matches num, no cost check happens and the request is still
                    // sent.
                    int cost = gloryMultipCost[i];
                    // 钻石不够花!
                    if (Account.user.getTreasure() < cost) {
                        controller.openPayAlertWindow();
                        dismiss();
                        return;
                    }
                }
            }
        } else {
            if (Account.user.getTreasure() < 60) {
                controller.openPayAlertWindow();
                dismiss();
                return;
            }
        }
        // The request is sent only if no balance check returned first.
        new DoubleGloryInvoke((short) num).start();
    }

    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    /**
     * A new window is inflated on every call, so the button row starts empty and buttons from an
     * earlier open are not repeated.
     */
    public void open(int flag, com.master.ball.thread.CallBack cb) {
        this.flag = flag;
        this.cb = cb;
        // flag 0 picks the normal layout; any other value picks the centred one.
        if (flag == 0) {
            window = controller.inflate(R.layout.worldboss_multip_glory_alert);
        } else {
            window = controller.inflate(R.layout.worldboss_multip_glory_alert_center);
        }
        lyContent = (LinearLayout) window.findViewById(R.id.content_ly);

        window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);

        // 加入2倍荣耀
        FrameLayout firstItemLy = (FrameLayout) controller.inflate(R.layout.worldboss_multip_glory_btn);
        TextView tvMultiples = (TextView) firstItemLy.findViewById(R.id.multiples);
        tvMultiples.setText(getChinaNum(2) + "倍荣耀");
        TextView tvCost = (TextView) firstItemLy.findViewById(R.id.cost);
        tvCost.setText("60");
        lyContent.addView(firstItemLy);
        ViewGroup multipGloryBtn = (ViewGroup) firstItemLy.findViewById(R.id.multip_glory_btn);
        multipGloryBtn.setOnClickListener(this);
        // Tag 2 marks the base button, which onClick prices at 60.
        multipGloryBtn.setTag(2);

        // 根据vip加载配置
        if (Account.team.getVipLevel() > 0) {
            VipConfig vipConfig = CacheMgr.vipConfigCache.getVipConfig(Account.team.getVipLevel());
            int[] gloryMultip = vipConfig.getGloryMultip();
            int[] gloryMultipCost = vipConfig.getGloryMultipCost();
            for (int i = 0; i < gloryMultip.length; i++) {
                // A 0 ends the list: for {3, 5, 0, 0} two extra buttons are added, for three- and
                // five-fold glory.
                if (gloryMultip[i] == 0)
                    break;

                FrameLayout itemLy = (FrameLayout) controller.inflate(R.layout.worldboss_multip_glory_btn);
                TextView tvItemMultip = (TextView) itemLy.findViewById(R.id.multiples);
                tvItemMultip.setText(getChinaNum(gloryMultip[i]) + "倍荣耀");
                TextView tvItemCost = (TextView) itemLy.findViewById(R.id.cost);
                tvItemCost.setText(gloryMultipCost[i] + "");
                lyContent.addView(itemLy);
                ViewGroup multipGloryBtnInner = (ViewGroup) itemLy.findViewById(R.id.multip_glory_btn);
                multipGloryBtnInner.setOnClickListener(this);
                multipGloryBtnInner.setTag(gloryMultip[i]);
            }
        }

        show(window);
    }

    @Override
    protected void doOnDismiss() {
        super.doOnDismiss();
        // With flag 1, cb runs on every dismissal, including the close button and the pay-window
        // path, not only after a purchase.
        if (flag == 1 && cb != null) {
            cb.onCall();
        }
    }


    private class DoubleGloryInvoke extends BaseInvoker {
        short multipNum;

        public DoubleGloryInvoke(short multipNum) {
            this.multipNum = multipNum;
        }

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().doubleGloryUse(multipNum, this);
        }

        @Override
        protected void onOK() {
            // Server time in milliseconds is stored as whole seconds, e.g. 1500 ms becomes 1.
            Account.user.setDoubleGloryUseTime((int) (Config.serverTime() / 1000));
            Account.user.setnDoubleGlory(multipNum);
            // The multiplier goes back through getChinaNum, so the base purchase of 2 reads as
            // double.
            BossMultipGloryAlert.this.controller.alert(getChinaNum(multipNum) + "倍荣耀使用成功");
            BossMultipGloryAlert.this.dismiss();
            // With flag 1 the dismiss above has already run cb (doOnDismiss).
            if (cb != null && flag != 1) {
                cb.onCall();
            }
        }

        @Override
        protected String failMsg() {
            return com.master.ball.config.Config.getController().getUIContext().getString(R.string.load_data_failed);
        }

        @Override
        protected String loadingMsg() {
            return com.master.ball.config.Config.getController().getUIContext().getString(R.string.loading_data);
        }
    }


}
