/*
 * Runs the daily work panel, where the player spends treasure to start a job in a scene, waits out
 * a countdown or pays to finish early, and then collects a salary. The shared EverydayWork record
 * drives everything: its statusId (0 idle, 1 working, 2 done) decides which layout
 * refreshWorkWindow draws and which action actionWork takes. A timer task ticks every 1000 ms and,
 * while isCDTime is set, posts UpdateCD to the view's thread. UpdateCD counts timeCD down and
 * switches the record to done when it runs out. Three invokers send requests through GameBiz, and
 * their onOK callbacks update the local record and redraw. Callers use getWindow and show, and
 * must call destory to stop the timer.
 */
package com.master.ballui.ui.window.tabwindow;

import static com.master.ball.utils.StringUtil.getResString;
import static com.master.ball.utils.ViewUtil.bindButton;
import static com.master.ball.utils.ViewUtil.setBackground;
import static com.master.ball.utils.ViewUtil.setHide;
import static com.master.ball.utils.ViewUtil.setRichText;
import static com.master.ball.utils.ViewUtil.setText;
import static com.master.ball.utils.ViewUtil.setVisible;

import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.TimerManager;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.EverydayWork;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.WorkCfg;
import com.master.ballui.model.WorkData;
import com.master.ballui.model.WorkSceneListCfg;
import com.master.ballui.utils.AnimUtils.PublicAnim;

import java.util.List;
import java.util.TimerTask;

public class WorkWindow implements View.OnClickListener {

    private GameController controller;

    private EverydayWork work;
    /**
     * Index of the selected scene; it is both the child index in itemContent and the scene id sent
     * to the server, and it survives redraws.
     */
    private int scenesIndex = 0;
    /**
     * Gates the timer: CDTime posts UpdateCD only while this is true.
     */
    private boolean isCDTime = false;
    /**
     * Seconds left on the current job, in the same unit as the expiry time (server time divided by
     * 1000), because formatElapsedTime expects seconds.
     */
    private long timeCD;
    /**
     * Extra work count from the VIP level's config; stays 0 with no VIP or no config entry.
     */
    private int vipAdd = 0;
    private int allTimes = 0;

    private View workWindow;
    private LinearLayout itemContent;
    private Button btnStartWork;
    private TextView tvAnim;
    private List<WorkSceneListCfg> sceneList;

    private TimerManager timeMgr;
    private Runnable updateCD;
    private TimerTask cdTask;

    public WorkWindow() {
        controller = Config.getController();
        workWindow = controller.inflate(R.layout.layout_work);
        work = Account.everydayData.getWorkData();
        // Resumes a running job's countdown, e.g. expiry 1000 and server time 940000 give 1000 -
        // 940 = 60 seconds; an already expired job gives a negative value, which the first tick
        // treats as finished.
        if (work.getStatusId() == 1) {// 1代表正在工作中
            this.isCDTime = true;
            this.timeCD = work.getExpiresTime() - Config.serverTime() / 1000;
        }

        itemContent = (LinearLayout) workWindow
                .findViewById(R.id.itemContent);
        tvAnim = (TextView) workWindow.findViewById(R.id.tvAnim);
        btnStartWork = (Button) workWindow.findViewById(R.id.btnStartWork);
        bindButton(workWindow, R.id.btnStartWork, this);
        sceneList = CacheMgr.workSceneListCache.getAllWorkScene();

        timeMgr = new TimerManager();
        updateCD = new UpdateCD();
        cdTask = new CDTime();
        // Ticks start at once, but are ignored until isCDTime is set.
        timeMgr.timeAtFixedRate(cdTask, 0, 1000);

        short vip = Account.user.getVipLevel();
        if (vip > 0) {// 有vip
            VipConfig vipCfg = CacheMgr.vipConfigCache.getVipConfig(vip);
            if (vipCfg != null)
                vipAdd = vipCfg.getWorkCountAdd();
        }
        // Daily cap on starts, e.g. vipAdd 2 plus maxWorkTimes 5 gives 7.
        allTimes = vipAdd + WorkCfg.maxWorkTimes;
    }

    @Override
    public void onClick(View v) {
        // Scene items are the children of itemContent and the start button is not, so the button
        // yields -1; a click on the already selected scene fails the id check and does nothing.
        int sceneId = itemContent.indexOfChild(v);
        if (sceneId == -1 || scenesIndex == sceneId) {
            if (v.getId() == R.id.btnStartWork) { // 开始打工
                actionWork();
                return;
            }
        } else {
            selectScene(sceneId);
        }
    }

    private void canvasFree() {
        itemContent.removeAllViews();
        for (int i = 0; i < sceneList.size(); i++) {
            View v = controller
                    .inflate(R.layout.layout_work_scene_item);
            WorkSceneListCfg scene = sceneList.get(i);
            setBackground(v, R.id.ivScene, scene.getImgName());
            // Scene i pairs with entry i of the level's work data by position, so that list needs
            // at least as many entries as sceneList.
            WorkData workData = CacheMgr.workDataCache.getWorkData(Account.user
                    .getLevel());
            ItemData itemData = workData.getData().get(i);
            setText(v, R.id.tvCost, getResString(R.string.cost_treasure).replace(
                    "[xxx]", itemData.getType2() + ""));
            setText(v, R.id.tvGet, getResString(R.string.get_salary).replace("[xxx]",
                    itemData.getType3() + ""));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Every item except the first gets a 30 px left gap.
            if (i > 0)
                params.setMargins(30, 0, 0, 0);

            // The tag carries the item's cost and salary so actionWork can read them from the
            // selected child.
            v.setTag(itemData);
            v.setOnClickListener(this);
            itemContent.addView(v, params);
        }
    }

    private void canvasWorking() {
        itemContent.removeAllViews();
        // While working, only the active scene is drawn; UpdateCD fills its tvWorkingTime with the
        // countdown.
        View v = controller
                .inflate(R.layout.layout_work_scene_item);
        WorkSceneListCfg scene = CacheMgr.workSceneListCache.getWorkSceneCfg(work
                .getSceneId());
        setBackground(v, R.id.ivScene, scene.getImgName());
        itemContent.addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    private void canvasWorkDone() {
        itemContent.removeAllViews();
        View v = controller
                .inflate(R.layout.layout_work_scene_item);
        WorkSceneListCfg scene = CacheMgr.workSceneListCache.getWorkSceneCfg(work
                .getSceneId());
        setBackground(v, R.id.ivScene, scene.getImgName());
        setText(v, R.id.tvWorkingTime, getResString(R.string.done_work));
        itemContent.addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    public View getWindow() {
        return workWindow;
    }

    public void show() {
        refreshWorkWindow();
    }

    private void refreshWorkWindow() {
        // Fills the XXX, YYY, ZZZ and AAA placeholders with used count, daily cap, VIP level and
        // VIP bonus.
        setText(
                workWindow,
                R.id.tvLeaveWorkNum,
                getResString(R.string.remain_work_number)
                        .replace("XXX", String.valueOf(work.getTimesRemainNum()))
                        .replace("YYY", String.valueOf(allTimes)).replace("ZZZ", String.valueOf(Account.user.getVipLevel()))
                        .replace("AAA", String.valueOf(vipAdd)));
        setText(
                workWindow,
                R.id.tvTrea,
                getResString(R.string.leave_treasure).replace("[xxx]",
                        Account.user.getTreasure() + ""));
        // timesRemainNum is incremented on each successful start, so it counts starts used; the
        // button hides only when the cap is reached and no job is pending.
        if ((work.getTimesRemainNum() == allTimes)
                && work.getStatusId() == 0) {// 次数用完
            setHide(btnStartWork);
        } else {
            setVisible(btnStartWork);
        }
        if (work.getStatusId() == 0) {// 0代表空闲
            canvasFree();
            // Reapplies the previous selection, because canvasFree rebuilt the children
            // unselected.
            selectScene(scenesIndex);
            btnStartWork.setText(getResString(R.string.start_work));
        } else if (work.getStatusId() == 1) {// 1代表正在工作中
            // The scene id becomes the index, which workEndAnim later uses to look up the salary
            // in the level's data list.
            scenesIndex = work.getSceneId();
            canvasWorking();
            btnStartWork.setText(getResString(R.string.imm_over_work));
        } else if (work.getStatusId() == 2) {// 2代表完成
            canvasWorkDone();
            scenesIndex = work.getSceneId();
            btnStartWork.setText(getResString(R.string.get_work_salary));
        }
    }

    private void actionWork() {
        if (work.getStatusId() == 0) {
            // 空闲，可以开始
            final ItemData itemData = (ItemData) itemContent
                    .getChildAt(scenesIndex).getTag();
            controller.confirm(getResString(R.string.buyCostTreasure).replace(
                    "XXX", itemData.getType2() + ""), new CallBack() {
                @Override
                public void onCall() {
                    // Treasure is checked only after the player confirms; if it is short, the pay
                    // window opens and no request is sent.
                    if (Account.user.getTreasure() < itemData.getType2()) {
                        controller.openPayAlertWindow();
                    } else {
                        new StartWorkInvoker((short) scenesIndex).start();
                    }
                }
            }, null);
        } else if (work.getStatusId() == 1) {
            // 正在工作，立刻完成
            controller.confirm(
                    getResString(R.string.imm_end_work_cost)
                            .replace("[xxx]",
                                    WorkCfg.costCompletedImm + ""), new CallBack() {
                        @Override
                        public void onCall() {
                            if (Account.user.getTreasure() < WorkCfg.costCompletedImm) {
                                controller.openPayAlertWindow();
                            } else {
                                new CompletedImmWorkInvoker().start();
                            }
                        }
                    }, null);
        } else if (work.getStatusId() == 2) {
            // 完成，领取工资
            new GetWorkSalaryInvoker().start();
        }
    }

    /**
     * Marks exactly one child selected and clears the rest; an index with no child leaves all of
     * them unselected.
     */
    private void selectScene(int sceneId) {
        this.scenesIndex = sceneId;
        for (int i = 0; i < itemContent.getChildCount(); i++) {
            if (i == sceneId) {
                itemContent.getChildAt(i).setSelected(true);
            } else {
                itemContent.getChildAt(i).setSelected(false);
            }
        }
    }

    private class UpdateCD implements Runnable {

        @Override
        public void run() {
            // The post-decrement compares the old value, e.g. 1 passes and shows 0:00, and the
            // next tick goes to the else branch.
            if (timeCD-- > 0) {
                setText(
                        workWindow,
                        R.id.tvWorkingTime,
                        getResString(R.string.remain_time)
                                + DateUtils.formatElapsedTime(timeCD));
            } else {
                // An idle record has nothing to finish, so the tick stops here.
                if (work.getStatusId() == 0)// 空闲状态
                    return;

                isCDTime = false;
                // Resets the -1 left by the decrement, and the done state is set only locally,
                // with no server call.
                timeCD = 0;
                // Status 2 makes refreshWorkWindow draw the done layout and the salary button.
                work.setStatusId((short) 2);// 完成状态
                refreshWorkWindow();
            }
        }
    }

    private class CDTime extends TimerTask {
        @Override
        public void run() {
            // This runs on the timer thread, so the UI update is posted to the view's thread.
            if (isCDTime) {
                workWindow.post(updateCD);
            }
        }
    }

    public short getRemainTime() {
        return work.getTimesRemainNum();
    }

    /**
     * Replaces the shared record and restarts the countdown only for a running job; for other
     * statuses isCDTime and timeCD keep their values, and nothing is redrawn until show is called.
     */
    public void setWork(EverydayWork work) {
        this.work = work;
        if (work.getStatusId() == 1) {// 1代表正在工作中
            this.isCDTime = true;
            this.timeCD = work.getExpiresTime() - Config.serverTime() / 1000;
        }
    }

    /**
     * Shared end step for finishing early and collecting salary, which stops the countdown, shows
     * the salary of the scene at scenesIndex, returns the record to idle and redraws.
     */
    private synchronized void workEndAnim() {
        timeCD = 0;
        isCDTime = false;
        WorkData workData = CacheMgr.workDataCache.getWorkData(Account.user
                .getLevel());
        // The salary comes from the same level and index that canvasFree used for the item's "get"
        // text.
        ItemData item = workData.getData().get(scenesIndex);
        setRichText(
                tvAnim,
                "#icon_text_gold#"
                        + StringUtil.numFightingScoreStr(item.getType3(), true));
        // Setting idle before the redraw brings back the scene list for the next job.
        work.setStatusId((short) 0);

        refreshWorkWindow();
        SoundUtil.play(R.raw.sfx_play);

        AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.anim_add_gold);
        tvAnim.startAnimation(anim);
        anim.setAnimationListener(new PublicAnim() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the floating salary text once the animation ends.
                setText(tvAnim, "");
            }
        });
    }

    public void stopTimer() {
        // Nulling the task makes repeated calls harmless.
        if (cdTask != null) {
            cdTask.cancel();
            cdTask = null;
        }
    }

    /**
     * Call this when the window is discarded, because the timer keeps ticking until then.
     */
    public void destory() {
        setText(tvAnim, "");
        stopTimer();
        timeMgr.destoryTimer();
    }

    /**
     * Sends the start request for the chosen scene and, on success, mirrors the server state
     * locally.
     */
    private class StartWorkInvoker extends BaseInvoker {

        private short sceneId;

        public StartWorkInvoker(short sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().setStartWorkMsg(Account.user.getId(), sceneId,
                    this);
        }

        @Override
        protected void onOK() {
            work.setSceneId(sceneId);
            // Counts one more start used toward allTimes.
            work.setTimesRemainNum((short) (work.getTimesRemainNum() + 1));
            work.setStatusId((short) 1);
            // The expiry is WorkCfg.time seconds from now, and the countdown starts at the same
            // full duration, e.g. 3600 seconds shows 59:59 on the first tick.
            work.setExpiresTime(Config.serverTime() / 1000 + WorkCfg.time);
            timeCD = WorkCfg.time;
            // Enabling the countdown last means the first posted tick already sees the new timeCD.
            isCDTime = true;
            refreshWorkWindow();
        }

        @Override
        protected String failMsg() {
            return getResString(R.string.start_work_fail);
        }

        @Override
        protected String loadingMsg() {
            return getResString(R.string.start_work_loading);
        }
    }

    /**
     * Pays to end the running job early; success goes straight to the salary animation and idle,
     * skipping the done state.
     */
    private class CompletedImmWorkInvoker extends BaseInvoker {

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().sendCompletedImmWork(Account.user.getId(), this);
        }

        @Override
        protected void onOK() {
            workEndAnim();
        }

        @Override
        protected String failMsg() {
            return getResString(R.string.complete_work_fail);
        }

        @Override
        protected String loadingMsg() {
            return getResString(R.string.complete_work_loading);
        }
    }

    /**
     * Collects the salary of a job in the done state and returns the record to idle through
     * workEndAnim.
     */
    private class GetWorkSalaryInvoker extends BaseInvoker {

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().getWorkSalary(Account.user.getId(), this);
        }

        @Override
        protected void onOK() {
            workEndAnim();
        }

        @Override
        protected String failMsg() {
            return getResString(R.string.get_work_salary_fail);
        }

        @Override
        protected String loadingMsg() {
            return getResString(R.string.get_work_salary_loading);
        }
    }

}
