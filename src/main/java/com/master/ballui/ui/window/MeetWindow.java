/*
 * Runs the meet-captain screen. Pressing the meet button spends energy and asks the server through
 * MeetInvoker for a ResultMeet. Meanwhile Worker steps a highlight frame around the seven prize
 * icons built by initUI. Once the highlight reaches the server's position it slows down and lands.
 * Then show either starts ChallengeInvoker, opens a player or equipment alert, or runs setView's
 * chained float-text animations for the gains. The click handler, refresh, Worker and the invokers
 * share result, currentIndex, wait_time and runing, and runing switches the spin from its fast
 * phase to its slowing phase.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.Meet;
import com.master.ballui.model.Player;
import com.master.ballui.model.ResultMeet;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.GainPlayerEquipAlert;
import com.master.ballui.ui.guide.Step100004.Step_404;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;
import com.master.ballui.utils.UmengUtil;

/**
 * 会晤队长
 */
public class MeetWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Meet settings for the player's current level, loaded in updateInfo; onClick reads its
	 * consume cost, so updateInfo must have run first.
	 */
	private Meet meet;
	
	private MeetInvoker meetInvoker;
	
	/**
	 * Created fresh on each meet click and filled by MeetInvoker; refresh reads its position while
	 * the spin runs, and show reads its awards.
	 */
	private ResultMeet result;
	
	/**会晤队长页面*/
	private LinearLayout meetLayout;
	
	/**
	 * Image names for the prize slots, one child of meetLayout per entry in this order; its
	 * length, 7, is also the count the highlight wraps at.
	 */
	private String item[] = {"cards", "icon_constract", "golds", "treasure", "refuel", "fight", "icon_up_star_stone"};
	
	/**页面控件图标布局参数*/
	private LinearLayout.LayoutParams params;
	/**
	 * Index of the highlighted slot; it is not reset between spins, so each spin starts where the
	 * last one landed.
	 */
	private int currentIndex = 0;
	/**
	 * Number of slow-down ticks after the target is hit; being twice the slot count, it brings the
	 * highlight two full laps back onto the target.
	 */
	private int stopStep = 14;
	/**
	 * Delay in milliseconds before the next Worker tick; refresh sets it to 50 and the slow-down
	 * phase grows it.
	 */
	private long wait_time = 0;
	
	/**
	 * True during the fast spin; cleared by refresh on reaching the result position or by
	 * MeetInvoker.failMsg, and setView does nothing while it is set.
	 */
	private boolean runing;
	
	private Button meetBtn;
	
	private LinearLayout animText;
	
	/**动画*/
	private AnimationSet animExp, animGold, animIngot;
	
	/**飘文字*/
	private TextView expTv, goldTv,ingotTv, risingStarTv;
	
	private Worker worker = new Worker();
		
	/**
	 * Whether showUI has run since construction or the last destory; decides if showUI replays the
	 * float animation.
	 */
	private boolean isFlag = false;
	
	/**
	 * Passed to the player and equipment gain alert; its onCall replays the float texts with zero
	 * gains.
	 */
	private Call call = new Call();
	
	private ChallengeInvoker challenge = new ChallengeInvoker();
	
	private ViewGroup window;	
	
	public MeetWindow() {
		window = (ViewGroup)controller.inflate(R.layout.meet_window);
		new ImageViewCallBack("title_ouyu", "title_ouyu", (ImageView)window.findViewById(R.id.topTitle));
		ViewUtil.bindButton(window, R.id.btnMainWnd, this);
        ViewUtil.bindButton(window, R.id.btnBack, this);
        meetLayout = (LinearLayout)window.findViewById(R.id.meetLayout);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int)(Config.SCALE_FROM_HIGH * 3);
        params.leftMargin = (int)(Config.SCALE_FROM_HIGH * 3);
        meetBtn = (Button)window.findViewById(R.id.meet);
        meetBtn.setOnClickListener(this);
        
        animText = (LinearLayout)window.findViewById(R.id.animText);
        
        // The float texts are created once here, attached to animText in init and detached in
        // destory.
        expTv = new TextView(controller.getUIContext());
        goldTv = new TextView(controller.getUIContext());
        ingotTv = new TextView(controller.getUIContext());
        risingStarTv = new TextView(controller.getUIContext());
        
        // The same animation resource is loaded three times so each float text owns a separate
        // AnimationSet with its own end listener.
        animExp = (AnimationSet) AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.anim_add_gold);
        animGold = (AnimationSet) AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.anim_add_gold);
        animIngot = (AnimationSet) AnimationUtils.loadAnimation(controller.getUIContext(), R.anim.anim_add_gold);
        
        initUI();

	}
	
	@Override
	protected View getPopupView() {
		return window;
	}
	
	@Override
	protected void destory() {
		runing = false;
		isFlag = false;
		// Detaching the float texts lets init add them again on the next open, since an Android
		// view can have only one parent.
		animText.removeView(expTv);
		animText.removeView(goldTv);
		animText.removeView(ingotTv);
		animText.removeView(risingStarTv);
		controller.removeContent(window);
		controller.openUpgradeTip();
		UmengUtil.getInstance().onPaperEnd("meetwindow");
	}
	
	@Override
	public void showUI() {
		super.showUI();
		// The first show only sets the flag; each later show replays the float texts with zero
		// gains.
		if(isFlag){
			setView(0,(short)0);
		}
		isFlag = true;
		updateAccountInfo();
		UmengUtil.getInstance().onPaperStart("meetwindow");
	}
	
	@Override
	protected void init() {
		controller.addContent(window);
		imageHolder.setBg(window, R.drawable.ball_main_bg1);
		animText.addView(expTv);
		animText.addView(goldTv);
		animText.addView(ingotTv);
		animText.addView(risingStarTv);
		meetBtn.setEnabled(true);
		updateInfo();
	}
	
	public void updateAccountInfo() {
		DataUtil.showGoldAndTrea(window, 0);
	}	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
            controller.goBack();
        }
        if (v.getId() == R.id.btnMainWnd) {
            controller.backMainWindow();
        }
        // The meet button does nothing while the backpack is full; otherwise energy must cover the
        // current meet cost.
        if(v.getId()==R.id.meet && !DataUtil.isBackpackFull()){
        	if(Account.user.getEnergy().getValue() < meet.getConsume()){
        		controller.openPhysicalNotEnough();
        	}else{
	        	// A new ResultMeet per attempt, so the spin reads this attempt's position and not
	        	// the previous one.
	        	result = new ResultMeet();
	        	if(meetInvoker==null){
	        		meetInvoker= new MeetInvoker();
	        	}
	        	meetInvoker.start();
	        	// The button stays disabled until the spin ends; Worker on position -1, setView's
	        	// gold animation end, or an unlisted award type enables it again.
	        	meetBtn.setEnabled(false);
	        	runing = true;
	        	wait_time = 0;
	        	refresh();
        	}
        }
	}
	
	public void updateEnergy() {
		ViewUtil.setText(window, R.id.energy, Account.user.getEnergy().getValue());
	}
	
	/**及时更新所消耗的体力值和获得的资源*/
	private void updateInfo(){
		updateAccountInfo();
		try{
			meet = (Meet)CacheMgr.meetCache.get(Account.user.getLevel());
			ViewUtil.setText(window, R.id.consume, meet.getConsume());
			// The award list must hold at least two entries, in either order: the entry whose
			// type1 is 1001 feeds the golds field and the one with 1002 feeds the exp field.
			ViewUtil.setText(window, R.id.golds, (meet.getAward().get(0).getType1()==1001) ? meet.getAward().get(0).getType3() : meet.getAward().get(1).getType3());
			ViewUtil.setText(window, R.id.exp, (meet.getAward().get(1).getType1()==1002) ? meet.getAward().get(1).getType3() : meet.getAward().get(0).getType3());
		}catch(GameException e){
			controller.alert(e.getMessage());
		}
	}
	
	/**初始化创建页面上的相关控件*/
	private void initUI(){
		FrameLayout layout = null;
		// Children are added in item order, which lets Worker map currentIndex straight to
		// getChildAt.
		for(int i = 0; i < item.length; i ++){
			layout = (FrameLayout)controller.inflate(R.layout.layout_meet_item);
			DataUtil.setImageBmp(layout, R.id.tips, item[i]);
			meetLayout.addView(layout, params);
        }
	}
	
	/**从新开始进行选中动画*/
	private void refresh(){
		// Posts the next tick, then sets the steady 50 ms fast-spin delay, so only the first tick
		// after a click runs with no delay.
		if(runing){
			window.postDelayed(worker, wait_time);
			wait_time = 50;
		}	
		// Stopping the fast phase here still leaves the tick just posted, and that tick starts the
		// slow-down in Worker.
		if(result.getPosition() == currentIndex){
			runing = false;
		}
	}
	
	class Call implements com.master.ball.thread.CallBack{

		@Override
		public void onCall() {
			// Called after a player or equipment gain alert; replays the float texts with zero
			// gains.
			setView(0,(short)0);
		}
		
	}
	
	/**动画线程，根据返回的结果居中抽奖，点亮图标*/
	class Worker implements Runnable{
		ScaleAnimation animation;
		@Override
		public void run() {
			SoundUtil.play(R.raw.task);
            // Time spent in this tick is subtracted from wait_time so the interval between ticks
            // stays near the intended delay.
            long begin = System.currentTimeMillis();
			ViewUtil.setGone(meetLayout.getChildAt(currentIndex).findViewById(R.id.meetframe));
        	currentIndex ++;
        	if(currentIndex == item.length){
        		currentIndex = 0;
        	}
        	ViewUtil.setVisible(meetLayout.getChildAt(currentIndex).findViewById(R.id.meetframe));
			long end = System.currentTimeMillis() - begin;
            wait_time -= end;
			// The fast phase chains through refresh; once runing is false, ticks count i up to
			// stopStep instead.
			if(runing){
				refresh();
        	}else{
        		// Worked example: ticks with i from 1 to 13 each post again, adding 100 ms once i
        		// passes 7 (seven times), so delays grow from about 50 to about 750 ms. The tick
        		// that finds i at 14 also moved the frame, giving 14 moves after the stop, which
        		// lands back on the result position because 14 is a multiple of 7.
        		if(i != stopStep){
        			i ++;
        			if(i > stopStep / 2){
        				wait_time += 100;
        			}
        			window.postDelayed(worker, wait_time);
        		}else{
        			// Resets the counter for the next spin, then scales the landed icon from twice
        			// its size back to normal over 200 ms.
        			i = 1;
        			FrameLayout imageView = (FrameLayout)meetLayout.getChildAt(currentIndex);
        			animation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, 
            				Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f);
            		animation.setDuration(200);
            		imageView.startAnimation(animation);
            		// For position -1 no reward is shown; the frame is hidden and the button
            		// re-enabled.
            		if(result.getPosition() !=-1){
						show();
            		}else{
            			ViewUtil.setGone(meetLayout.getChildAt(currentIndex).findViewById(R.id.meetframe));
            			meetBtn.setEnabled(true);
            		}
				}
        	}
		}
		/**
		 * Counts slow-down ticks, from 1 up to stopStep.
		 */
		private int i = 1;
	}
	
	private void show(){
		// A challenge flag of 1 starts the NPC challenge and skips the awards.
		if(result.getChallengeNPCFlag()==1){
			challenge.start();
		}else if(result.getAward().size()>0){
			for(ItemData item : result.getAward()){
				// Types 1 and 2 open the gain alert for a cached player or equipment; the listed
				// numeric types go to setView with the amount from type3; any other type ends the
				// spin and re-enables the button.
				switch (item.getType1()) {
				case 1:
					Player p = CacheMgr.playerCache.getProperty(item.getType2()) ;
					((GainPlayerEquipAlert)controller.getGainPlayerAlert()).show(p,0,call);
					break;
				case 2:
					Equipment e = CacheMgr.equipmentCache.getEquipment(item.getType2());
					((GainPlayerEquipAlert)controller.getGainPlayerAlert()).show(e,1,call);
					break;
				case 1002:
					setView(item.getType3(),(short)1002);
					break;
				case 1001:
					setView(item.getType3(),(short)1001);
					break;
				case 1003:
					setView(item.getType3(), (short)1003);
					break;
				case 1008:
					setView(item.getType3(), (short)1008);
					break;
				case 1012:
					setView(item.getType3(), (short)1012);
					break;
				default:
					runing = false;
					meetBtn.setEnabled(true);
					break;
				}
			}
		}else{
			setView(0,(short)0);
		}
	}
	
	/**
	 * 动画
	 */
	private void setView(final int number,final short type){
		// Does nothing while the spin is still running.
		if( runing == false){
			ViewUtil.setVisible(expTv);
			ViewUtil.setGone(goldTv);
			ViewUtil.setGone(ingotTv);
			ViewUtil.setGone(risingStarTv);
			String str1 = "";
			String str2 = "";
			// Only 1002 appends a plus amount to the exp text and only 1001 to the gold text,
			// after the base figures read back from the window's fields; e.g. exp field 120 with
			// type 1002 and number 30 shows 120 followed by +30, both formatted by
			// numFightingScoreStr.
			if(type==1002){
				str1 = "+" + StringUtil.numFightingScoreStr(number, true);
			}
			if(type==1001){
				str2 = "+" + StringUtil.numFightingScoreStr(number, true);
			}
			ViewUtil.setRichText(expTv, "#expbig#"+StringUtil.numFightingScoreStr(Integer.valueOf(ViewUtil.getText(window, R.id.exp)), true) + str1);
			ViewUtil.setRichText(goldTv, "#golds#"+StringUtil.numFightingScoreStr(Integer.valueOf(ViewUtil.getText(window, R.id.golds)), true ) + str2);
			expTv.startAnimation(animExp);
			SoundUtil.play(R.raw.sfx_play);
			// When the exp text finishes, the gold text is shown and animated.
			animExp.setAnimationListener(new AnimUtils.PublicAnim(){
				@Override
				public void onAnimationEnd(Animation arg0) {
					ViewUtil.setGone(expTv);
					ViewUtil.setVisible(goldTv);
					goldTv.startAnimation(animGold);
					SoundUtil.play(R.raw.sfx_play);
				}		
			});
			animGold.setAnimationListener(new AnimUtils.PublicAnim(){
				@Override
				public void onAnimationEnd(Animation arg0) {
					ViewUtil.setGone(goldTv);
					// After the gold text, types 1003, 1008 and 1012 each float one more text
					// through animIngot; 1012 reuses expTv.
					if(type==1003){
						ViewUtil.setVisible(ingotTv);
						ViewUtil.setRichText(ingotTv, "#treasure#"+StringUtil.numFightingScoreStr(number, true));					
						ingotTv.startAnimation(animIngot);
						SoundUtil.play(R.raw.sfx_play);
					}
					if(type==1008){
						ViewUtil.setRichText(risingStarTv, "#icon_up_star_stone#"+StringUtil.numFightingScoreStr(number, true));	
						ViewUtil.setVisible(risingStarTv);
						risingStarTv.startAnimation(animIngot);
						SoundUtil.play(R.raw.sfx_play);
					}
					if(type==1012){
						ViewUtil.setRichText(expTv, "#icon_up_star_stone#"+StringUtil.numFightingScoreStr(number, true));	
						ViewUtil.setVisible(expTv);
						expTv.startAnimation(animIngot);
						SoundUtil.play(R.raw.sfx_play);
					}
					
					// Runs guide step 404 only when a guide step is active and the player is below
					// level 5.
					if (Config.stepId != 0 ){
						if (Account.user.getLevel() < 5) {
							new Step_404().run();
						}
					}
					controller.openUpgradeTip();
					// Refreshes cost and gains, since the level may have changed, then allows
					// another meet.
					updateInfo();
					meetBtn.setEnabled(true);
				}		
			});
			// Hides the ingot and rising-star texts once the third animation finishes.
			animIngot.setAnimationListener(new AnimUtils.PublicAnim(){
				@Override
				public void onAnimationEnd(Animation arg0) {
					ViewUtil.setGone(ingotTv);
					ViewUtil.setGone(risingStarTv);
				}		
			});
			// Refreshes the shown cost and gains as the animations start.
			updateInfo();
		}
	}
	
	/**
	 * Lazily creates an empty ResultMeet so the flag can be read before any meet click.
	 */
	public int getNPC(){
		if(result==null){
			result = new ResultMeet();
		}
		return result.getChallengeNPCFlag();
	}
	/**
	 * Starts the NPC challenge; keeps its own MatchResult, separate from the window's result.
	 */
	class ChallengeInvoker extends BaseInvoker {
		private MatchResult result;
		
		@Override
		protected void fire() throws GameException{
			result = new MatchResult();
			GameBiz.getInstance().challengeMeet(Account.user.getId(), result, this);
		}
		
		@Override
		protected void onOK() {
			// The prelude opens with the player's team against the meet's team only when the match
			// data has exactly two entries.
			if(result.getData().length==2){
				((FightingPreludeAlert)MeetWindow.this.controller.getFightingPreludeWindow()).open(Account.team, meet.getTeam(), result, (short)1);
			}
		}
		
		@Override
		protected String failMsg() {
			return controller.getResources().getString(R.string.load_data_failed);
		}
		
		@Override
		protected String loadingMsg() {
			return controller.getResources().getString(R.string.loading_data);
		}
	}
	
	/**
	 * Requests the meet outcome into the window's shared result; onOK is empty because refresh
	 * reads result's position while the spin runs.
	 */
	class MeetInvoker extends BaseInvoker {
		@Override
		protected void fire() throws GameException{
			GameBiz.getInstance().meet(Account.user.getId(), result, this);
		}
		
		@Override
		protected void beforeFire() {
		}
		
		@Override
		protected void onOK() {		
		}
		
		@Override
		protected String failMsg() {
			// A failed request ends the fast spin, so Worker slows down and lands as it would on
			// success.
			runing = false;
			return StringUtil.getResString(R.string.load_data_failed);
		}
		
		@Override
		protected String loadingMsg() {
			return null;
		}
	}
	
}
