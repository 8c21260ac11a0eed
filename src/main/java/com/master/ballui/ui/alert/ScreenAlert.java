/*
 * Presents a filter dialog with star-level checkboxes, position checkboxes, equipment-slot
 * checkboxes and a two-position level switch, and hands the choices to a callback on confirm. open
 * stores the callback, mode flag and location, resets the switch to the high side, rebuilds the
 * selection sets in initcheckbox and then shows the window. After that, one shared checkbox
 * listener keeps three Integer sets in step with the user's toggles, storing array indexes rather
 * than view ids. Confirm dismisses the dialog and passes the sets that fit the mode, plus the
 * switch state, to the callback. The listener and both animations are built once in the
 * constructor and reused on every opening.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.utils.AnimUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 人员/装备的 筛选
 */
public class ScreenAlert extends Alert implements View.OnClickListener{

    /** 人员筛选 */
    public static final short SCREEN_PEOPLE = 0;
    /** 装备筛选 */
    public static final short SCREEN_EQUIPMENT = 1;
    /** 全部 */
    public static final short SCREEN_ALL = 2;
    /**
     * May be null, in which case confirm only dismisses the dialog.
     */
    private CallBackParam callback;
    /**
     * SCREEN_PEOPLE and SCREEN_EQUIPMENT get their own branches; any other value, SCREEN_ALL
     * included, takes the branch that shows and fills both groups.
     */
    private short flag;
    /**
     * A value of -1 starts every box of the chosen group checked and editable. An index (0-4 for
     * people, 0-5 for equipment) checks only that box and locks the whole group. It is read only
     * in the people and equipment modes.
     */
    private byte location;

    // <editor-fold defaultstate="collapsed" desc="成员变量">

    private View window = controller.inflate(R.layout.screen_alert);
    /** 用于记录用户选择的星级 */
    private Set<Integer> starChecked;
    /** 用于记录人员选中项 */
    private Set<Integer> playerChecked;
    /** 用于记录装备选中项 */
    private Set<Integer> equipChecked;
    /** 筛选类型切换的线性布局层 */
    private LinearLayout levelSwitch;
    /** 切换按钮前景 级别低 */
    private ImageView switchFrontLeft;
    /** 切换按钮前景 级别高 */
    private ImageView switchFrontRight;
    /** 切换按钮位置 false左  true右*/
    private boolean isHigh;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="复选框id">

    /** 星级复选框的id */
    private int[] starCheckboxs = new int[]{
            R.id.star1,R.id.star2,R.id.star3,R.id.star4,R.id.star5};
    /** 人员复选框的id */
    private final int[] playerCheckboxs = new  int[] {
        R.id.player_C, R.id.player_PF, R.id.player_SF, R.id.player_SG, R.id.player_PG};
    /** 装备复选框的id */
    private final int[] equipCheckboxs = new int[] {
        R.id.equip_wrister, R.id.player_elbow, R.id.player_clothes,
        R.id.player_knee, R.id.player_head, R.id.player_shoes};
    // </editor-fold>

    /** 复选框的 选中事件 */
    private CompoundButton.OnCheckedChangeListener listener;
    /**
     * Shared by both slide animations. When a slide ends it swaps which foreground image is shown
     * according to isHigh, which onClick has already flipped before the animation starts.
     */
    private Animation.AnimationListener animListener;
    private Animation animToLeft;
    private Animation animToRight;

    /**
     * The constructor wires confirm and the switch to onClick, finds the two switch images, and
     * builds the listener and animations that every later open reuses.
     */
    public ScreenAlert() {
        window.findViewById(R.id.screen_confirm).setOnClickListener(this);
        ((TextView)window.findViewById(R.id.alert_title)).setText(
                controller.getResources().getString(R.string.screen));
        levelSwitch = (LinearLayout)window.findViewById(R.id.level_switch);
        levelSwitch.setOnClickListener(this);
        switchFrontRight = (ImageView)window.findViewById(R.id.switch_front_right);
        switchFrontLeft = (ImageView)window.findViewById(R.id.switch_front_left);

        //复选框事件
        listener = new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the toggled box to its index in the matching id array and adds or removes
                // that index. For example, checking R.id.star3 adds 2 to starChecked. Because the
                // targets are Sets, remove(tag) boxes the int and removes that value, and adding
                // an index that is already present changes nothing.
                int id = buttonView.getId();
                int tag = 0;
                if(id == R.id.star1 || id == R.id.star2 || id == R.id.star3 || id == R.id.star4
                        || id == R.id.star5){
                    //记录 星级选中情况
                    tag = indexOf(id, starCheckboxs);
                    if(isChecked){
                        // Keeps -1 (id not in the array) out of the set.
                        if(tag != -1){
                            starChecked.add(tag);
                        }
                    }else{
                        if(tag != -1){
                            starChecked.remove(tag);
                        }
                    }
                }else if(id == R.id.player_C || id == R.id.player_PF || id == R.id.player_SF
                        || id == R.id.player_SG || id == R.id.player_PG){
                    //记录人员选中情况
                    tag = indexOf(id, playerCheckboxs);

                    if(isChecked){
                        if(tag != -1){
                            playerChecked.add(tag);
                        }
                    }else{
                        if(tag != -1){
                            playerChecked.remove(tag);
                        }
                    }
                }else if(id == R.id.equip_wrister || id == R.id.player_elbow
                        || id == R.id.player_clothes || id == R.id.player_knee
                        || id == R.id.player_head || id == R.id.player_shoes){
                    //记录装备选中情况
                    tag = indexOf(id, equipCheckboxs);

                    if(isChecked){
                        if(tag != -1){
                            equipChecked.add(tag);
                        }
                    }else{
                        if(tag != -1){
                            equipChecked.remove(tag);
                        }
                    }
                }
            }

        };

        // Because this callback runs only when a slide ends, the new image appears once the old
        // one has finished moving, not at the moment of the click.
        animListener = new AnimUtils.PublicAnim(){
            @Override
            public void onAnimationEnd(Animation animation) {
                if(isHigh){
                    ViewUtil.setGone(switchFrontLeft);
                    ViewUtil.setVisible(switchFrontRight);
                }else{
                    ViewUtil.setGone(switchFrontRight);
                    ViewUtil.setVisible(switchFrontLeft);
                }
            }
        };
        // Moves the view 80 * SCALE_FROM_HIGH pixels left over 500 ms, for example 120 px at a
        // scale of 1.5. No fill-after is set, so the view returns to its layout position, and the
        // end listener then hides it.
        animToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -80.0f * Config.SCALE_FROM_HIGH,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animToLeft.setDuration(500);
        animToLeft.setRepeatCount(0);
        animToLeft.setAnimationListener(animListener);

        // The mirror of animToLeft: the left image slides right by the same scaled distance before
        // the listener swaps the images.
        animToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 80.0f * Config.SCALE_FROM_HIGH,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animToRight.setDuration(500);
        animToRight.setRepeatCount(0);
        animToRight.setAnimationListener(animListener);
    }

    /**
     *
     * @param id
     * @param viewsId
     * @return 返回指定的view的id在数组中的位置，未找到返回-1
     */
    private int indexOf(int id, int[] viewsId) {
        // Linear search over the id array. For example, R.id.player_SF in playerCheckboxs gives 2.
        for(int i=0; i < viewsId.length; i++){
            if (id == viewsId[i]){
                return i;
            }

        }
        return -1;
    }

    /**
     * 初始化复选框
     */
    private void initcheckbox() {
        CheckBox checkBox = null;
        // starChecked is the same object across openings and is cleared here, while playerChecked
        // and equipChecked get new sets below in the branch the mode chooses.
        if(starChecked == null){
            starChecked = new HashSet<Integer>();
        }else{
            starChecked.clear();
        }

        // All five stars start checked on every opening. On a second opening the listener is
        // already attached, so setChecked(true) also fires it, which re-adds the same index with
        // no change.
        for(int i=0; i<5; i++){
            starChecked.add(i);
            checkBox = ((CheckBox)window.findViewById(starCheckboxs[i]));
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(listener);
        }

        if(flag == SCREEN_PEOPLE){
            //只显示 人员筛选界面
            ViewUtil.setGone(window, R.id.equipment);
            ViewUtil.setVisible(window, R.id.people);
            // A new set is made for each opening. If the box was already checked, setChecked(true)
            // fires the listener, and setChecked(false) only removes an index that is not present,
            // so the set always ends up matching the boxes.
            playerChecked = new HashSet<Integer>();
            for (int i=0; i<5; i++){
                checkBox = ((CheckBox)window.findViewById(playerCheckboxs[i]));
                checkBox.setClickable(true);
                // With no fixed location, every position is selectable and starts selected.
                if(location == -1){
                    checkBox.setChecked(true);
                    playerChecked.add(i);
                }else{
                    if(location == i){
                        checkBox.setChecked(true);
                        playerChecked.add(i);
                    }else{
                        checkBox.setChecked(false);
                    }
                    // With a fixed location the group is not clickable, so the callback always
                    // receives exactly that one index for this group.
                    checkBox.setClickable(false);
                }
                checkBox.setOnCheckedChangeListener(listener);
            }
        }else if(flag == SCREEN_EQUIPMENT){
            //只显示 装备筛选界面
            ViewUtil.setGone(window, R.id.people);
            ViewUtil.setVisible(window, R.id.equipment);
            // Equipment has six slots, so this loop runs to 6, while the people loop runs to 5.
            equipChecked = new HashSet<Integer>();
            for (int i=0; i<6; i++){
                checkBox = ((CheckBox)window.findViewById(equipCheckboxs[i]));
                checkBox.setClickable(true);
                if(location == -1){
                    checkBox.setChecked(true);
                    equipChecked.add(i);
                }else{
                    if(location == i){
                        checkBox.setChecked(true);
                        equipChecked.add(i);
                    }else{
                        checkBox.setChecked(false);
                    }
                    checkBox.setClickable(false);
                }
                checkBox.setOnCheckedChangeListener(listener);
            }
        }else{
            //显示 人员和装备界面
            ViewUtil.setVisible(window, R.id.people);
            ViewUtil.setVisible(window, R.id.equipment);
            playerChecked = new HashSet<Integer>();
            for (int i=0; i<5; i++){
                playerChecked.add(i);
                checkBox = ((CheckBox)window.findViewById(playerCheckboxs[i]));
                checkBox.setClickable(true);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(listener);
            }
            equipChecked = new HashSet<Integer>();
            for (int i=0; i<6; i++){
                equipChecked.add(i);
                checkBox = ((CheckBox)window.findViewById(equipCheckboxs[i]));
                checkBox.setClickable(true);
                checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(listener);
            }
        }
    }

    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // isHigh is flipped at once, and the slide runs on whichever foreground image is currently
        // showing.
        if(id == R.id.level_switch){
            if(isHigh){
                //是高等级  切换为低等级
                switchFrontRight.startAnimation(animToLeft);
                isHigh = false;
            }else{
                //是低等级 切换为高等级
                switchFrontLeft.startAnimation(animToRight);
                isHigh = true;
            }
        }else if(id == R.id.screen_confirm){
            // The dialog is dismissed before the callback runs, so the callback can open another
            // dialog.
            dismiss();
            if(callback != null){
                // People and equipment modes send three arguments (stars, group set, isHigh),
                // while the combined mode sends four (stars, people, equipment, isHigh).
                if(flag == SCREEN_PEOPLE){
                    callback.onCall(starChecked, playerChecked , isHigh);
                }else if(flag == SCREEN_EQUIPMENT){
                    callback.onCall(starChecked, equipChecked , isHigh);
                }else{
                    callback.onCall(starChecked, playerChecked, equipChecked, isHigh);
                }
            }
        }
    }

    /**
     * Each opening starts with the switch on the high side and isHigh true, whatever was chosen
     * last time. initcheckbox must run before show so that the boxes and sets are ready.
     */
    public void open(CallBackParam callback, short flag, byte location){
        this.callback = callback;
        this.flag = flag;
        this.location = location;
        ViewUtil.setGone(switchFrontLeft);
        ViewUtil.setVisible(switchFrontRight);
        isHigh = true;
        initcheckbox();
        show(window);
    }

}
