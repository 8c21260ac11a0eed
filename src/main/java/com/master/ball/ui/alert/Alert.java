/*
 * Base for dialogs. The constructor builds a Dialog that ignores outside touches, and show(View)
 * sizes, animates and fills its window, wires an optional close button and sets a dismiss
 * listener. Subclasses tune this through small overridable hooks. isShow tracks visibility and is
 * cleared by dismiss, okDismiss and the dismiss listener.
 */
package com.master.ball.ui.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.control.PressedCmcfButton;
import com.master.ball.utils.SoundUtil;

@SuppressWarnings("deprecation")
public abstract class Alert extends BaseUI{
	protected Dialog dialog;
	protected Window animWindow;
	/**
	 * 当前是否显示
	 */
	protected boolean isShow = false;
	protected PressedCmcfButton close;
	
	/**
	 * @desc 提供关闭按钮需要响应关闭事件
	 * 如果点击该按钮不希望响应关闭事件，则
	 * override该方法并返回0
	 * @return
	 */
	protected abstract int closeBt();
	
	/**
	 * @desc 默认true，false时不再播放默认音效
	 * @return
	 */
	protected boolean playSound(){
		return true;
	}
	
	public Alert() {
		dialog = new Dialog(controller.getUIContext(), R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so a subclass whose isKey returns true
				// stays open when back is pressed.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					return isKey();
				}else{
					return false;
				}
			}
		});
	}
	
	@Override
	protected void forever() {
	}
	
	public boolean isShow(){
		return isShow;
	}
	
	/**
	 * @desc 默认false
	 * @return
	 */
	protected boolean isKey(){
		return false;
	}
	/**
	 * @desc 是否添加默认动画
	 * @return 默认true
	 */
	protected boolean isAnim(){
		return true;
	}
	
	/**
	 * @desc 是否全屏(顶部状态条除外）
	 * 大概占总体90%
	 * @return
	 */
	protected boolean fullScreen(){
		return false;
	}
	
	/**
	 * @desc 作用类似于fullscreen
	 * @return
	 */
	protected boolean fillScreen(){
		return false;
	}
	
	protected void show(View v) {
		// Config.lastUpdateTime is stamped on every show and close.
		Config.lastUpdateTime = System.currentTimeMillis();
		// Showing a dialog that is already visible does nothing.
		if (!dialog.isShowing()) {
			dialog.show();
			isShow = true;
			animWindow = dialog.getWindow();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			animWindow.setGravity(Gravity.CENTER);
			params.gravity = Gravity.CENTER;
			if(fullScreen()){
				params.height = (int) (Config.screenHeight * 0.9);
				params.width = (int) (Config.screenWidth * 0.9);
			}
			// fillScreen is applied after fullScreen, so when both are true it wins: on a 1080 by
			// 1920 screen the 972 by 1728 size becomes 1080 by 1920.
			if(fillScreen()){
				params.height = Config.screenHeight;
				params.width = Config.screenWidth;
			}
			if(isAnim()){
				animWindow.setWindowAnimations(R.style.style_dialogDefaultAnim);
			}
			animWindow.setBackgroundDrawableResource(R.color.transparent);
			animWindow.setAttributes(params);
			animWindow.setContentView(v);
			//添加关闭事件
			if(closeBt() != 0){
				close = (PressedCmcfButton) v.findViewById(closeBt());
				if(close != null){
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(playSound()){
								SoundUtil.play(R.raw.sfx_button_default);
							}
							dismiss();
						}
					});
				}
			}
			//关闭事件
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isShow = false;
					doOnDismiss();
				}
			});
		}
	}
	
	/**
	 * @desc 关闭窗口时的操作
	 */
	protected void doOnDismiss(){
	}
	
	/**
	 * cancel the dialog.
	 */
	public void dismiss() {
		Config.lastUpdateTime = System.currentTimeMillis();
		// cancel also dismisses the dialog, so the dismiss listener and doOnDismiss run here too.
		dialog.cancel();
		isShow = false;
	}
	
	/**
	 * dismiss without action.
	 */
	protected void okDismiss() {
		Config.lastUpdateTime = System.currentTimeMillis();
		dialog.dismiss();
		isShow = false;
	}
}
