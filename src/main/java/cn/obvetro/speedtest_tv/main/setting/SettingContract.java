/*
 * Holds the callback through which SettingPresenter delivers the device's location info to the
 * settings content area.
 */
package cn.obvetro.speedtest_tv.main.setting;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;

/**
 * 设置页面的契约
 */
public interface SettingContract {

    interface ContentAreaListener {
        void successLocation(LocationInfoBean locationInfoBean);
    }
}
