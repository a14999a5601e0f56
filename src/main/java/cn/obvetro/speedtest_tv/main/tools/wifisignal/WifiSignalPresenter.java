/*
 * Feeds the Wi-Fi scan pages and the single-network detail page. Either attachView overload loads
 * the public IP and carrier, and showLocation passes it to whichever views are attached. loadData
 * checks the location permissions and the Wi-Fi switch, registers one application-context receiver
 * for SCAN_RESULTS_AVAILABLE, delivers the cached results as batch 0 and starts a scan whose
 * results arrive as batches 1, 2 and onward. detachView clears the requests, unregisters the
 * receiver and drops both views.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import base.app.common.util.PermissionManager;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import common.app.core.data.ApiService;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Wi-Fi 信号：loadData 先看定位权限和 Wi-Fi 开关，再向系统的 Wi-Fi 服务要扫描结果。
 * 第一批是系统手上已有的结果，之后每收到一次 SCAN_RESULTS_AVAILABLE 广播交一批。
 * 界面挂上时还向服务器取本机 IP。
 */
public class WifiSignalPresenter {

    /**
     * Each attachView overload sets only its own field, so both views can be attached at once.
     */
    private WifiSignalContract.View view;
    private WifiSignalContract.WifiSignalView signalView;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BroadcastReceiver scanReceiver;
    /**
     * Reset to 0 by loadData and post-incremented by deliver, numbering the batches since the last
     * loadData.
     */
    private int batchIndex;

    public void attachView(WifiSignalContract.View view) {
        this.view = view;
        loadLocation();
    }

    public void attachView(WifiSignalContract.WifiSignalView view) {
        this.signalView = view;
        loadLocation();
    }

    public void detachView() {
        disposables.clear();
        if (scanReceiver != null) {
            MyApplication.getInstance().unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        view = null;
        signalView = null;
    }

    /**
     * Uses view without a null check, so a list view must be attached before calling this.
     */
    public void loadData() {
        Context context = MyApplication.getInstance();
        // The first permission not granted reports NO_PERMISSION and stops before any scan.
        for (String permission : PermissionManager.LOCATION_PERMISSION) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                view.onScanStateChanged(WifiSignalScannActivity.ScanState.NO_PERMISSION);
                return;
            }
        }
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A missing service or Wi-Fi switched off reports NOT_OPEN_WIFI, and no receiver is
        // registered.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            view.onScanStateChanged(WifiSignalScannActivity.ScanState.NOT_OPEN_WIFI);
            return;
        }
        batchIndex = 0;
        // Registered only once; a repeated loadData reuses this receiver and the WifiManager it
        // captured first.
        if (scanReceiver == null) {
            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    deliver(wifiManager);
                }
            };
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        // Delivers the cached results before startScan, so the first batch is always index 0.
        deliver(wifiManager);
        wifiManager.startScan();
    }

    private void deliver(WifiManager wifiManager) {
        if (view != null) {
            // Post-increment: the cached batch goes out as 0, and the first broadcast batch as 1.
            view.onScanResults(wifiManager.getScanResults(), batchIndex++);
        }
    }

    private void loadLocation() {
        disposables.add(apiService.loadLocationInfo(this::showLocation));
    }

    private void showLocation(LocationInfoBean location) {
        if (view != null) {
            view.successLocation(location);
        }
        if (signalView != null) {
            signalView.successLocation(location);
        }
    }
}
