/*
 * Runs a short timed mini-game in a non-cancelable dialog: open decodes a two-digit code into a
 * mode and an item count, builds random direction prompts and/or tap slots, then plays a
 * three-step countdown before showing the controls. A Handler ticks about every 100 ms and shrinks
 * a progress bar until time runs out or every item is answered. Button presses go through onClick
 * into clickArrow or clickBtn, which share clickIndex, rightCount and extraScore; in the combined
 * mode the direction round must finish before the tap round starts. end picks a win or lose
 * background, doubles the bonus with an animation on a perfect run, and uploadScore sends the
 * final bonus before the dialog closes.
 */
package com.master.ballui.ui.alert;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.WonderfulMomentInvoker;
import com.master.ballui.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 精彩时刻
 */
public class WonderfulMomentAlert extends Alert implements View.OnClickListener {

    public static final short TYPE_1 = 1;//点击方向按钮
    public static final short TYPE_2 = 2;//点击按钮
    public static final short TYPE_3 = 3;//先点击方向按钮，再点击按钮

    /**
     * Set by end and doOnDismiss; once true, onClick ignores presses and updateTimeProgress stops
     * scheduling further ticks.
     */
    private boolean isEnd = false;//用于控制暂停点击事件

    private short type;//类型
    /**
     * Derived in open as code % 10 + 1, so it ranges from 1 to 10 for a non-negative code.
     */
    private short level;//等级（代表题目数量）
    //背景图片
    private int[] wonderful_moment_bg = {
            R.drawable.wonderful_moment_1,
            R.drawable.wonderful_moment_2,
            R.drawable.wonderful_moment_3,
            R.drawable.wonderful_moment_win,
            R.drawable.wonderful_moment_lose
    };

    /**
     * Each entry is a direction code 0..3 (up, down, left, right), which indexes arrowInitList,
     * arrowRightList and arrowWrongList in the same order.
     */
    private List<Integer> arrowList;//本次精彩时刻 方向列表
    private int[] arrowInitList = {
            R.drawable.moment_arrow_up_init,
            R.drawable.moment_arrow_down_init,
            R.drawable.moment_arrow_left_init,
            R.drawable.moment_arrow_right_init
    };

    private int[] arrowRightList = {
            R.drawable.moment_arrow_up_right,
            R.drawable.moment_arrow_down_right,
            R.drawable.moment_arrow_left_right,
            R.drawable.moment_arrow_right_right
    };

    private int[] arrowWrongList = {
            R.drawable.moment_arrow_up_wrong,
            R.drawable.moment_arrow_down_wrong,
            R.drawable.moment_arrow_left_wrong,
            R.drawable.moment_arrow_right_wrong
    };

    /**
     * Filled only to size the tap round: clickBtn compares clickIndex with its size and never
     * reads its values.
     */
    private List<Integer> clickList;//本次精彩时刻 点击列表
    private int[] clickImgList = {
            R.drawable.moment_click_init,//未点击
            R.drawable.moment_click_right,//正确
            R.drawable.moment_click_wrong//错误
    };

    private CallBackParam call;
    private View window;
    private LinearLayout lyArrowList, lyClickList;

    private ImageButton leftBtn, rightBtn, upBtn, downBtn, clickBtn;
    private TextView tvExtraScore;
    private int extraScore;// 额外的加成值
    private int[] countDownImg = {
            R.drawable.moment_count_down1,
            R.drawable.moment_count_down2,
            R.drawable.moment_count_down3
    };

    private ImageView ivAddScore;

    private Animation tranAnim;
    private Handler handler;
    private ImageView progressBar;
    /**
     * Number of timer ticks in one round; at about 100 ms per tick, 50 ticks give roughly five
     * seconds.
     */
    private final int OPERTIMT = 50;
    private int time;//倒计时剩余次数
    private long startTime;//上次刷新进度的时间
    private int clickIndex;//点击计数
    private int rightCount;//答对的次数
    /**
     * Every correct answer adds 2 in modes 1 and 2, and in mode 3 each of the level arrows and
     * level taps adds 1, so a full score is level * 2 in every mode.
     */
    private short maxScore;//最大加成=等级*2
    private int opertTime;
    private ImageView tvPerfect;

    private int countDownIndex;//计数
    private Animation countDownAnim;
    private ImageView ivCountImg;

    public WonderfulMomentAlert() {
        window = controller.inflate(R.layout.wonderful_moment_layout);
        lyArrowList = (LinearLayout) window.findViewById(R.id.arrow_list);
        lyClickList = (LinearLayout) window.findViewById(R.id.click_list);
        leftBtn = (ImageButton) window.findViewById(R.id.arrow_left);
        rightBtn = (ImageButton) window.findViewById(R.id.arrow_right);
        upBtn = (ImageButton) window.findViewById(R.id.arrow_up);
        downBtn = (ImageButton) window.findViewById(R.id.arrow_down);
        ivAddScore = (ImageView) window.findViewById(R.id.addScore);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        downBtn.setOnClickListener(this);

        clickBtn = (ImageButton) window.findViewById(R.id.click_btn);
        clickBtn.setOnClickListener(this);

        /** 额外加成 */
        tvExtraScore = (TextView) window.findViewById(R.id.extraScore);
        ViewUtil.setRichText(tvExtraScore, StringUtil.numFightingTotalScoreStr(0, true));
        extraScore = 0;
        clickIndex = 0;
        rightCount = 0;
        ViewUtil.setGone(ivAddScore);

        // Copied into opertTime, which is the denominator of the progress-bar ratio in
        // updateTimeProgress.
        opertTime = OPERTIMT;

        // Slides the score pop-up upward by twice its own height over 200 ms; the listener hides
        // it again at the end, so each correct answer replays a short float-away.
        tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2);
        tranAnim.setDuration(200);
        tranAnim.setAnimationListener(new AnimUtils.PublicAnim() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtil.setGone(ivAddScore);
            }
        });

        /** 倒计时进度条 */
        handler = new Handler();
        progressBar = (ImageView) window.findViewById(R.id.time_progress);
        FrameLayout.LayoutParams pro = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        // Starting width shown during the countdown; once ticking starts, updateTimeProgress
        // recomputes the width on a 355-unit scale.
        pro.width = (int) (218 * Config.SCALE_FROM_HIGH);
        progressBar.setLayoutParams(pro);
        time = opertTime;

        /** 完美通关 */
        tvPerfect = (ImageView) window.findViewById(R.id.perfect);
        ViewUtil.setGone(tvPerfect);

        // The player cannot back out of the dialog; it closes only through dismiss after the score
        // upload answers.
        dialog.setCancelable(false);

        /** 准备倒计时 */
        countDownIndex = countDownImg.length;
        //动画规则，从大到小
        countDownAnim = new ScaleAnimation(3, 1, 3, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        countDownAnim.setDuration(500);
        countDownAnim.setAnimationListener(new AnimUtils.PublicAnim() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Trace: open shows image [2] and sets the index to 2; the first animation end
                // shows [1] (index 1), the next shows [0] (index 0), and the third end reaches
                // this branch.
                if (countDownIndex == 0) {
                    // After a 500 ms pause the ready screen is hidden, the play area appears and
                    // the first timer tick runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.setGone(window, R.id.ready_ly);
                            ViewUtil.setVisible(window, R.id.click_content_ly);
                            ViewUtil.setVisible(window, R.id.mement_content_ly);
                            ViewUtil.setVisible(tvExtraScore);

                            // Sets the reference for the first delay so the first tick is
                            // scheduled about 100 ms after the controls appear.
                            startTime = System.currentTimeMillis();
                            updateTimeProgress();
                        }
                    }, 500);
                } else {
                    // Reads countDownIndex - 1 before decrementing, so the images run from index 2
                    // down to 0.
                    ViewUtil.setImage(ivCountImg, countDownImg[countDownIndex - 1]);
                    ivCountImg.startAnimation(countDownAnim);
                    countDownIndex--;
                }
            }
        });
        ivCountImg = (ImageView) window.findViewById(R.id.count_down);
    }

    /**
     * 倒计时进度刷新
     */
    private void updateTimeProgress() {
        // Tick chain: each call draws the bar for the current time, posts the next call and
        // decrements time, so time goes from 50 to 0 across 51 draws and the call after that ends
        // the round.
        if (!isEnd) {
            if (time >= 0) {
                FrameLayout.LayoutParams pro = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
                // Width is the remaining fraction times 355 times the screen scale; for example
                // time 25 of 50 gives 0.5 * 355 = 177.5 before scaling and the int cast.
                pro.width = (int) ((time * 1.0 / opertTime) * 355 * Config.SCALE_FROM_HIGH);
                progressBar.setLayoutParams(pro);

                //保证时长一致
                long now = System.currentTimeMillis();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Buttons disabled in open become usable only with the first tick after
                        // the countdown, and each later tick sets them clickable again.
                        setClickable(true);
                        updateTimeProgress();
                    }
                }, 100 - (now - startTime) >= 0 ? 100 - (now - startTime) : 0);
                time--;
                // Reset after posting so the next call measures only the time spent since this
                // tick.
                startTime = System.currentTimeMillis();
            } else {
                end();
            }
        }
    }

    /**
     * The code packs mode and size as tens and ones; for example 32 gives type 3 and level 3, so 3
     * arrows, 3 taps and a full score of 6.
     */
    public void open(short type, CallBackParam call) {
        this.call = call;
        this.type = (short) (type / 10);
        this.level = (short) (type % 10 + 1);
        // The dialog is shown before the lists are filled; the views are added to the layouts
        // already on screen.
        show(window);

        //设置名字背景
        switch (this.type) {
            case TYPE_1:
                ViewUtil.setBackground(window, R.id.name, R.drawable.text_daiqiutupo);
                ViewUtil.setImage(ivAddScore, R.drawable.score_repeat_defend_2);
                initArrowList();
                break;
            case TYPE_2:
                ViewUtil.setBackground(window, R.id.name, R.drawable.text_guanlangaoshou);
                ViewUtil.setImage(ivAddScore, R.drawable.score_repeat_defend_2);
                initClickList();
                break;
            case TYPE_3:
                ViewUtil.setBackground(window, R.id.name, R.drawable.text_kongzhognjieli);
                ViewUtil.setImage(ivAddScore, R.drawable.score_repeat_defend_1);
                initArrowList();
                initClickList();
                break;
        }
        ViewUtil.setBackground(window, R.id.level, "moment_level_num" + level);

        // Mode 3 starts on the direction controls, and clickArrow switches it to the tap controls
        // when the arrows are done.
        if (this.type == TYPE_1 || this.type == TYPE_3) {
            showTypeUI(0); //默认显示方向
        } else {
            showTypeUI(1);
        }

        maxScore = (short) (level * 2); //最大加成值=等级*2
        ViewUtil.setImage(window, wonderful_moment_bg[this.type - 1]);
        // The first countdown image is placed here and the index decremented; the animation
        // listener in the constructor then walks through the rest.
        ViewUtil.setImage(ivCountImg, countDownImg[countDownIndex - 1]);
        countDownIndex--;
        // Keeps all buttons unresponsive during the countdown until the first timer tick turns
        // them back on.
        setClickable(false);
        begin();
    }

    /**
     * 开始倒计时动画
     */
    public void begin() {
        ivCountImg.startAnimation(countDownAnim);
    }

    /**
     * 显示不同类型的界面
     *
     * @param flag 0 显示方向 ，其他 显示点击
     */
    private void showTypeUI(int flag) {
        if (flag == 0) {
            ViewUtil.setVisible(window, R.id.arrow_btn_ly);
            ViewUtil.setVisible(window, R.id.arrow_list);
            ViewUtil.setGone(window, R.id.click_list);
            ViewUtil.setGone(clickBtn);
        } else {
            ViewUtil.setVisible(window, R.id.click_list);
            ViewUtil.setVisible(clickBtn);
            ViewUtil.setGone(window, R.id.arrow_btn_ly);
            ViewUtil.setGone(window, R.id.arrow_list);
        }
    }

    /**
     * 取等级数量的随机方向列表
     */
    private void initArrowList() {
        Random r = new Random();
        arrowList = new ArrayList<Integer>();
        // Builds level random prompts, each kept in arrowList and shown as an unanswered arrow
        // image in the same position of lyArrowList, so child i matches arrowList entry i.
        for (int i = 0; i < level; i++) {
            int arrow = r.nextInt(4); //随机0到3
            ImageView iv = new ImageView(controller.getUIContext());
            iv.setBackgroundDrawable(controller.getDrawableById(arrowInitList[arrow]));
            arrowList.add(arrow);
            lyArrowList.addView(iv);
        }
    }

    /**
     * 初始化点击列表
     */
    private void initClickList() {
        clickList = new ArrayList<Integer>();
        // Adds one blank tap slot per level; clickBtn marks slot clickIndex, so the child order of
        // lyClickList matches clickIndex.
        for (int i = 0; i < level; i++) {
            ImageView iv = new ImageView(controller.getUIContext());
            iv.setBackgroundDrawable(controller.getDrawableById(clickImgList[0]));
            lyClickList.addView(iv);
            clickList.add(1);
        }
    }

    /**
     * 方向按钮
     *
     * @param arrow 0 上  1下  2左   3  右
     */
    private void clickArrow(int arrow) {
        // The bound check stops extra presses from indexing past the list after the last prompt
        // has been answered.
        if (clickIndex < arrowList.size()) { //判断是否越界
            ImageView iv = (ImageView) lyArrowList.getChildAt(clickIndex);
            // The feedback image is taken from the correct direction, so a wrong press shows the
            // expected arrow in its wrong state.
            int correctArrow = arrowList.get(clickIndex);
            if (arrow == correctArrow) {
                ViewUtil.setImage(iv, arrowRightList[correctArrow]);
                rightCount++;
                if (type == TYPE_3) {
                    extraScore += 1;
                } else {
                    extraScore += 2;
                }
                ViewUtil.setRichText(tvExtraScore, StringUtil.numFightingTotalScoreStr(extraScore, true));

                ViewUtil.setVisible(ivAddScore);
                ivAddScore.startAnimation(tranAnim);
            } else {
                ViewUtil.setImage(iv, arrowWrongList[correctArrow]);
            }
            clickIndex++;
        }
        // Runs whether or not a press was counted, so after the last arrow the round moves on at
        // once.
        if (clickIndex == arrowList.size()) {
            if (type == TYPE_3) {//方向完成后切换到点击
                // Resetting clickIndex lets clickBtn reuse the same counter, starting from the
                // first tap slot.
                clickIndex = 0;
                showTypeUI(1);
            } else {
                end(); //游戏结束
            }
        }
    }

    /**
     * 点击按钮点击事件
     */
    private void clickBtn() {
        // Each press within range counts as correct; the only way to miss points in this round is
        // to run out of time.
        if (clickIndex < clickList.size()) {
            ImageView iv = (ImageView) lyClickList.getChildAt(clickIndex);
            ViewUtil.setImage(iv, clickImgList[1]);
            rightCount++;
            if (type == TYPE_3) {
                extraScore += 1;
            } else {
                extraScore += 2;
            }
            ViewUtil.setRichText(tvExtraScore, StringUtil.numFightingTotalScoreStr(extraScore, true));

            ViewUtil.setVisible(ivAddScore);
            ivAddScore.startAnimation(tranAnim);
            clickIndex++;
        }
        // Reaching the slot count ends the round before the timer runs out.
        if (clickIndex == clickList.size()) {
            end();
        }
        // The pop-up is shown and animated on every press, including presses that come after the
        // last slot.
        ViewUtil.setVisible(ivAddScore);
        ivAddScore.startAnimation(tranAnim);
    }

    @Override
    protected int closeBt() {
        return 0;
    }


    /**
     * 游戏结束
     */
    public void end() {
        // Any ticks still queued see this flag and stop, so the timer cannot call end a second
        // time.
        isEnd = true; //设置方向按钮失效
        if (extraScore == 0) {//完全没得分
            ViewUtil.setImage(window, wonderful_moment_bg[4]);
        } else {
            ViewUtil.setImage(window, wonderful_moment_bg[3]);
        }
        //全对
        if ((type == TYPE_1 && rightCount == arrowList.size()) || (type == TYPE_2 && extraScore == maxScore) || (type == TYPE_3 && extraScore == maxScore)) {
            ViewUtil.setVisible(tvPerfect);
            // The perfect animation pulses the banner up to 1.4 times and back, then pulses the
            // score text, and only after both does the bonus double and the upload run.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Animation perfectAnim = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    perfectAnim.setDuration(500);
                    perfectAnim.setRepeatCount(1);
                    perfectAnim.setRepeatMode(Animation.REVERSE);
                    perfectAnim.setAnimationListener(new AnimUtils.PublicAnim() {
                        public void onAnimationEnd(Animation animation) {
                            // Shows the doubled value before the field changes, so the text and
                            // the value sent later agree.
                            ViewUtil.setRichText(tvExtraScore, StringUtil.numFightingTotalScoreStr(extraScore * 2, true));
                            //给予额外加成
                            Animation extraScoreAnim = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            extraScoreAnim.setDuration(500);
                            extraScoreAnim.setRepeatCount(1);
                            extraScoreAnim.setRepeatMode(Animation.REVERSE);
                            extraScoreAnim.setAnimationListener(new AnimUtils.PublicAnim() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    ViewUtil.setRichText(tvExtraScore, StringUtil.numFightingTotalScoreStr(extraScore * 2, true));
                                    // With level at most 10 the bonus is at most 20 before
                                    // doubling and at most 40 after, which fits the byte passed to
                                    // the invoker.
                                    extraScore *= 2;
                                    uploadScore();
                                }
                            });
                            tvExtraScore.startAnimation(extraScoreAnim);
                        }
                    });
                    tvPerfect.startAnimation(perfectAnim);
                }
            });
        } else {
            uploadScore();
        }

    }

    private void uploadScore() {
        // Waits 500 ms so the final screen is visible before the request starts.
        handler.postDelayed(new Runnable() {
            public void run() {
                new WonderfulMomentInvoker(new CallBackParam() {
                    @Override
                    public void onCall(Object... param) {
                        // The caller's callback gets the invoker's result parameters, and the
                        // dialog closes only after this answer arrives.
                        if (call != null) call.onCall(param);
                        dismiss();
                    }
                }, (byte) extraScore).start();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Direction buttons and the tap button are checked separately; each is visible only in its
        // own round.
        if (!isEnd) {  //结束后不再响应点击
            if (v == upBtn) {
                clickArrow(0);
            } else if (v == downBtn) {
                clickArrow(1);
            } else if (v == leftBtn) {
                clickArrow(2);
            } else if (v == rightBtn) {
                clickArrow(3);
            }
            if (v == clickBtn) {
                clickBtn();
            }
        }
    }

    /**
     * Switches every control at once; open disables them during the countdown and each timer tick
     * enables them.
     */
    private void setClickable(boolean isClickable) {
        upBtn.setClickable(isClickable);
        downBtn.setClickable(isClickable);
        leftBtn.setClickable(isClickable);
        rightBtn.setClickable(isClickable);
        clickBtn.setClickable(isClickable);
    }

    @Override
    protected void doOnDismiss() {
        super.doOnDismiss();
        // Stops the tick chain and ignores any remaining input if the dialog is closed by any
        // route.
        isEnd = true;
    }
}
