/*
 * Abstract surface view that hands the subclass's fire() to an IGameSerfaceRunnable running on a
 * new thread and counts each call in frame. surfaceCreated calls onCreated() first. It builds the
 * runnable only while none exists, so a surface created again later reuses it and starts no second
 * thread. pause, unpause, setRunning and gameSpeedSwitch forward to that runnable and do nothing
 * before the first surfaceCreated.
 */
package com.master.ball.ui.window;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.thread.IGameSerfaceRunnable;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

    private int frame = 0;

    private IGameSerfaceRunnable gameRunnable = null;

    public BaseSurfaceView(){
        // The context comes from the controller held by Config, so that controller must be set
        // before any instance is built.
        super(Config.getController().getUIContext());
    }
    /**
     * 图层改变回调,默认实现空方法
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    /**
     * 图层创建回调,启动Thread,调用fire()方法
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onCreated();
        if(gameRunnable == null){
            //自定义Thread,将fire()封装在doRun()中运行,管理暂停,继续,停止,和加速
            //frame帧率
            gameRunnable = new IGameSerfaceRunnable(holder) {
                @Override
                public void doRun() {
                    try {
                        fire();
                    } catch (GameException e) {
                        e.printStackTrace();
                    }
                    // frame is counted even when fire() throws, because the exception is only
                    // printed.
                    frame++;
                }
                @Override
                public String getThreadName() {
                    return "surface";
                }
            };
            // The Thread object is not kept; the thread is reached only through gameRunnable.
            new Thread(gameRunnable).start();
        }

    }

    /**
     * 图层销毁回调,默认实现空方法
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void pause(){
        if(gameRunnable!=null){
            gameRunnable.pause();
        }
    }

    public void unpause(){
        if(gameRunnable!=null){
            gameRunnable.unpause();
        }
    }

    public void setRunning(boolean running){
        if(gameRunnable!=null){
            gameRunnable.setRunning(running);
        }
    }

    protected abstract void onCreated();
    protected abstract void fire() throws GameException;

    public void gameSpeedSwitch() {
        if(gameRunnable!=null){
            gameRunnable.speedSwitch();
        }
    }

    public int getFrame() {
        return frame;
    }
    public void setFrame(int frame) {
        this.frame = frame;
    }
}
