/*
 * Shows world boss results and lets the player claim the boss reward once. The constructor fills
 * the rank list through WorldBossRankAdapter and shows the player's attack points and glory from
 * Account.user. It also builds a row of reward tiles from the given list. Zero-quantity entries
 * are skipped, then removed from the caller's list in place. The claim button is enabled only if
 * entries remain. A claim starts RewardGetInvoke, which on success hides the row and disables the
 * button but keeps the window open. open() stores a callback that doOnDismiss runs whenever the
 * window closes.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.WorldBossRankItem;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.adapter.WorldBossRankAdapter;

import java.util.List;

public class BossRewardInfoAlert extends Alert implements View.OnClickListener {
    /**
     * Receives the rank list once in the constructor; the list is not refreshed later.
     */
    private WorldBossRankAdapter rankAdapter;
    private ListView lvFightRankList;
    private LinearLayout rewardLy;
    private Button getRewardBtn;

    /**
     * Set by open(); it stays null if the alert is shown another way.
     */
    private com.master.ball.thread.CallBack cb;
    private View window;
    private View blackBg;


    public BossRewardInfoAlert(List<WorldBossRankItem> worldBossRankList, List<ItemData> rewardList) {
        window = controller.inflate(R.layout.worldboss_reward_info);
        lvFightRankList = (ListView) window.findViewById(R.id.fight_rank_list);
        rewardLy = (LinearLayout) window.findViewById(R.id.reward_ly);
        getRewardBtn = (Button) window.findViewById(R.id.get_reward_btn);
        getRewardBtn.setOnClickListener(this);


        rankAdapter = new WorldBossRankAdapter();
        rankAdapter.setContent(worldBossRankList);
        lvFightRankList.setAdapter(rankAdapter);

        blackBg = window.findViewById(R.id.tran_black_bg);
        blackBg.getBackground().setAlpha(150);


        TextView tvMyPoint = (TextView) window.findViewById(R.id.my_point);
        tvMyPoint.setText(Account.user.getBossAttackPoint() + "");

        TextView tvMyGlory = (TextView) window.findViewById(R.id.my_glory);
        tvMyGlory.setText(Account.user.getGlory() + "");

        // Clears the row so only tiles built here are shown.
        rewardLy.removeAllViews();
        ItemData clearItem = null;
        if (rewardList != null && rewardList.size() > 0) {
            for (ItemData itemData : rewardList) {
                // Zero-quantity entries are never drawn. All of them are later removed from the
                // caller's list.
                if (itemData.getType3() == 0) {
                    // Only records that a zero entry exists; which entry it holds does not matter
                    // to the removal below.
                    clearItem = itemData;
                    continue;
                }
                LinearLayout lyItem = (LinearLayout) controller.inflate(R.layout.boss_reward_item);
                // The tile width is 90 and each margin 2, both scaled and truncated. At a scale of
                // 1.5 that gives a 135-pixel width and 3-pixel margins.
                LinearLayout.LayoutParams wmParams = new LinearLayout.LayoutParams((int) (90 * Config.SCALE_FROM_HIGH), LinearLayout.LayoutParams.WRAP_CONTENT);
                wmParams.setMargins((int) (2 * Config.SCALE_FROM_HIGH),
                        (int) (2 * Config.SCALE_FROM_HIGH),
                        (int) (2 * Config.SCALE_FROM_HIGH),
                        (int) (2 * Config.SCALE_FROM_HIGH));
                lyItem.setLayoutParams(wmParams);
                ImageView iv = (ImageView) lyItem.findViewById(R.id.item_img);
                TextView tv = (TextView) lyItem.findViewById(R.id.item_desc);
                Player p;
                Equipment e;
                // Only the listed type1 values get a tile. Other types are neither drawn nor
                // removed, yet they still count toward enabling the claim button.
                switch (itemData.getType1()) {
                    // 球员
                    case 1:
                        // The player is looked up by type2, and the label shows the name followed
                        // by the quantity.
                        p = CacheMgr.playerCache.getProperty(itemData.getType2());
                        new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
                        tv.setText(p.getName() + "×" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;

                    // 装备
                    case 2:
                        // Equipment is looked up by type2 and uses "default_head" as the fallback
                        // image name.
                        e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
                        new ImageViewCallBack(e.getIcon(), "default_head", iv);
                        tv.setText(e.getName() + "×" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;

                    // Types 11 and 12 share the same agreement icon.
                    case 11:
                    case 12:
                        iv.setImageDrawable(controller.getDrawableById(R.drawable.player_agreement));
                        tv.setText("x" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;

                    case 1001:
                        iv.setImageDrawable(controller.getDrawableById(R.drawable.golds));
                        tv.setText("x" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;

                    case 1003:
                        iv.setImageDrawable(controller.getDrawableById(R.drawable.icon_diamond));
                        tv.setText("x" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;

                    case 1008:
                        iv.setImageDrawable(controller.getDrawableById(R.drawable.icon_up_star_stone));
                        tv.setText("x" + itemData.getType3());
                        rewardLy.addView(lyItem);
                        break;
                }
            }
        }

        if (clearItem != null) {
            // Walking backwards keeps the remaining indexes valid while removing. [A(0), B(5),
            // C(0)] loses index 2, then index 0, leaving [B].
            for (int i = rewardList.size() - 1; i >= 0; i--) {
                if (rewardList.get(i).getType3() == 0) {
                    rewardList.remove(i);
                }
            }
        }

        // This is checked after the removal, so a list that held only zero-quantity entries
        // disables the button.
        if (rewardList != null && rewardList.size() > 0) {
            ViewUtil.setVisible(rewardLy);
            getRewardBtn.setEnabled(true);
        } else {
            ViewUtil.setGone(rewardLy);
            getRewardBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Matched by view identity; the button is the only view registered with this listener.
        if (v == getRewardBtn) {
            // 请求领取奖励
            new RewardGetInvoke().start();
        }
    }

    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    /**
     * The callback must be set before the window closes, because doOnDismiss reads it.
     */
    public void open(com.master.ball.thread.CallBack cb) {
        this.cb = cb;
        show(window);
    }


    @Override
    protected void doOnDismiss() {
        super.doOnDismiss();
        // Runs on every dismissal, whether or not the reward was claimed.
        if (cb != null) {
            cb.onCall();
        }
    }

    private class RewardGetInvoke extends BaseInvoker {

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().worldBossRewardGet(this);
        }

        @Override
        protected void onOK() {
            BossRewardInfoAlert.this.controller.alert("领取成功");
            // Hiding the row and disabling the button stops a second claim in this window. The
            // alert stays open, so cb runs only when the player closes it.
            ViewUtil.setGone(rewardLy);
            getRewardBtn.setEnabled(false);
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
