/*
 * Shows a timed recharge activity: the pay-reward tiers from the activity pay cache, the player's
 * recharge sum and a countdown to the activity's end. getedId is a bit set of claimed tier ids
 * that the adapter receives together with the pay sum. Clicking a row claims that tier unless the
 * backpack is full, and success sets the tier's bit and redraws the list. The countdown is seeded
 * in the constructor and advanced once a second by a Timer started in show(). The Timer runs until
 * stopTimer() or destory() cancels it.
 */
package com.master.ballui.ui.window.tabwindow;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.ActivityPayItem;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.adapter.ActivityPayAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivatePayWindow extends TabWindow {
    
    private com.master.ball.thread.CallBack cb;
    /**
     * Bit i-1 set means tier id i has been claimed; onOK adds bits.
     */
    private int getedId;
    private int paySum;
    private TextView tvPayTotal;
    private ListView listView;
    private List<ActivityPayItem> allConfigItem;
    private ActivityPayAdapter adapter;
    
    private TextView tvRemainTime;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left. Each setCountDown call decrements it while it is positive.
     */
    private int remainTime;
    
    /**
     * Created in the constructor, so timer ticks run on the thread that built the window instead
     * of on the Timer's background thread.
     */
    private Handler handler ;
    private long endTime;

    public ActivatePayWindow(com.master.ball.thread.CallBack cb, int getedId, int paySum) {
        this.cb = cb;
        this.getedId = getedId;
        this.paySum = paySum;

        window = controller.inflate(R.layout.accumlate_pay_layout);
        tvPayTotal = (TextView) window.findViewById(R.id.tvPayTotal);
        
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!DataUtil.isBackpackFull()) {
                    // The tag must be an Integer tier id.
                    int id = (Integer)v.getTag();
                    new ActivityPayGetRewardInvoker(id).start();
                }
            }
        };

        ((ImageView)window.findViewById(R.id.ivTitle)).setBackgroundDrawable(controller.getDrawableById(R.drawable.activity_pay_title));
        
        tvRemainTime = (TextView)window.findViewById(R.id.remainTime);
        listView = (ListView)window.findViewById(R.id.apListView);
        allConfigItem = CacheMgr.activityPayCache.getAllItem();

        adapter = new ActivityPayAdapter(listener, paySum, getedId);
        adapter.setContent(allConfigItem);
        listView.setAdapter(adapter);

        // Uses integer division by ten, so a paySum of 305 shows 30.
        ViewUtil.setText(tvPayTotal,
                                "您已累积充值XXX元".replace("XXX",
                                                new StringBuilder(String.valueOf(paySum / 10)).toString()));
        handler = new Handler();
        // serverTime() is divided by 1000 to match the seconds of endTime. For example, an end of
        // 1000 and a server time of 940000 leave 60 seconds.
        endTime = Account.everydayData.getScheduleData().getData().get(11).getEndTime();
        remainTime = (int)(endTime - Config.serverTime() / 1000L);
        // Draws the first value right away, which also uses up one second before any timer tick.
        setCountDown();
    }
    
    /**
     * Shows the ended text once remainTime is zero or below. Otherwise it formats the remaining
     * seconds and counts down by one.
     */
    private void setCountDown() {
        if (remainTime <= 0) {
            tvRemainTime.setText("(活动已经结束)");
        } else {
            tvRemainTime.setText("(" + StringUtil.getResString(R.string.activity_countdown_alert)
                    + DateUtil.formatTime_(remainTime) + ")");
            remainTime--;
        }
    }
    
    @Override
    public void show() {
        super.show();
        // Cancelling any earlier timer first keeps repeated show() calls from stacking several
        // one-second ticks.
        stopTimer();
        // No timer is started when the activity has already ended. A timer that is already running
        // keeps ticking after zero and just repaints the ended text.
        if (remainTime > 0) {
            timer = new Timer();
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            setCountDown();
                        }
                    });
                }
            };
            // Starts with no delay, then repeats every 1000 ms. The task only posts to the
            // handler, so setCountDown touches the TextView on the handler's thread.
            timer.scheduleAtFixedRate(timerTask, 0L, 1000L);
        }
    }
    
    public void destory() {
        stopTimer();
    }
    
    public void stopTimer() {
        // The null check makes repeated calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    private class ActivityPayGetRewardInvoker extends BaseInvoker{
        private List<ItemData> rewards;
        private int id;
        
        public ActivityPayGetRewardInvoker(int id) {
            this.id = id;
        }

        @Override
        protected void fire() throws GameException {
            rewards = new ArrayList<ItemData>();
            GameBiz.getInstance().activityPayGetReward(rewards, id, this);
        }

        @Override
        protected void onOK() {
            // Sets bit id-1; with getedId 1 and id 3, 1 | 4 gives 5. The adapter receives the new
            // mask before it redraws.
            getedId = getedId | (1 << (id - 1));
            adapter.setGetedId(getedId);
            adapter.notifyDataSetChanged();
            new ItemDataAlert().show(rewards, "获得奖励", null);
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
}
