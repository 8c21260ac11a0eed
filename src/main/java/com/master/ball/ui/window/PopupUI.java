/*
 * Base for popup windows. doOpen runs the subclass's init(), then showUI and the open sound.
 * doClose hides the view, recycles imageHolder's images, clears the init flag, calls destory(),
 * plays the close sound and requests garbage collection. isPopup tracks visibility, while isInit
 * only tracks whether init() has run since the last close, so a window can be initialised yet
 * hidden.
 */
package com.master.ball.ui.window;

import android.view.View;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.ImageHolder;
import com.master.ball.utils.SoundUtil;

/**
 * 有弹出层的UI基类
 */
public abstract class PopupUI extends BaseUI {

	/**
	 * 是否弹出
	 */
    private boolean isPopup = false;

    /**
     * 是否初始化
     */
    private boolean isInit = false;
    
    /**
     * 图片提供器
     */
    protected ImageHolder imageHolder = new ImageHolder();

    /**
     * 初始化对话框UI，子类必须在这里初始化UI
     */
    protected abstract void init();

    /**
     * 销毁窗体
     */
    protected abstract void destory();

    /**
     * 获得弹出层主视图层
     * @return 弹出层对象
     */
    protected abstract View getPopupView();

    @Override
    protected void forever() {

    }
    /**
     * 打开窗口
     */
    public void doOpen() {
        //窗口逻辑有序:init() > showUI() > openPlay()
        init();
        isInit = true;
        showUI();
        openPlay();
    }
    /**
     * 关闭窗口
     */
    public void doClose() {
        //窗口逻辑有序:hideUI() > recycle() > destory() > closePlay() > gc()
        hideUI();
        //回收图片
        imageHolder.recycle();
        isInit = false;
        destory();
        closePlay();
        System.gc();
    }
    /**
     * 打开窗口时播放音效
     */
    protected void openPlay() {
        SoundUtil.play(R.raw.sfx_window_open);
    }
    /**
     * 关闭窗口时播放音效
     */
    protected void closePlay() {
        SoundUtil.play(R.raw.sfx_button_default);
    }
    /**
     * 显示窗口
     */
    public void showUI() {
        Config.lastUpdateTime = System.currentTimeMillis();
        // The flag stops repeated showUI calls from registering the window with the controller
        // more than once; hideUI clears it, so the next show registers again.
        if (!isPopup) {
            isPopup = true;
            //注册窗口
            controller.registerWindow(this);
            getPopupView().setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏窗口
     */
    public void hideUI() {
        // The timestamp is set on every hide, even when the window was already hidden.
        Config.lastUpdateTime = System.currentTimeMillis();
        isPopup = false;
        getPopupView().setVisibility(View.GONE);
    }
    /**
     * 从弹出层中查找View对象
     * @param id 视图的id
     * @return 查找到的View对象
     */
    public View findViewById(int id) {
        return getPopupView().findViewById(id);
    }
    /**
     * 是否是显示状态
     * @return true 显示 false 不显示
     */
    public boolean isPopup() {
        return this.isPopup;
    }
    /**
     * 检查弹出窗口是否已经初始化
     * @return 已经初始化并不等于已经处于打开状态
     */
    public boolean isInit() {
        return isInit;
    }
}
