/*
 * Popup that hides the controller's top bar while shown and brings it back on hide, unless a
 * subclass overrides hideBar() to return false.
 */
package com.master.ball.ui.window;

public abstract class PopupWindow extends PopupUI {

    @Override
    public void showUI() {
        super.showUI();
        if (hideBar()) {
            controller.setGoneBar();
        }
    }

    @Override
    public void hideUI() {
        super.hideUI();
        if (hideBar()) {
            controller.setVisibleBar();
        }
    }

    /**
     * 是否隐藏顶部状态栏,默认实现隐藏
     * @return true隐藏 false不隐藏
     */
    protected boolean hideBar() {
        return true;
    }
}
