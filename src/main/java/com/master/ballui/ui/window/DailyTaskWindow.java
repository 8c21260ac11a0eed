/*
 * Runs the daily-task popup: a row of offered task slots, the star-task round panel, a score bar
 * with a ten-step reward ladder, and action buttons whose visibility depends on whether the
 * focused slot is the accepted task. init inflates the layout, wires listeners, reads prices from
 * the ratio cache and draws everything once, and showUI redraws on each later opening. Every
 * button goes through onClick, which alerts, asks for confirmation, or starts a DailyTaskInvoker
 * with a command code. The invoker's onOK changes the shared Account.dailyTasks object and then
 * redraws the parts that depend on it. selectTaskIndex and lyFocusTaskItem track the focused slot
 * and are reset whenever the task list is rebuilt.
 */
package com.master.ballui.ui.window;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.MsgAlert;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.DailyTaskItem;
import com.master.ballui.model.DailyTaskType;
import com.master.ballui.model.DailyTasks;
import com.master.ballui.model.DailytaskReward;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.SecretaryJump;
import com.master.ballui.ui.alert.DailyTaskIllustration;

import java.util.List;

public class DailyTaskWindow extends PopupWindow implements OnClickListener {
    private ViewGroup window;
    private TextView tvAcceptTaskTimes;
    private TextView tvRefreshFreeTimes;
    private LinearLayout lyRewardList;
    private TextView tvRoundScore;

    private LinearLayout lyTaskList;
    private TextView tvTaskName;
    private TextView tvTaskDesc;
    private Button acceptBtn, refreshBtn, completeBtn, immediatelyBtn, dropBtn, goBtn, receiveRewardBtn;

    private LinearLayout lyStarTask;
    private LinearLayout lyStarList;

    private LinearLayout.LayoutParams itemParams;
    /**
     * Holds the same object as Account.dailyTasks, assigned in init, so every change onOK makes
     * here is a change to the account's task state.
     */
    private DailyTasks taskData;
    private TextView tvRoundIndex;
    private ImageView scoreBar;
    private TextView tvCurScore;
    private ImageView ivTaskRound;
    /**
     * Index into getAcceptTaskList of the focused slot. updateDailyTask sets it to the accepted
     * task, or to 0 when none is accepted, and the slot tap listener sets it on a tap.
     */
    private short selectTaskIndex;
    private OnClickListener listener;
    /**
     * Slot view currently drawn with the focus backgrounds. The tap listener reads it without a
     * null check, so updateDailyTask must have set it before any slot can be tapped.
     */
    private View lyFocusTaskItem;
    private FrameLayout acceptLy;
    private FrameLayout completeLy;
    private ImageView acceptLightBg;
    private ImageView completeLightBg;
    private Animation lightAnim;
    /**
     * Handler used to queue the glow animations instead of starting them inline in updateBtn.
     */
    private Handler hander;
    /**
     * Diamond prices for instant completion and paid refresh, read once in init from the type3
     * field of ratio entries 4 and 3.
     */
    private int immediatelyCost;
    private int refreshCost;
    private TextView illustrationBtn;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            controller.goBack();
        } else if (v.getId() == R.id.btn_receive_task) {
            // Ten finished tasks is the daily cap, the same limit behind the "n/10" counter in
            // updateDailyTask.
            if (taskData.getTaskFinishCount() == 10) {
                controller.alert(resStr(R.string.today_completed_10_count));
            } else {
                // Switching away from an accepted task that already has progress asks first,
                // because that progress is lost. With no accepted task, or zero progress, the
                // accept is sent at once.
                if (taskData.getCurTaskIndex() != -1 && taskData.getCurTaskFinishTimes() > 0) {
                    controller.confirm(resStr(R.string.wheher_giveup_task),
                            new CallBack() {
                                public void onCall() {
                                    // Command 853 with a slot index accepts that slot, and onOK
                                    // makes it the current task with zero progress.
                                    new DailyTaskInvoker((short) 853, selectTaskIndex).start();
                                }
                            }, null);
                } else {
                    new DailyTaskInvoker((short) 853, selectTaskIndex).start();
                }
            }
        } else if (v.getId() == R.id.btn_drop_task) {
            controller.confirm(resStr(R.string.wheher_giveup_curr_task),
                    new CallBack() {
                        public void onCall() {
                            // Same accept/drop command with index -1, which onOK stores as
                            // curTaskIndex, meaning no task is accepted.
                            new DailyTaskInvoker((short) 853, (short) -1).start();
                        }
                    }, null);
        } else if (v.getId() == R.id.btn_immediately_task) {
            String alertString = controller.getResources().getString(R.string.dailytask_immediately_alert);
            // "XXX" in the resource text is the placeholder for the price.
            alertString = alertString.replace("XXX", "" + immediatelyCost);
            controller.confirm(alertString,
                    new CallBack() {
                        public void onCall() {
                            // Balance is checked only after the user confirms. Too few diamonds
                            // opens the pay window and sends no request.
                            if (Account.user.getTreasure() < immediatelyCost) {
                                controller.openPayAlertWindow();
                            } else {
                                // Command 852 with 49 marks a paid instant completion, and only
                                // for 49 does onOK subtract the ratio-4 price from the local
                                // balance.
                                new DailyTaskInvoker((short) 852, (short) 49).start();
                            }
                        }
                    }, null);
        } else if (v.getId() == R.id.btn_complete_task) {//完成按钮
            // Relies on a task being accepted, so getCurTaskIndex is not -1. updateBtn shows the
            // complete button's container only in that case.
            DailyTaskItem item = CacheMgr.dtItemCache.getDailyTaskItem(taskData.getAcceptTaskList().get(taskData.getCurTaskIndex()));
            // Same progress test updateBtn uses to decide whether the complete glow pulses.
            if (taskData.getCurTaskFinishTimes() >= item.getTimes()) {//当前已经接受的任务进度达到要求的数目，"完成"
                // 48 marks a normal completion, so onOK leaves the diamond balance alone.
                new DailyTaskInvoker((short) 852, (short) 48).start();
            } else {
                controller.alert(controller.getResources().getString(R.string.dailytask_count_not_enough));
            }
        } else if (v.getId() == R.id.btn_refresh_task) {
            // Free refreshes are sent without asking. Once none remain, the user must confirm
            // spending refreshCost diamonds, and the balance is checked the same way as for
            // instant completion.
            if (taskData.getFreeRefreshTimes() > 0) {
                new DailyTaskInvoker((short) 851).start();
            } else {
                controller.confirm("是否花费" + refreshCost + "钻石刷新任务", new CallBack() {
                    public void onCall() {
                        if (Account.user.getTreasure() < refreshCost) {
                            controller.openPayAlertWindow();
                        } else {
                            new DailyTaskInvoker((short) 851).start();
                        }
                    }
                }, null);
            }
        } else if (v.getId() == R.id.dailytask_illustration) {
            // Opens the rules dialog, reached from the colored tail of the text set at the end of
            // init.
            new DailyTaskIllustration().open();
        } else if (v.getId() == R.id.dailytask_reward_receive_btn) {
            // Ladder rewards are keyed section*10 + step, with steps 0 to 9. The next step to
            // claim is getRewardReceived()+1, so a value of 9 means this section has nothing left.
            if (taskData.getRewardReceived() == 9) {//已经领完该阶段所有领奖
                controller.alert("已经领取完所有奖励");
            } else {
                // Example: section 1 and received 3 give key 1*10 + 3 + 1 = 14, the fifth step of
                // the second block.
                DailytaskReward reward = CacheMgr.dtRewardCache.getDailytaskReward(taskData.getRewardReceived() + 1 + taskData.getRewardSection() * 10);
                // Only the next step's threshold is checked on the client before the claim request
                // is sent.
                if (reward.getNeedScore() > taskData.getScore()) {//当前分数不足够领取本阶段对应的奖励
                    new MsgAlert().show(controller.getResources().getString(R.string.dailytask_score_not_enough));
                } else {
                    // Command 854 claims a reward. onRecv stores the step returned by the server
                    // in index, and onOK uses it to look up the reward for the alert.
                    new DailyTaskInvoker((short) 854).start();
                }
            }
        } else if (v.getId() == R.id.btn_go) {
            // Go only jumps for the accepted task. selectTask also hides the go button for every
            // other slot.
            if (taskData.getCurTaskIndex() != selectTaskIndex) {
                controller.alert("当前任务不是已接任务");
            } else {
                DailyTaskItem item = CacheMgr.dtItemCache.getDailyTaskItem(taskData.getAcceptTaskList().get(selectTaskIndex));
                // The item's type id gives a DailyTaskType, whose own type code tells
                // SecretaryJump which screen to open.
                short type = CacheMgr.dtTypeCache.getDailyTaskType(item.getType()).getType();
                SecretaryJump.jump(type);
            }
        }
    }

    @Override
    protected void init() {
        // Order matters: views are looked up and the ratio prices read before the draw calls at
        // the end, which read them.
        window = (ViewGroup) controller.inflate(R.layout.layout_dailytask);
        controller.addContent(window);
        taskData = Account.dailyTasks;
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Horizontal margin of 8 units scaled by Config.SCALE_FROM_HIGH. These params are shared
        // by every task slot and star slot added later.
        itemParams.setMargins((int) (8 * Config.SCALE_FROM_HIGH), 0, (int) (8 * Config.SCALE_FROM_HIGH), 0);

        window.findViewById(R.id.btnBack).setOnClickListener(this);

        ivTaskRound = (ImageView) window.findViewById(R.id.task_round);
        lyStarTask = (LinearLayout) window.findViewById(R.id.start_task);
        lyStarList = (LinearLayout) window.findViewById(R.id.ly_startask_items);

        tvAcceptTaskTimes = (TextView) window.findViewById(R.id.accepttask_times);
        tvRefreshFreeTimes = (TextView) window.findViewById(R.id.refresh_free_times);
        illustrationBtn = (TextView) window.findViewById(R.id.dailytask_illustration);
        illustrationBtn.setOnClickListener(this);
        tvTaskName = (TextView) window.findViewById(R.id.task_name);
        tvTaskDesc = (TextView) window.findViewById(R.id.task_desc);
        tvCurScore = (TextView) window.findViewById(R.id.cur_score);

        tvRoundIndex = (TextView) window.findViewById(R.id.round_index);
        tvRoundScore = (TextView) window.findViewById(R.id.round_score);
        lyRewardList = (LinearLayout) window.findViewById(R.id.reward_list);

        scoreBar = (ImageView) window.findViewById(R.id.score_progress_bar);

        lyTaskList = (LinearLayout) window.findViewById(R.id.accept_task_content);


        acceptBtn = (Button) window.findViewById(R.id.btn_receive_task);
        refreshBtn = (Button) window.findViewById(R.id.btn_refresh_task);
        completeBtn = (Button) window.findViewById(R.id.btn_complete_task);
        immediatelyBtn = (Button) window.findViewById(R.id.btn_immediately_task);
        dropBtn = (Button) window.findViewById(R.id.btn_drop_task);
        goBtn = (Button) window.findViewById(R.id.btn_go);
        acceptBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        immediatelyBtn.setOnClickListener(this);
        dropBtn.setOnClickListener(this);
        goBtn.setOnClickListener(this);

        acceptLy = (FrameLayout) window.findViewById(R.id.receive_ly);
        completeLy = (FrameLayout) window.findViewById(R.id.complete_ly);

        acceptLightBg = (ImageView) window.findViewById(R.id.btn_receive_focus_edge);
        completeLightBg = (ImageView) window.findViewById(R.id.btn_complete_focus_edge);

        // type3 of ratio entry 4's ItemData is the instant-completion price. onOK reads the same
        // entry again when deducting it.
        immediatelyCost = ((ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 4).getRatio()).getType3();
        receiveRewardBtn = (Button) window.findViewById(R.id.dailytask_reward_receive_btn);
        receiveRewardBtn.setOnClickListener(this);
        // Pulsing glow: alpha from 0.5 to 1 over one second, reversing and repeating endlessly
        // (-1). Both glow images share this one animation.
        lightAnim = new AlphaAnimation(0.5f, 1.0f);
        lightAnim.setDuration(1000);
        lightAnim.setRepeatCount(-1);
        lightAnim.setRepeatMode(Animation.REVERSE);
        hander = new Handler();
        // Slot tap handler. It moves the focus backgrounds from the old slot to the tapped one,
        // then redraws the detail text and buttons for the tapped index. Tapping the slot that
        // already has focus changes nothing.
        listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != lyFocusTaskItem) {
                    ImageView ivOld = (ImageView) lyFocusTaskItem.findViewById(R.id.daily_task_img);
                    TextView tvOld = (TextView) lyFocusTaskItem.findViewById(R.id.task_score);
                    ivOld.setBackgroundResource(R.drawable.icon_bg);
                    tvOld.setBackgroundResource(R.drawable.circle_bg);

                    ImageView ivNew = (ImageView) v.findViewById(R.id.daily_task_img);
                    TextView tvNew = (TextView) v.findViewById(R.id.task_score);
                    ivNew.setBackgroundResource(R.drawable.icon_bg2);
                    tvNew.setBackgroundResource(R.drawable.circle_focus_bg);

                    lyFocusTaskItem = v;
                    // The tag is the Short slot index set in updateDailyTask, so the cast holds
                    // for every slot in lyTaskList.
                    selectTask((Short) v.getTag());
                    selectTaskIndex = (Short) v.getTag();
                    updateBtn(selectTaskIndex);
                }
            }
        };
        String introduce = StringUtil.getResString(R.string.dailytask_illustration);
        String ruleIntroduce = StringUtil.getResString(R.string.dailytask_click_detail);
        String comStr = introduce + ruleIntroduce;
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(comStr);
        ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFFF00);
        // Only the appended click-detail part gets the color: the span starts at the length of the
        // introduction and runs to the end.
        spBuilder.setSpan(span, introduce.length(), comStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        illustrationBtn.setText(spBuilder);
        refreshCost = ((ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 3).getRatio()).getType3();
        // Called here and after a completion only, since the star round and its finish bits change
        // only then.
        updateStarTask();
        updateAccountInfo();
        updateTaskDetail();
    }

    @Override
    public void showUI() {
        super.showUI();
        // Redraws from taskData and the account balance on every later showing, not only at init.
        updateTaskDetail();
        updateAccountInfo();
    }

    private void updateTaskDetail() {
        // getStarTaskRound is zero-based and the label is one-based: a stored 2 shows "3/4". A
        // value above 4 replaces the label with the all-done text.
        short round = (short) (taskData.getStarTaskRound() + 1);
        if (round > 4) {
            tvRoundIndex.setText(resStr(R.string.today_completeed_star_task));
        } else {
            String str1 = "第 ";
            String strNum = (int) round + "/4";
            String str2 = " 轮明星任务";
            String comStr = str1 + strNum + str2;
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(comStr);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF7CFC00);
            // Span starts after "第 " and covers just the "n/4" part.
            spBuilder.setSpan(span, str1.length(), str1.length() + strNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRoundIndex.setText(spBuilder);
        }
        ItemData starScore;
        // Picks ratio entries 5 to 8 for the current round's reward amount. Round 5 reuses entry 8
        // and any other value falls back to 5, although the label is hidden once round exceeds 4.
        switch (taskData.getStarTaskRound() + 1) {
            case 1:
                starScore = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 5).getRatio();
                break;
            case 2:
                starScore = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 6).getRatio();
                break;
            case 3:
                starScore = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 7).getRatio();
                break;
            case 4:
            case 5:
                starScore = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 8).getRatio();
                break;
            default:
                starScore = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 5).getRatio();
                break;
        }
        if (round > 4) {
            ViewUtil.setGone(tvRoundScore);
        } else {
            ViewUtil.setVisible(tvRoundScore);
            String str1 = resStr(R.string.curr_star_task_rec);
            String strNum = "" + starScore.getType3();
            String str2 = resStr(R.string.dailytask_reward);
            String comStr = str1 + strNum + " " + str2;
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(comStr);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF7CFC00);
            // Highlights only the amount digits between the two resource strings.
            spBuilder.setSpan(span, str1.length(), str1.length() + strNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRoundScore.setText(spBuilder);
        }

        // Rebuilding the list first sets the focus fields. With no accepted task the detail shows
        // slot 0, and updateBtn(-1) puts the buttons in accept mode.
        updateDailyTask();
        short curIndex = taskData.getCurTaskIndex();
        selectTask(curIndex == -1 ? (short) 0 : curIndex);
        updateBtn(curIndex);
        tvCurScore.setText("" + (int) taskData.getScore());
        updateRewardList();
    }

    private void updateRewardList() {
        lyRewardList.removeAllViews();
        // Steps are added from 9 down to 0, so the first child is the highest step. Keys are
        // section*10 + i: section 2 with i = 9 gives 29.
        for (int i = 9; i >= 0; i--) {
            LinearLayout lyItem = (LinearLayout) controller.inflate(R.layout.layout_dailytask_reward_item);
            DailytaskReward reward = CacheMgr.dtRewardCache.getDailytaskReward(taskData.getRewardSection() * 10 + i);
            TextView tvNeedScore = (TextView) lyItem.findViewById(R.id.reward_need_score);
            TextView tvRecieved = (TextView) lyItem.findViewById(R.id.reward_content);
            // Three tiers of text color: steps 7 to 9, steps 4 to 6, and steps 0 to 3.
            if (i >= 7 && i <= 9) {
                tvNeedScore.setTextColor(0xFFFF6511);
                tvRecieved.setTextColor(0xFFFF6511);
            } else if (i >= 4 && i <= 6) {
                tvNeedScore.setTextColor(0xFF36C2FC);
                tvRecieved.setTextColor(0xFF36C2FC);
            } else {
                tvNeedScore.setTextColor(0xFF7BCC53);
                tvRecieved.setTextColor(0xFF7BCC53);
            }
            tvNeedScore.setText("" + (int) reward.getNeedScore());
            // The list row shows only the first ItemData of the reward, while the claim alert in
            // onOK lists all of them.
            ItemData rewardData = reward.getReward().get(0);
            tvRecieved.setText(reward.getReward().get(0).fromTypeCnName() + "*" + rewardData.getType3());

            // Reached and unclaimed steps get the highlight background. Reached and claimed steps
            // get grey text that overrides the tier color. Unreached steps get no background.
            // Example: score 50 and received 3, a step 5 needing 40 is highlighted and a step 2
            // needing 10 is greyed.
            if (taskData.getScore() >= reward.getNeedScore() && taskData.getRewardReceived() < i) {//可以领奖
                lyItem.setBackgroundResource(R.drawable.half_transparent_bg5);
            } else if (taskData.getScore() >= reward.getNeedScore() && taskData.getRewardReceived() >= i) {
                tvNeedScore.setTextColor(0xFFDCDCDC);
                tvRecieved.setTextColor(0xFFDCDCDC);
            } else {
                lyItem.setBackgroundDrawable(null);
            }
            lyRewardList.addView(lyItem);
        }
        // A zero score hides the bar instead of giving it zero height.
        if (taskData.getScore() == 0) {
            ViewUtil.setGone(scoreBar);
        } else {
            ViewUtil.setVisible(scoreBar);
            FrameLayout.LayoutParams pro = (FrameLayout.LayoutParams) scoreBar.getLayoutParams();
            // Height grows linearly: score/130 of 218 units, scaled. A score of 65 at scale 1
            // gives 0.5 * 218 = 109 pixels.
            pro.height = (int) (((taskData.getScore() * 1.0) / 130) * 218 * Config.SCALE_FROM_HIGH);
            scoreBar.setLayoutParams(pro);
        }
    }

    public int getRewardUpgradeLevel(short section) {
        return 999;
    }

    //按钮状态切换
    private void updateBtn(short selectIndex) {
        // Both glows are stopped and hidden first, so after this call at most the one chosen below
        // is pulsing.
        completeLightBg.clearAnimation();
        acceptLightBg.clearAnimation();

        ViewUtil.setGone(acceptLightBg);
        ViewUtil.setGone(completeLightBg);

        short curIndex = taskData.getCurTaskIndex();
        // The focused slot is the accepted task, so completion controls show. Otherwise accept
        // controls show, with refresh and the accept glow only when no task is accepted.
        if (curIndex != -1 && curIndex == selectIndex) {//切换到已接任务，要显示‘完成’、‘立即完成’、‘放弃任务’按钮
            ViewUtil.setGone(acceptLy);
            ViewUtil.setGone(refreshBtn);

            ViewUtil.setVisible(completeLy);
            ViewUtil.setVisible(immediatelyBtn);
            ViewUtil.setVisible(dropBtn);
            // Looks up the accepted task, which here equals selectIndex.
            DailyTaskItem item = CacheMgr.dtItemCache.getDailyTaskItem(taskData.getAcceptTaskList().get(taskData.getCurTaskIndex()));
            // Complete glow shows only when progress has reached the required times, the same test
            // onClick uses before sending a normal completion.
            if (taskData.getCurTaskFinishTimes() >= item.getTimes()) {
                ViewUtil.setVisible(completeLightBg);
                hander.post(new Runnable() {
                    @Override
                    public void run() {
                        completeLightBg.startAnimation(lightAnim);
                    }
                });
            } else {
                completeLightBg.clearAnimation();
                ViewUtil.setGone(completeLightBg);
            }
        } else {
            // Another task is accepted while a different slot has focus: accepting stays possible
            // as a switch, but refresh is hidden.
            if (curIndex != -1) {

                ViewUtil.setGone(refreshBtn);
                ViewUtil.setGone(acceptLightBg);
            } else {
                ViewUtil.setVisible(refreshBtn);
                ViewUtil.setVisible(acceptLightBg);
                hander.post(new Runnable() {
                    @Override
                    public void run() {
                        acceptLightBg.startAnimation(lightAnim);
                    }
                });
            }
            ViewUtil.setVisible(acceptLy);
            ViewUtil.setGone(completeLy);
            ViewUtil.setGone(immediatelyBtn);
            ViewUtil.setGone(dropBtn);
        }
    }

    private void selectTask(short index) {
        List<Integer> taskList = taskData.getAcceptTaskList();
        // index must be valid in the accepted list. Callers pass 0 when no task is accepted, so
        // this needs a non-empty list.
        DailyTaskItem item = CacheMgr.dtItemCache.getDailyTaskItem(taskList.get(index));

        DailyTaskType type = CacheMgr.dtTypeCache.getDailyTaskType(item.getType());
        int finishTime = 0;
        // Only the accepted task shows real progress and the go button. Other slots show 0 against
        // their required count.
        if (taskData.getCurTaskIndex() != -1 && index == taskData.getCurTaskIndex()) {
            finishTime = taskData.getCurTaskFinishTimes();
            ViewUtil.setVisible(goBtn);
        } else {
            ViewUtil.setGone(goBtn);
        }
        // Example: 2 done out of 5 gives "(2/5)", colored after the type name.
        String strTimes = "(" + finishTime + "/" + item.getTimes() + ")";
        SpannableStringBuilder builder = new SpannableStringBuilder(type.getName() + strTimes);
        ForegroundColorSpan span = new ForegroundColorSpan(0xFF7CFC00);
        builder.setSpan(span, type.getName().length(), type.getName().length() + strTimes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTaskName.setText(builder);
        String desc = type.getDesc();
        // Records where the last "XXX" starts before replacing it. The span then covers the
        // inserted count, two characters when times > 9 and one otherwise. "Win XXX games" with 12
        // colors "12".
        int numIndex = desc.lastIndexOf("XXX");
        desc = desc.replace("XXX", "" + item.getTimes());

        SpannableStringBuilder descBuilder = new SpannableStringBuilder(desc);
        ForegroundColorSpan spanDesc = new ForegroundColorSpan(0xFF7CFC00);
        descBuilder.setSpan(spanDesc, numIndex, numIndex + (item.getTimes() > 9 ? 2 : 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTaskDesc.setText(descBuilder);
    }

    private void updateDailyTask() {
        tvRefreshFreeTimes.setText("" + (int) taskData.getFreeRefreshTimes());
        // Shows accepts left as (10 - finished)/10: 3 finished gives "7/10".
        tvAcceptTaskTimes.setText((10 - taskData.getTaskFinishCount()) + "/10");

        //新更新日常任务列表
        lyTaskList.removeAllViews();
        List<Integer> taskList = taskData.getAcceptTaskList();
        // A null list leaves the row empty and the focus fields as they were.
        if (taskList != null) {
            for (short i = 0; i < taskList.size(); i++) {
                DailyTaskItem item = CacheMgr.dtItemCache.getDailyTaskItem(taskList.get(i));
                FrameLayout taskItemLy = (FrameLayout) controller.inflate(R.layout.layout_dailytask_task_item);
                ImageView iv = (ImageView) taskItemLy.findViewById(R.id.daily_task_img);
                TextView tv = (TextView) taskItemLy.findViewById(R.id.task_score);
                iv.setPadding(2, 2, 2, 2);
                DailyTaskType type = CacheMgr.dtTypeCache.getDailyTaskType(item.getType());
                // Focus goes to the accepted task, or to slot 0 when none is accepted. This resets
                // selectTaskIndex and lyFocusTaskItem along with the backgrounds.
                if (taskData.getCurTaskIndex() == i || (taskData.getCurTaskIndex() == -1 && i == 0)) {
                    iv.setBackgroundResource(R.drawable.icon_bg2);
                    tv.setBackgroundResource(R.drawable.circle_focus_bg);
                    lyFocusTaskItem = taskItemLy;
                    selectTaskIndex = i;
                } else {
                    iv.setBackgroundResource(R.drawable.icon_bg);
                    tv.setBackgroundResource(R.drawable.circle_bg);
                }
                iv.setImageDrawable(controller.getDrawable(type.getImg()));
                // The badge shows the item's reward score as an int.
                tv.setText("" + (int) item.getReward());
                lyTaskList.addView(taskItemLy, itemParams);
                // Boxed as Short so the tap listener can cast the tag straight back.
                taskItemLy.setTag(Short.valueOf(i));
                taskItemLy.setOnClickListener(listener);
            }
        }
    }

    /**
     * True when the item's type matches a star task that is not yet finished. Bit i of
     * getStarTaskFinish marks star task i done: with finish 0b101 and list [3, 7, 9], only type 7
     * counts.
     */
    public boolean isStarTask(DailyTaskItem item) {
        List<Short> starList = taskData.getStarTaskList();
        short starFinish = taskData.getStarTaskFinish();
        for (short i = 0; i < starList.size(); i++) {
            if (((1 << i) & starFinish) == 0) {//未完成
                if (item.getType() == starList.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateStarTask() {
        int focusBgId;
        int flagId;
        // Round 0 to 3 chooses the panel background, round image and finished-star icons. Any
        // other value falls through default into case 0's look.
        switch (taskData.getStarTaskRound()) {
            default:
            case 0:
                lyStarTask.setBackgroundResource(R.drawable.gray_bg21);
                ivTaskRound.setBackgroundResource(R.drawable.dailytask_round1);
                focusBgId = R.drawable.icon_star_1;
                flagId = R.drawable.icon_star_flag1;
                break;
            case 1:
                lyStarTask.setBackgroundDrawable(controller.getDrawableById(R.drawable.gray_bg22));
                ivTaskRound.setBackgroundResource(R.drawable.dailytask_round2);
                focusBgId = R.drawable.icon_star_2;
                flagId = R.drawable.icon_star_flag2;
                break;
            case 2:
                lyStarTask.setBackgroundResource(R.drawable.gray_bg23);
                ivTaskRound.setBackgroundResource(R.drawable.dailytask_round3);
                focusBgId = R.drawable.icon_star_3;
                flagId = R.drawable.icon_star_flag3;
                break;
            case 3:
                lyStarTask.setBackgroundResource(R.drawable.gray_bg24);
                ivTaskRound.setBackgroundResource(R.drawable.dailytask_round4);
                focusBgId = R.drawable.icon_star_4;
                flagId = R.drawable.icon_star_flag4;
                break;
        }

        //新更新明星任务列表
        lyStarList.removeAllViews();
        List<Short> starList = taskData.getStarTaskList();
        if (starList != null) {
            for (int i = 0; i < starList.size(); i++) {
                DailyTaskType type = CacheMgr.dtTypeCache.getDailyTaskType(starList.get(i));
                FrameLayout taskItemLy = (FrameLayout) controller.inflate(R.layout.layout_dailytask_task_item);
                ImageView iv = (ImageView) taskItemLy.findViewById(R.id.daily_task_img);
                TextView tv = (TextView) taskItemLy.findViewById(R.id.task_score);
                iv.setImageDrawable(controller.getDrawable(type.getImg()));
                short starFinish = taskData.getStarTaskFinish();
                // Same bitmask as isStarTask. Finished stars use this round's star background and
                // flag with "完", and unfinished ones use the plain backgrounds with "未".
                if (((1 << i) & starFinish) == 0) {
                    iv.setBackgroundResource(R.drawable.icon_bg);
                    tv.setBackgroundResource(R.drawable.circle_bg);
                    tv.setText("未");
                } else {
                    iv.setBackgroundResource(focusBgId);
                    tv.setBackgroundResource(flagId);
                    tv.setText("完");
                }
                lyStarList.addView(taskItemLy, itemParams);
            }
        }
    }

    public void updateAccountInfo() {
        ((TextView) window.findViewById(R.id.treasure_count)).setText("" + Account.user.getTreasure());
    }

    @Override
    protected void destory() {
        // Removes the content view that init added to the controller.
        controller.removeContent(window);
    }

    @Override
    protected View getPopupView() {
        return window;
    }

    /**
     * One invoker per request. cmd picks the GameBiz call in fire, and onOK applies the result to
     * taskData and redraws. index is the slot index for 853, the completion kind 48 or 49 for 852,
     * and the server-returned step for 854.
     */
    public class DailyTaskInvoker extends BaseInvoker {
        short cmd;
        short index;

        public DailyTaskInvoker(short cmd) {
            this.cmd = cmd;
        }

        public DailyTaskInvoker(short cmd, short index) {
            this.cmd = cmd;
            this.index = index;
        }

        @Override
        protected void fire() throws GameException {
            switch (cmd) {
                case 851:
                    GameBiz.getInstance().dailyTaskRefreshReq(Account.user.getId(), taskData, this);
                    break;
                case 853:
                    GameBiz.getInstance().dailyTaskAcceptDropReq(Account.user.getId(), index, this);
                    break;
                case 852:
                    // index is narrowed to a byte, which holds both 48 and 49.
                    GameBiz.getInstance().dailyTaskCompleteReq(Account.user.getId(), (byte) index, taskData, this);
                    break;
                case 854:
                    GameBiz.getInstance().dailyTaskGetReward(Account.user.getId(), this);
                    break;
            }
        }

        @Override
        protected void onRecv(Object... param) {
            if (cmd == 854) {
                // For claims, the first reply parameter is the step just claimed, and it replaces
                // index.
                index = (Short) param[0];
            }
        }

        @Override
        protected void onOK() {
            switch (cmd) {
                case 851:
                    taskData.decreaseFreeRefreshTimes();
                    updateTaskDetail();
                    break;
                case 852:
                    // After completion no task is accepted and focus returns to slot 0. The finish
                    // count and star panel are updated before updateTaskDetail so the counter
                    // shows the new total, and progress is zeroed afterwards.
                    selectTaskIndex = 0;
                    taskData.setCurTaskIndex((short) -1);
                    if (index == 49) {
                        ItemData cost = (ItemData) CacheMgr.dtRatioCache.getDailyTaskRatio((short) 4).getRatio();
                        // Local balance is lowered only for paid instant completion, by the
                        // ratio-4 price read again here.
                        Account.user.setTreasure(Account.user.getTreasure() - cost.getType3());
                    }
                    taskData.increaseTaskFinishCount();
                    updateStarTask();
                    updateTaskDetail();
                    taskData.setCurTaskFinishTimes(0);
                    break;
                case 854:
                    // Local received step moves up by one, and the reward for the alert is then
                    // found by the server's step plus section*10.
                    taskData.setRewardReceived((short) (taskData.getRewardReceived() + 1));
                    DailytaskReward reward = CacheMgr.dtRewardCache.getDailytaskReward(index + taskData.getRewardSection() * 10);
                    List<ItemData> itemList = reward.getReward();
                    String rewardAlert = controller.getUIContext().getString(R.string.dailytask_reward_get);
                    for (ItemData itemData : itemList) {
                        // Each reward item is appended to the alert text as its name followed by
                        // "*" and its count.
                        rewardAlert += itemData.fromTypeCnName() + "*" + itemData.getType3();
                    }
                    controller.alert(rewardAlert);
                    updateRewardList();
                    break;
                case 853:
                    // For a drop, index is -1, so this stores that no task is accepted.
                    taskData.setCurTaskIndex(index);
                    taskData.setCurTaskFinishTimes(0);
                    updateTaskDetail();
                    break;
                case 855:
                    // Moves reward keys on to the next block of ten used by the ladder and claims.
                    taskData.increaseRewardSection();
                    break;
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
}
