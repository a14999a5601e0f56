/*
 * Implemented by a settings content fragment so the settings screen can return focus to the menu
 * item that opened it and let the fragment consume back presses first.
 */
package cn.obvetro.speedtest_tv.main.setting;

import android.view.View;

/**
 * 设置页右侧内容Fragment：记住打开它的菜单项，提供进入内容区域时的焦点View，处理返回菜单。
 */
public interface MenuBackListener {

    /**
     * Stores the menu position that opened this content, for use when going back.
     */
    void setSourceMenuIndex(int index);

    int getSourceMenuIndex();

    /**
     * @return 进入内容区域时获得焦点的View，null表示没有可聚焦内容
     */
    View getFirstFocusableView();

    /**
     * @return 是否处理了返回操作
     */
    boolean handleBack();
}
