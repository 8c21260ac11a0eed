/*
 * Shows a tab listing every VIP configuration from the cache along with the player's total
 * recharge, and claims a level's free gift when its row is clicked. The click listener skips the
 * request while the backpack is full. Otherwise it starts a ReceivedRewardReq with the clicked
 * level and that level's free gift id. On success the request records the gift ids as received in
 * Account.vipInfo, refreshes the list, shows the rewards and invokes the optional callback.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.VipConfig;
import com.master.ballui.ui.adapter.AccumlatePayAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class AccumlatePayWindow extends TabWindow {
    /**
     * Optional callback; null is allowed and skipped in onOK.
     */
    private com.master.ball.thread.CallBack cb;
    
    private TextView tvPayTotal;
    private ListView listView;
    private List<VipConfig> allConfigItem;
    private AccumlatePayAdapter adapter;

    public AccumlatePayWindow(com.master.ball.thread.CallBack cb) {
        this.cb = cb;

        window = controller.inflate(R.layout.accumlate_pay_layout);
        tvPayTotal = (TextView) window.findViewById(R.id.tvPayTotal);
        View.OnClickListener oneBuylistener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!DataUtil.isBackpackFull()) {
                    // The row tag must be a Short level. It is used both as the request argument
                    // and as the cache key for the free gift id.
                    short buyLevel = (Short) v.getTag();
                    new ReceivedRewardReq(buyLevel, CacheMgr.vipConfigCache.getVipConfig(buyLevel)
                            .getFreeGiftId()).start();
                }
            }
        };

        listView = (ListView) window.findViewById(R.id.apListView);
        allConfigItem = CacheMgr.vipConfigCache.getAllItem();

        adapter = new AccumlatePayAdapter(oneBuylistener);
        adapter.setContent(allConfigItem);
        listView.setAdapter(adapter);

        // Uses integer division by ten, so a recharge count of 1259 shows 125.
        ViewUtil.setText(tvPayTotal,
                "您已累积充值XXX元".replace("XXX",
                            new StringBuilder(String.valueOf(Account.user.getRechargeIngotCount() / 10)).toString()));
    }
    
    private class ReceivedRewardReq extends BaseInvoker{
        private List<ItemData> rewards;
        private short level;
        private int giftId;
        
        public ReceivedRewardReq(short level, int giftId) {
            this.level = level;
            this.giftId = giftId;
        }

        @Override
        protected void fire() throws GameException {
            // A new list per request means the alert shows only this claim's rewards.
            rewards = new ArrayList<ItemData>();
            GameBiz.getInstance().vipOneFreeGiftReceive((short) 2, level, rewards, this);
        }

        @Override
        protected void onOK() {
            // Both the level's charge gift id and its free gift id are stored in the level gift
            // map with value 1 before the adapter refresh, so the redrawn rows see both entries.
            Account.vipInfo.getLevelGift().put(CacheMgr.vipConfigCache.getVipConfig(level).getChargeGiftId(), (short)1);
            new ItemDataAlert().show(rewards, "获得奖励", null);
            Account.vipInfo.getLevelGift().put(giftId, (short)1);
            adapter.notifyDataSetChanged();
            if(cb != null){
                cb.onCall();
            }
        }

        @Override
        protected String failMsg() {
            return controller.getUIContext().getString(R.string.load_data_failed);
        }

        @Override
        protected String loadingMsg() {
            return controller.getUIContext().getString(R.string.loading_data);
        }
    }
    
    @Override
    public void show() {
    	super.show();
    }
}
