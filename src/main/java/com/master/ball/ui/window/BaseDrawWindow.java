/*
 * A popup window whose content is a surface view; on each fire tick that view calls postUpdate,
 * then change, then locks the canvas area from getRect and lets the subclass draw into it while
 * holding the holder's lock, then posts it. init creates the view and registers it as the holder's
 * callback. pause, unpause, setRunning and gameSpeedSwitch forward to that view, and destory stops
 * it.
 */
package com.master.ball.ui.window;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;

import com.master.ball.exception.GameException;

/**
 * UI的执行对象的画面
 * 
 * 
 */
public abstract class BaseDrawWindow extends PopupWindow {
	  class BallSurfaceView extends BaseSurfaceView {

			@Override
			protected void fire() throws GameException {
				// 根据时间移动球和画出球
				postUpdate();
				// body:刷新实体状态
				change();
				Canvas canvas = null;
				try {
					// lockCanvas with a rect limits redrawing to that area and can return null, so
					// the finally block posts only a canvas that was actually locked; any failure
					// while locking or drawing is rethrown as GameException.
					canvas = sfh.lockCanvas(getRect());
					synchronized (sfh) {
						// body:画出正在动的实体
						BaseDrawWindow.this.draw(canvas);
					}
				} catch (Exception e) {
					throw new GameException("移动与画图失败", e);
				} finally {
					if (canvas != null)
						// 画布处理完成后，刷新画布
						sfh.unlockCanvasAndPost(canvas);
				}
			}

			@Override
			protected void onCreated() {

			}
		}

	protected SurfaceHolder sfh;
	protected BallSurfaceView content;

	public void pause() {
		content.pause();
	}

	public void unpause() {
		content.unpause();
	}

	public void setRunning(boolean running) {
		content.setRunning(running);
	}

	public void gameSpeedSwitch() {
		content.gameSpeedSwitch();
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		content = new BallSurfaceView();
		sfh = content.getHolder();
		sfh.addCallback(content);
		postUpdate();
	}

	protected void postUpdate() {

	}

	@Override
	protected View getPopupView() {
		return content;
	}

	protected abstract void reportUpdate();

	protected abstract void change();

	protected abstract void draw(Canvas canvas) throws GameException;

	protected abstract Rect getRect();

	protected abstract View viewInfo();
	
	@Override
	protected void destory(){
		content.setRunning(false);
	}
}
