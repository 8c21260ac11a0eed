/*
 * Shows a non-cancelable dialog for a big diamond prize and lets the player claim it or go to
 * recharge. open() stores the data and callback and shows the window. It then takes the first
 * reward entry with type1 1003 and a quantity of at least 1000, and finds the BigWinnerConfig
 * whose bonus range contains that quantity. With that config it fills either the tax-free text or
 * the taxed text with the net amount. Both claim buttons start BigWinnerGetRewardInvoker; on
 * success it dismisses, clears the reward list held in bigWinnerData and runs the callback.
 * bigWinnerData and call are read by that invoker, so open() must run before any claim.
 */
package com.master.ballui.ui.alert;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BigWinnerConfig;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 大奖确认框中奖 领取大奖
 */
public class BinWinnerBingoAlert extends Alert implements View.OnClickListener {

    /**
     * Inflated once in the constructor and reused by every open() call.
     */
    private View window;
    private Button getRewardBtn;
    /**
     * Optional; it runs only after a successful claim.
     */
    private CallBack call;
    /**
     * Kept so the claim success handler can clear the same reward list that open() inspected.
     */
    private BigWinnerData bigWinnerData;

    public BinWinnerBingoAlert() {
        window = controller.inflate(R.layout.big_winner_bingo_alert);
        // Alpha 150 out of 255 leaves the backdrop partly see-through.
        window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
        getRewardBtn = (Button) window.findViewById(R.id.get_reward_btn);
        getRewardBtn.setOnClickListener(this);
        window.findViewById(R.id.recharge_btn).setOnClickListener(this);
        window.findViewById(R.id.get_immediate_btn).setOnClickListener(this);

        // The back key cannot close this dialog, so it is left only through the claim or recharge
        // buttons.
        dialog.setCancelable(false);
    }

    @Override
    protected int closeBt() {
        // Returns 0 instead of a view id, so no close button is named for this alert.
        return 0;
    }

    public void open(BigWinnerData d, CallBack cb) {
        bigWinnerData = d;
        call = cb;

        // The window is shown before its texts are set; the text views are filled afterwards on
        // the already shown window.
        show(window);

        List<ItemData> reward = d.getReward();
        ItemData item = null;
        // The first qualifying entry wins because of the break. If no entry qualifies, neither
        // content block is toggled and no text is set.
        for (ItemData itemData : reward) {
            //钻石 并且产生大奖 >= 1000
            if (itemData.getType1() == 1003 && itemData.getType3() >= 1000) {
                item = itemData;
                break;
            }
        }
        if (item != null) {
            //查询产生的大奖的那个区间
            List<BigWinnerConfig> children = CacheMgr.bigWinnerConfigCache.getAllList();
            BigWinnerConfig winnerConfig = null;
            // There is no break here, so if several bonus ranges contain the amount, the last one
            // in the cache list is used. Both bounds are inclusive: 1500 falls in a range of type1
            // 1000 and type2 1999.
            for (BigWinnerConfig config : children) {
                ItemData awardItem = config.getBonusArea();
                if (item.getType3() >= awardItem.getType1() && item.getType3() <= awardItem.getType2()) {
                    winnerConfig = config;
                }
            }
            if (winnerConfig != null) {
                List<ItemData> taxList = winnerConfig.getTaxes();
                // A VIP level at or past the end of the tax list means no tax. With 3 tax entries,
                // level 3 is tax-free and level 1 pays the rate in taxList.get(1).
                if (Account.team.getVipLevel() >= taxList.size()) {
                    ViewUtil.setVisible(window, R.id.vip_content);
                    ViewUtil.setGone(window, R.id.diaosi_content);
                    String vipRewardTip = "超级大奖";
                    String value = item.getType3() + "";
                    String tail = "钻石，免税！";
                    SpannableStringBuilder builder = new SpannableStringBuilder(vipRewardTip + value + tail);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF2FDF);
                    // Only the digits of the amount are coloured. With a 4-character prefix and
                    // "1500", the span runs from 4 to 8.
                    builder.setSpan(foregroundColorSpan, vipRewardTip.length(), vipRewardTip.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView partyTip = (TextView) window.findViewById(R.id.vip_reward_tip);
                    partyTip.setText(builder);
                } else {
                    ViewUtil.setGone(window, R.id.vip_content);
                    ViewUtil.setVisible(window, R.id.diaosi_content);
                    ItemData tax = taxList.get(Account.team.getVipLevel());
                    // A null tax entry counts as a 0% rate.
                    int taxRate = tax == null ? 0 : tax.getType2();
                    String reward_desc = "超级大奖";
                    String reward_value = "" + item.getType3();
                    String reward_tax_desc = "钻石，缴纳";
                    String reward_tax_value = taxRate + "%";
                    String reward_exract_desc = "税款，可以直接领取钻石";
                    // The net amount is truncated toward zero. 1234 at 15% gives 1048.9, shown as
                    // 1048.
                    String reward_exract_value = "" + (int) (item.getType3() * (100 - taxRate) / 100.0);
                    SpannableStringBuilder builder = new SpannableStringBuilder(reward_desc + reward_value + reward_tax_desc + reward_tax_value + reward_exract_desc + reward_exract_value);
                    ForegroundColorSpan rewardValueSpeSpan = new ForegroundColorSpan(0xFFFF2FDF);
                    builder.setSpan(rewardValueSpeSpan, reward_desc.length(), reward_desc.length() + reward_value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan rewardTaxSpeSpan = new ForegroundColorSpan(0xFFFF2FDF);
                    // Each span starts where the earlier pieces end, so the offsets are running
                    // sums of the piece lengths. This one colours the percentage text, e.g. "20%".
                    builder.setSpan(rewardTaxSpeSpan, reward_desc.length() + reward_value.length() + reward_tax_desc.length(),
                            reward_desc.length() + reward_value.length() + reward_tax_desc.length() + reward_tax_value.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan rewardExSpeSpan = new ForegroundColorSpan(0xFFFF2FDF);
                    // Colours the net amount, which is the last piece of the string.
                    builder.setSpan(rewardExSpeSpan, reward_desc.length() + reward_value.length() + reward_tax_desc.length() + reward_tax_value.length() + reward_exract_desc.length(),
                            reward_desc.length() + reward_value.length() + reward_tax_desc.length() + reward_tax_value.length() + reward_exract_desc.length() + reward_exract_value.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView diaosiTip = (TextView) window.findViewById(R.id.diaosi_reward_tip);
                    diaosiTip.setText(builder);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both claim buttons send the same request, and each click starts a new invoker.
        if (v.getId() == R.id.get_reward_btn || v.getId() == R.id.get_immediate_btn) {
            new BigWinnerGetRewardInvoker().start();
        }
        if (v.getId() == R.id.recharge_btn) {
            // Recharging leaves the prize unclaimed and closes this dialog, so the callback does
            // not run.
            controller.openChargeMoneyWindow();
            dismiss();
        }
    }

    public class BigWinnerGetRewardInvoker extends BaseInvoker {

        private List<ItemData> reward;

        @Override
        protected String failMsg() {
            return StringUtil.getResString(R.string.load_data_failed);
        }

        @Override
        protected void fire() throws GameException {
            // A fresh list is created on every fire and handed to GameBiz together with this
            // invoker.
            reward = new ArrayList<>();
            GameBiz.getInstance().bigWinnerGetReward(reward, this);
        }

        @Override
        protected String loadingMsg() {
            return Config.getController().getResources().getString(R.string.loading_data);
        }

        @Override
        protected void onOK() {
            // Clearing the shared reward list removes the qualifying entry, so a later open() with
            // the same data finds no prize and sets no text.
            BinWinnerBingoAlert.this.dismiss();
            bigWinnerData.getReward().clear();
            if (call != null) {
                call.onCall();
            }
        }

        @Override
        protected void beforeFire() {
        }
    }


}
