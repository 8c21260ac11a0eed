/*
 * Shows a full-screen dialog that plays a chained intro animation before a match, then hands the
 * teams and match data to the fight window. open stores the two teams, result and match type,
 * fills both player rows, and show starts the first stage. Each stage's end listener starts the
 * next: background halves slide in, then the V and S images, then both player rows, then a light
 * that grows and spins. When the light's rotation ends, the fight window opens and the dialog is
 * dismissed 50 ms later.
 */
package com.master.ballui.ui.window;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.ball.config.Config;
import com.master.ball.ui.BaseUI;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.Team;
import com.master.ballui.utils.AnimUtils;

public class FightingPreludeAlert extends BaseUI {
	private View window;
	private Dialog dialog;
	private Window win;
	private WindowManager.LayoutParams params;
	private LinearLayout playersLeft;
	private LinearLayout playersRight;
	/**
	 * These four listeners form a chain run in the order bg, vs, players, light, each started from
	 * the end of the previous stage's animation.
	 */
	private Animation.AnimationListener lightListener;
	private Animation.AnimationListener playersListener;
	private Animation.AnimationListener vsListener;
	private Animation.AnimationListener bgListener;
	private ImageView leftInImg;
	private ImageView rightInImg;

	private Team src;
	private Team target;
	private MatchResult result;
	private short matchType;

	public FightingPreludeAlert() {
		window = controller.inflate(R.layout.fight_prelude_window);
		dialog = new Dialog(controller.getUIContext(), R.style.dialog);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// On dismiss the inflated view's drawing cache is released and the reference
				// dropped.
				window.destroyDrawingCache();
				window = null;	
			}
		});
		// swallow all keys while the prelude is playing
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {            
            @Override            
            public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true also blocks Back, so only lightListener closes the dialog.
				return true;
			}  
        });
		playersLeft = (LinearLayout)window.findViewById(R.id.left_players_ly);
		playersRight = (LinearLayout)window.findViewById(R.id.right_players_ly);
		// This is the last stage: the fight window opens with the fields stored by open, and the
		// dismiss is posted 50 ms later so it happens after that window has been opened.
		lightListener = new AnimUtils.PublicAnim(){
			@Override
			public void onAnimationEnd(Animation arg0) {
				((FightWindow)controller.getFightingWindow()).open(src, target, result, matchType);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 50);
			}
		};
		playersListener = new AnimUtils.PublicAnim(){
			@Override
			public void onAnimationEnd(Animation arg0) {
				ViewUtil.setVisible(window, R.id.light_img);
				Handler h = new Handler();
				// Posting defers the light animation to a later pass of the message loop, after
				// light_img has been made visible.
				h.post(new Runnable() {
					@Override
					public void run() {
						AnimationSet animSet = new AnimationSet(true); 
						// Both animations pivot on the view's centre, so the light grows from a
						// point at its middle to eight times its size.
						Animation scaleAnim = new ScaleAnimation(0f, 8f, 0f, 8f,
								Animation.RELATIVE_TO_SELF, .5f,
								Animation.RELATIVE_TO_SELF, .5f);
						Animation rotateAnim = new RotateAnimation(0f, 360f, 
								Animation.RELATIVE_TO_SELF, 0.5f,   
								Animation.RELATIVE_TO_SELF, 0.5f);  
						
						scaleAnim.setDuration(300);                	
						// The rotation runs 280 ms against the scale's 300 ms, and the listener
						// sits on the rotation, so the fight window opens about 20 ms before the
						// scale finishes.
						rotateAnim.setDuration(280);
						animSet.addAnimation(scaleAnim);
						animSet.addAnimation(rotateAnim);
						rotateAnim.setAnimationListener(lightListener);
						window.findViewById(R.id.light_img).startAnimation(animSet);
					}
				});
			}
		};
		vsListener = new AnimUtils.PublicAnim(){
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Each row starts half a screen width off its final spot, e.g. with a screen 800
				// px wide, left at -400 px and right at +400 px, and slides to offset 0.
				TranslateAnimation animLeft = new TranslateAnimation(-Config.screenWidth/2, 0, 0, 0);
				animLeft.setDuration(300);
				animLeft.setFillAfter(false);
				TranslateAnimation animRight = new TranslateAnimation(Config.screenWidth/2, 0, 0, 0);
				animRight.setDuration(300);
				animRight.setFillAfter(false);
				// Only the right animation carries the listener; both last 300 ms, so the next
				// stage starts when both rows have arrived.
				animRight.setAnimationListener(playersListener);
				ViewUtil.setVisible(window, R.id.left_players_ly);
				ViewUtil.setVisible(window, R.id.right_players_ly);
				window.findViewById(R.id.left_players_ly).startAnimation(animLeft);
				window.findViewById(R.id.right_players_ly).startAnimation(animRight);
			}
		};
		bgListener = new AnimUtils.PublicAnim(){
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Same half-screen slide as the player rows, applied to the V and S images; animS
				// alone triggers the next stage since both last 300 ms.
				TranslateAnimation animV = new TranslateAnimation(-Config.screenWidth/2, 0, 0, 0);
				animV.setDuration(300);
				animV.setFillAfter(false);
				TranslateAnimation animS = new TranslateAnimation(Config.screenWidth/2, 0, 0, 0);
				animS.setDuration(300);
				animS.setFillAfter(false);
				animS.setAnimationListener(vsListener);
				ViewUtil.setVisible(window, R.id.v_img);
				ViewUtil.setVisible(window, R.id.s_img);
				window.findViewById(R.id.v_img).startAnimation(animV);
				window.findViewById(R.id.s_img).startAnimation(animS);
			}
		};
		leftInImg = (ImageView)window.findViewById(R.id.left_bg_img);
		leftInImg.setBackgroundDrawable(controller.getDrawableById(R.drawable.fight_prelude_left));
		rightInImg = (ImageView)window.findViewById(R.id.right_bg_img);
		rightInImg.setBackgroundDrawable(controller.getDrawableById(R.drawable.fight_prelude_right));
		LinearLayout.LayoutParams leftInParams = (LinearLayout.LayoutParams) leftInImg.getLayoutParams();
		// Each background half gets a gap of 0.3125 of the screen width on its inner side, e.g.
		// 250 px on an 800 px screen.
		leftInParams.setMargins(0, 0, (int)(Config.screenWidth*0.3125), 0);
		leftInImg.setLayoutParams(leftInParams);
		LinearLayout.LayoutParams rightInParams = (LinearLayout.LayoutParams) rightInImg.getLayoutParams();
		rightInParams.setMargins((int)(Config.screenWidth*0.3125), 0,0, 0);
		rightInImg.setLayoutParams(rightInParams);
		((ImageView)window.findViewById(R.id.v_img)).setBackgroundDrawable(controller.getDrawableById(R.drawable.match_v));
		((ImageView)window.findViewById(R.id.s_img)).setBackgroundDrawable(controller.getDrawableById(R.drawable.match_s));
		((ImageView)window.findViewById(R.id.light_img)).setBackgroundDrawable(controller.getDrawableById(R.drawable.fight_light));
	}

	private void show() {
		// The guard keeps a second open call from restarting the animation chain while the dialog
		// is up.
		if (!dialog.isShowing()) {
			dialog.show();
			win = dialog.getWindow();
			params = win.getAttributes();
			win.setGravity(Gravity.CENTER);
			params.gravity = Gravity.CENTER;
			params.width = Config.screenWidth;
			params.height = Config.screenHeight;
			win.setBackgroundDrawableResource(R.color.transparent);
			// Attributes are set after dialog.show so the window is sized to the full screen with
			// a transparent background.
			win.setAttributes(params);
			win.setContentView(window);

			// The offsets are relative to the view's own width, so the left half starts one full
			// width to the left; fillAfter keeps it in place once it has arrived.
			TranslateAnimation animLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0
						, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animLeftIn.setDuration(300);
			animLeftIn.setFillAfter(true);
			TranslateAnimation animRightIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0
					, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animRightIn.setDuration(300);
			animRightIn.setFillAfter(true);
			// The right half's end starts the chain; both halves last 300 ms.
			animRightIn.setAnimationListener(bgListener);
			
			leftInImg.startAnimation(animLeftIn);
			rightInImg.startAnimation(animRightIn);
		}
	}
	
	public void open(Team src, Team target, MatchResult result, short matchType) {
		// show runs before the fields are stored, but they are only read in lightListener, at the
		// end of the chain after well over a second of animation.
		show();
		this.src = src;
		this.target = target;
		this.result = result;
		this.matchType = matchType;
		setTeamValue();
	}
	
	/**
	 * Expects each team's backpack list to hold at least five items, because indexes 0 to 4 are
	 * read without a size check.
	 */
	private void setTeamValue(){
		// -2 is WRAP_CONTENT for both width and height, shared by all ten cards.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2);
		for(int i=0;i<5;i++){
			BackpackItem item = src.getBackItem().get(i);
			FrameLayout vg = (FrameLayout) controller.inflate(R.layout.player_card_item_small);
			com.master.ballui.utils.DataUtil.setPlayerCardInfo(vg, item);
			com.master.ballui.utils.DataUtil.setSmallStarUI(item.getItemInfo(), (LinearLayout)vg.findViewById(R.id.starLayout));
			playersLeft.addView(vg, params);
		}
		for(int i=0;i<5;i++){
			BackpackItem item = target.getBackItem().get(i);
			FrameLayout vg = (FrameLayout) controller.inflate(R.layout.player_card_item_small);
			com.master.ballui.utils.DataUtil.setPlayerCardInfo(vg, item);
			com.master.ballui.utils.DataUtil.setSmallStarUI(item.getItemInfo(), (LinearLayout)vg.findViewById(R.id.starLayout));
			playersRight.addView(vg, params);
		}
	}
	
	@Override
	protected void forever() {
		controller.isKey(true);
	}
}
