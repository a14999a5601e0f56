/*
 * The list-page view extends the password-help view with device data. WifiPwPresenter sends
 * onRouteDetailsLoaded only when the attached view is of this type.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.net.wifi.ScanResult;

import cn.obvetro.speedtest_tv.bean.RouteModifyListBean;

import java.util.List;

/**
 * 设备列表页的契约：除密码说明页的回调外，还收服务器保存的设备名称、类型和状态
 */
public interface WifiPwContract {

    interface WifiPwSetView extends WifiPwSetContract.WifiPwSetView {
        void onRouteDetailsLoaded(List<RouteModifyListBean.RouteDetailBean> deviceList);

        void onDeviceCountChanged(int total, int online, int offline);

        void onScanResults(List<ScanResult> scanResults);

        void onDevicesReset();

        void onDevicesUpdated();

        void onDevicesRefreshed();
    }
}
