/*
 * Callbacks for the device edit pages: location and network changes, save results, router state,
 * the current Wi-Fi name and short messages.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.RouterStateInfo;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 设备编辑各页（名称、类型、网络、状态）的契约
 */
public interface WifiContract {

    interface DeviceStateView {
        void onNetworkChanged(NetworkChangeEvent event);

        /** 服务器给出的本机外网 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean bean);

        /** 设备的修改已存到服务器 */
        void onSaveSuccess(WifiScanListBean device);

        void onRouterStateChanged(RouterStateInfo routerStateInfo);

        String getWifiName();

        /**
         * msgId is a string resource id, such as the save-failed text sent by
         * DeviceStatePresenter.
         */
        void showMsg(int msgId);
    }
}
