/*
 * Lists cached secretary entries under five image tabs in a paged list alert. The selected tab is
 * held in target as a code from 10000 to 10004; tab index i matches code STRONG + i. open rebuilds
 * the tabs, highlights the one for the given code and asks the base class for the first page.
 * getServerData then sorts that code's cached list by smallId and returns it as the page result.
 * Each updateUI reapplies a slide-in layout animation to the list.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Secretar;
import com.master.ballui.ui.adapter.SecretaryAdapter;

import java.util.Collections;
import java.util.Comparator;

/**
 * 秘书弹框类
 */
public class SecretaryAlert extends BaseListAlert{
/** 布局*/
private static final int LAYOUT = R.layout.secretary_list_alert;
/** 总布局缓存 */
private View content;
private LayoutAnimationController createAnim;
/** tip图片 */
private String[] tip = new String[]{"iwant_strong","iwant_gold","iwant_ingot","iwant_contract","gifted"};
private ImageView[] tabs;
private LinearLayout.LayoutParams params;
private LinearLayout table;
/** 记录当前选中 */
private int target;

/**
 * Tab i is STRONG + i; for example, a tag of 3 gives 10003, the contract tab.
 */
public static final int STRONG = 10000;//强化
public static final int GOLD = 10001;//寻金
public static final int INGOT = 10002;//元宝
public static final int CONTRACT = 10003;//合约
public static final int TRAINING = 10004;//培训

@Override
protected void init() {
	// The margins scale with SCALE_FROM_HIGH; for example, at 1.5 they become 15 px left and right
	// and 3 px top and bottom. The same LayoutParams object is shared by every tab.
	content = controller.inflate(LAYOUT);
	ViewUtil.setText(content.findViewById(R.id.alert_title), controller.getResources().getString(R.string.mmTitle));
	table = (LinearLayout) content.findViewById(R.id.tab);
	params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
    		LinearLayout.LayoutParams.WRAP_CONTENT);
	params.setMargins((int)(10 * Config.SCALE_FROM_HIGH), (int)(2 * Config.SCALE_FROM_HIGH), 
			(int)(10 * Config.SCALE_FROM_HIGH), (int)(2 * Config.SCALE_FROM_HIGH));
	configureShort(true);
	this.anim();
}

 /**
  * target must be one of the codes from 10000 to 10004 for a tab to show as pressed. Tabs are
  * built first, then selected, then the first page is loaded for that code.
  */
 public void open(int target){
	 initUI();
	 selectTab(tabs, target);
	 firstPage();
 }

private void  initUI(){
	// Old tabs are removed so that reopening does not add a second row of five.
	table.removeAllViews();
	tabs = new ImageView[tip.length];
	for(int i = 0;i < tip.length; i++) {
    	tabs[i] = new ImageView(controller.getUIContext());
    	table.addView(tabs[i], params);
    	tabs[i].setTag(i);
    	tabs[i].setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				// Clicking the tab that is already selected does nothing. Any other tab switches
				// the code and reloads from the first page.
				int tempId = STRONG + (Integer)v.getTag();
				if (SecretaryAlert.this.target != tempId) {
					selectTab(tabs, tempId);
					SecretaryAlert.this.firstPage();
				}
			}
		});
    }
}

    private void selectTab(ImageView[] tabs, int index){
        this.target = index;
        SoundUtil.play(R.raw.sfx_wheel);
        for(int i=0; i<tabs.length; i++){
            // Converts the code back to a tab position, for example 10002 - 10000 = 2, the ingot
            // tab. A code outside the range highlights no tab.
            if(i == index - 10000){
                tabs[i].setBackgroundDrawable(Config.getController().getDrawable(tip[i]+"_press"));
            }else{
                tabs[i].setBackgroundDrawable(Config.getController().getDrawable(tip[i]));
            }

            tabs[i].setLayoutParams(params);
        }
    }

    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    @Override
    protected ObjectAdapter getAdapter() {
        return new SecretaryAdapter(new CallBack() {
            @Override
            public void onCall() {
                SecretaryAlert.this.dismiss();
            }
        });
    }

    @Override
    protected View getAlertView() {
        return content;
    }

    @Override
    protected int getListResId() {
        return R.id.listView;
    }

    @Override
    protected void getServerData(ResultPage resultPage) throws GameException {
        // 按smallId排序
        Collections.sort(CacheMgr.secretaryCache.getList(target), new Comparator<Secretar>() {
            @Override
            public int compare(Secretar object1, Secretar object2) {
                return object1.getSmallId() - object2.getSmallId();
            }
        });
        resultPage.setResult(CacheMgr.secretaryCache.getList(target));
    }

    @Override
    public void handleItem(Object object) {

    }

    @Override
    protected void updateUI() {
        // The layout animation is set after each base refresh so that the newly loaded rows slide
        // in.
        super.updateUI();
        startAnim();
    }

    protected void startAnim(){
        listView.setLayoutAnimation(createAnim);
    }

    private void anim(){
        AnimationSet set = new AnimationSet(false);
        // Each row starts one of its own widths to the right and slides into place over 250 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(250);
        set.addAnimation(animation);
        createAnim = new LayoutAnimationController(set);
    }
}
