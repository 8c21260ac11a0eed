/*
 * Builds view animations for the UI. Static initializers create six shared slide animations and a
 * looping five-frame gold animation once; the other methods create a new animation on each call.
 * setAnimation maps a type constant to one of the shared slide-in animations, rewinds it and
 * attaches it to a view. The get*Animation methods return new translate or scale animations for
 * callers to use. Both static blocks run when the class is first used, so any first call also
 * loads the gold frames through Config.getController(), which must be ready by then.
 */
package com.master.ballui.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.master.ball.config.Config;

/**
 * 动画工具类
 */
public class AnimUtils {

    public final static int LEFT_IN = 1001;
    public final static int RIGHT_IN = 1002;					//水平移动进入动画
    public final static int LEFT_OUT = 1003;
    public final static int RIGHT_OUT = 1004;
    public final static int TOP_IN = 1005;
    public final static int BOTTOM_IN = 1006;
    /**
     * Has the same value as TOP_IN, so setAnimation and setToolbarAnimation both treat it exactly
     * as TOP_IN.
     */
    public final static int TOOLBAR_ANIMATION = 1005;
    
    /**
     * Listener whose three callbacks all do nothing, so a subclass overrides only the ones it
     * needs.
     */
    public static class PublicAnim implements Animation.AnimationListener{
        
        @Override
        public void onAnimationStart(Animation animation) {
        }
        
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    }
    /**
     * Each field holds one object per direction, and every view it is attached to reuses that
     * object.
     */
    public static Animation leftInAnim;
    public static Animation bottomInAnim;
    public static Animation topInAnim; //平移
    public static Animation rightInAnim;
    public static Animation leftOutAnim;
    public static Animation rightOutAnim;
    static
    {
    	// Offsets are fractions of the view's own size: -1.0 on the Y axis starts the view one
    	// full height above its place, and 0 ends it there, over 300 ms. The other five animations
    	// follow the same pattern on their axis.
    	topInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	topInAnim.setDuration(300);
    	
    	bottomInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	bottomInAnim.setDuration(300);
    	
    	leftInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	leftInAnim.setDuration(300);
    	
    	rightInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	rightInAnim.setDuration(300);
    	
    	leftOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	leftOutAnim.setDuration(300);
    	
    	rightOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	rightOutAnim.setDuration(300);
    }
    public static AnimationDrawable goldAnim;
    static
    {
        goldAnim = new AnimationDrawable();
        // Five frames, anim_gold1.png to anim_gold5.png, each shown for 50 ms, give a 250 ms cycle
        // that repeats because one-shot is turned off.
        for(int i = 1; i < 6; i++)
        {
            Drawable drawable = Config.getController().getDrawable("anim_gold" + i + ".png");
            goldAnim.addFrame(drawable, 50);
        }
        goldAnim.setOneShot(false);
    }

    public static void setJumpAnimation(View view){
        if(view == null){
            return;
        }
        // Moves from 10% of the view's height above its place to 10% below it. With REVERSE and
        // INFINITE, each 300 ms leg plays back the other way, so the view bobs in a 600 ms cycle
        // until its animation is cleared.
        Animation movementAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        movementAnimation.setRepeatCount(Animation.INFINITE);
        movementAnimation.setDuration(300);
        movementAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(movementAnimation);
    }

    public static void setToolbarAnimation(View view, int flag){
        if(view == null){
            return;
        }
        TranslateAnimation movementAnimation = null;
        // TOP_IN slides the view in from one width to its right. Any other flag slides it out to
        // the right by its full width. Fill-after stays off, so once the slide ends the view is
        // drawn at its layout place.
        if(TOP_IN == flag)
            movementAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        else
            movementAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        movementAnimation.setDuration(300);
        view.setAnimation(movementAnimation);
    }

    /**
     * 将要实行的动画设置到控件上
     * @param content	动画作用的控件对象
     * @param type		动画类型
     */
    public static void setAnimation(View content, int type)
    {
    	if (content == null)
    	{
    		return;
    	}
    	// reset() and start() rewind the shared instance, so it plays from its beginning on the
    	// view it is now attached to. Other type values, LEFT_OUT and RIGHT_OUT among them, return
    	// without touching the view.
    	switch (type)
    	{
    	case LEFT_IN:
    	    leftInAnim.reset();
    	    leftInAnim.start();
    	    content.setAnimation(leftInAnim);
    	    break;
    	case RIGHT_IN:
    	    rightInAnim.reset();
    	    rightInAnim.start();
    	    content.setAnimation(rightInAnim);
    	    break;
    	case TOP_IN:
    	    topInAnim.reset();
    	    topInAnim.start();
    	    content.setAnimation(topInAnim);
    	    break;
    	case BOTTOM_IN:
    	    bottomInAnim.reset();
    	    bottomInAnim.start();
    		content.setAnimation(bottomInAnim);
    		return;
    	default:
    	    return;
    	}
    }
    
    public static Animation getLeftInAnimation(int duration)
    {
		// Uses absolute pixels, not view-relative offsets. With a screen width of 1080, the view
		// starts 540 px left of its place and slides to it over the given milliseconds.
		TranslateAnimation leftInAnimation = new TranslateAnimation(-Config.screenWidth / 2 , 0, 0, 0);
		leftInAnimation.setDuration(duration);
		leftInAnimation.setFillAfter(false);
		return leftInAnimation;
    }
    
    public static Animation getRightInAnimation(int duration)
    {
		TranslateAnimation rightInAnimation = new TranslateAnimation(Config.screenWidth/ 2 , 0, 0, 0);
		rightInAnimation.setDuration(duration);
		rightInAnimation.setFillAfter(false);
		return rightInAnimation;
    }
    
    /**
     * 获取弹出动画
     * @param duration		动画持续时间
     */
    public static Animation getScaleSmallAnimation(int duration)
    {
    	// Shrinks from four times the view's size to normal size, pivoting on its centre (0.5, 0.5
    	// of its own size).
    	ScaleAnimation animation = new ScaleAnimation(4.0f, 1.0f,
                4.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    	animation.setDuration(duration);
		animation.setFillAfter(false);
		return animation;
    }
    
    public static Animation getBottomInAnimation(int duration)
    {
    	// Starts one full screen height, in pixels, below the view's place and slides up to it.
    	TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, Config.screenHeight, 0);
		translateAnimation.setDuration(duration);
		translateAnimation.setFillAfter(false);
		return translateAnimation;
    }
}
