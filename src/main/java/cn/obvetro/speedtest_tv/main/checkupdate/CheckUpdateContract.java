/*
 * Declares the one callback through which CheckUpdatePresenter hands fetched version data to the
 * screen.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import cn.obvetro.speedtest_tv.bean.VersionInfo;

/**
 * 检查更新页面的契约
 */
public interface CheckUpdateContract {

    interface View {
        void showVersionInfo(VersionInfo versionInfo);
    }
}
