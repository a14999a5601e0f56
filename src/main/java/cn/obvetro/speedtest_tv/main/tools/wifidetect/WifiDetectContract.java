package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.net.wifi.ScanResult;

import java.util.List;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * Wi-Fi 安全检测页面的契约
 */
public interface WifiDetectContract {

    interface DetectView {
        void onAttachTime(int type, int attachTime);

        /** 网络变化（EventBus 送来） */
        void onNetworkChanged(NetworkChangeEvent networkChangeEvent);

        /** Wi-Fi 扫描开始 */
        void onScanStart();

        /** 检测停止 */
        void onScanStop();

        void onScanReset();

        /** 一批扫描结果 */
        void onScanResultsReceived(List<ScanResult> results);

        /** 进入第 step 步（0 到 5） */
        void onStepChanged(Long step);

        /** 六步都走完 */
        void onScanComplete();

        /** 本机 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean bean);
    }
}
