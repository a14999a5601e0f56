/*
 * Splits the screen's states into content, loading, empty, error and no-network views, next to
 * data callbacks for version, profile, location and selection. showNetworkType is public and takes
 * a NetworkChangeEvent, so an implementer registered on the EventBus receives each posted network
 * change through it.
 */
package cn.obvetro.speedtest_tv.main.home;

import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 第二主页契约：TVMainActivity 实现 MainView，TVMainPresenter 把请求结果和网络变化交给它。
 */
public interface TVMainContract {

    interface MainView {

        SimpleActivity getSimpleActivity();

        void checkUpdate(VersionInfo versionInfo);

        void showUserProfile(UserProfileBean userProfileBean);

        void updateUserProfile(UserProfileBean userProfileBean);

        void onItemSelected(int position);

        void showLocationInfo(LocationInfoBean locationInfo);

        void showNetworkType(NetworkChangeEvent event);

        void showErrorView();

        void showEmptyView();

        void showLoading();

        void hideLoading();

        void showContentView();

        void showNoNetworkView();
    }
}
