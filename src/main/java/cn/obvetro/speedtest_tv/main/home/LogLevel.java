/*
 * MainPresenter calls onUserProfile, showVersionUpdate only for a newer version, onDataReady when
 * the node list arrives, successLocation with the IP lookup, onUserProfileUpdated after a location
 * report, and onTestTypeSelected(0) on ActionEvent 1.
 */
package cn.obvetro.speedtest_tv.main.home;

import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 主页契约：VerfyMainActivity 实现 MainView，MainPresenter 把请求结果交给它。
 */
public interface LogLevel {

    interface MainView {

        SimpleActivity getHostActivity();

        /**
         * Public and taking a NetworkChangeEvent, so the EventBus hands a registered implementer
         * each network change, plus the last one on registering.
         */
        void networkStatus(NetworkChangeEvent event);

        void onUserProfile(UserProfileBean userProfile);

        void onUserProfileUpdated(UserProfileBean userProfile);

        void userLogin();

        void userLogout();

        void successLocation(LocationInfoBean locationInfoBean);

        void showVersionUpdate(VersionInfo versionInfo);

        void onTestTypeSelected(int type);

        void onDataCleared();

        void onDataReady();

        void onRefresh();
    }
}
