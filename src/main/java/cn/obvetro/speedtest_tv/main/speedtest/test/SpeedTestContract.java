/*
 * Lists the callbacks SpeedTestPresenter drives during a test. The sequence is successLocation,
 * onServerListLoaded, ping values, then startDownloadTest, after which the view calls back into
 * the presenter to start the download, and later the upload. Download and upload samples arrive
 * through the update methods, the totals through the complete methods, and the report result
 * through onRecordSaved.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import android.net.wifi.ScanResult;

import base.app.common.util.scale.SpeedScale;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;
import cn.obvetro.speedtest_tv.bean.SpeedRecordRespBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import java.util.List;

/**
 * 测速页面的契约。速率以 Mbit/s 交给页面，流量以字节交给页面，回调都在主线程。
 */
public interface SpeedTestContract {

    interface SpeedTestView {
        void onServerListLoaded(ServerListData serverListData);

        void successLocation(LocationInfoBean locationInfoBean);

        void onNetworkLoading();

        /** Closes the loading dialog shown while the record is sent (BaseActivity implements it). */
        void hideLoading();

        void onConnectError();

        void showPingFailDialog();

        void startDownloadTest();

        void onReconnectClicked();

        void onRetryClicked();

        void onTestAborted();

        boolean isTestRunning();

        void resetTestView();

        ServerListsBean getServerNode();

        void setServerNode(ServerListsBean serverNode);

        /**
         * Receives the mean of the successful pre-test pings.
         */
        void updatePingValue(double ping);

        void updateJitter(double jitter);

        void updatePacketLoss(double packetLoss);

        /**
         * Given the integer part of the average background ping taken during the download, as
         * text.
         */
        void updateDownloadPing(String ping);

        void updateUploadPing(String ping);

        /**
         * The presenter passes the latest sample rate in Mbit/s here, not a progress value.
         */
        void updateDownloadPercent(double percent);

        void updateUploadPercent(double percent);

        /**
         * The second argument receives the running byte total of the transfer.
         */
        void updateDownloadRate(double downloadRate, double ads);

        void updateUploadRate(double uploadRate, double ads);

        /**
         * The first argument is the transfer progress from 0 to 100, the larger of the
         * elapsed-time share and the byte share.
         */
        void updateGraphPoint(int pingRate, boolean download);

        void onDownloadComplete(double downloadRate, double ads);

        void onUploadComplete(double uploadRate, double ads);

        void onWifiScanResult(List<ScanResult> scanResults);

        void onSpeedScaleChanged(SpeedScale newSpeedScale);

        void onNetworkChange(boolean connected, NetworkChangeEvent event);

        /**
         * Receives null when sending fails or the server does not report success.
         */
        void onRecordSaved(SpeedRecordRespBean result);
    }
}
