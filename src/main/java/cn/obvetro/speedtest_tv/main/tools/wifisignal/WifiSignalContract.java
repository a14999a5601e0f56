/*
 * Contract for two Wi-Fi signal pages: View serves the scan and list pages, which get scan states
 * and numbered result batches; WifiSignalView serves the single-network detail page. Both also
 * receive network changes and the public IP with carrier, which WifiSignalPresenter sends to
 * whichever is attached.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.net.wifi.ScanResult;

import java.util.List;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * Wi-Fi 信号页面的契约
 */
public interface WifiSignalContract {

    /** 扫描页与列表页 */
    interface View {
        /** 网络变化（EventBus 送来） */
        void networkStatus(NetworkChangeEvent event);

        /** 缺少定位权限或 Wi-Fi 未开启 */
        void onScanStateChanged(WifiSignalScannActivity.ScanState state);

        /** 一批扫描结果，batchIndex 从 0 起：0 是系统手上已有的结果，之后每次扫描完成一批 */
        void onScanResults(List<ScanResult> results, int batchIndex);

        /** 本机 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean locationBean);
    }

    /** 单个网络的详情页 */
    interface WifiSignalView {
        WifiSignalBean getSignalBean();

        void onWifiSignalChanged(WifiSignalBean signalBean);

        void networkStatus(NetworkChangeEvent event);

        void successLocation(LocationInfoBean locationInfo);
    }
}
