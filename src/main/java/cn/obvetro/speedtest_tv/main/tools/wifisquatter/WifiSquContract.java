package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.net.wifi.ScanResult;
import android.os.Handler;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import java.util.List;

/**
 * 蹭网检测扫描页的契约
 */
public interface WifiSquContract {

    /**
     * Callbacks from WifiScanPresenter. Device, count, failure and end-of-scan callbacks from a
     * scan arrive on the main thread.
     */
    interface View {
        Handler getHandler();

        /** 服务器给出的本机外网 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean bean);

        void onNetworkChanged(NetworkChangeEvent event);

        /** 附近 Wi-Fi 的扫描结果，用来读出当前网络的加密方式 */
        void onScanResults(List<ScanResult> scanResults);

        /** 扫描到一台设备 */
        void onDeviceListUpdated(DevicesBean device);

        /** 已找到 size 台设备，本网段最多 maxValue 台 */
        void updateWifiCount(int size, int maxValue);

        /** 扫描结束 */
        void onScanStopped();

        /** 扫描完成，设备列表可取 */
        void onWifiConnected();

        /** 没有 Wi-Fi 地址或扫描出错 */
        void onConnectFailed();
    }
}
