/*
 * Declares the video test page's callbacks: loading state, level changes, connectivity both as a
 * flag and as an event, and the public IP lookup result.
 */
package cn.obvetro.speedtest_tv.main.videotest;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

public interface VideoTestContract {

    interface VideoTestView {
        void showLoading();

        void hideLoading();

        void onLevelChanged(int level);

        void onNetworkChange(boolean connected);

        void networkStatus(NetworkChangeEvent event);

        void successLocation(LocationInfoBean locationInfoBean);
    }
}
