/*
 * Drives the Wi-Fi security check page through two independent parts. startWifiScan reports that
 * scanning started, hands over the cached scan results, registers one application-wide receiver
 * that forwards each later batch, and asks for a fresh scan. startDetect emits steps 0 to 5 two
 * seconds apart on the main thread and then reports completion. stopDetect cancels the steps,
 * unregisters the receiver and notifies the view. The view is checked for null before callbacks,
 * so results after detachView are dropped.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;

import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import common.app.core.data.ApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Wi-Fi 安全检测：startWifiScan 向系统的 Wi-Fi 服务要扫描结果（先交系统手上已有的一批，
 * 之后每收到一次 SCAN_RESULTS_AVAILABLE 广播交一批），界面据此判断当前网络的加密方式；
 * startDetect 每 2 秒走一步（0 到 5，与 TvWifiSercifyView 每段进度动画的时长相同），走完报告完成。
 */
public class WifiDetectPresenter {

    /**
     * Together with STEP_SECONDS this fixes the whole check at six steps of two seconds, about
     * twelve seconds in all.
     */
    static final int STEP_COUNT = 6;
    static final long STEP_SECONDS = 2;

    private WifiDetectContract.DetectView view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept out of disposables so that restarting or stopping detection leaves the location request
     * alone.
     */
    private Disposable detectDisposable;
    /**
     * Non-null exactly while the receiver is registered; stopDetect unregisters it and nulls it
     * together.
     */
    private BroadcastReceiver scanReceiver;

    public void attachView(WifiDetectContract.DetectView view) {
        this.view = view;
    }

    public void detachView() {
        // Runs before the view is nulled, so onScanStop still reaches the page and the receiver is
        // unregistered.
        stopDetect();
        disposables.clear();
        view = null;
    }

    public WifiManager getWifiManager() {
        return (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    /** 当前连接；取不到 WifiManager 时为 null */
    public WifiInfo getConnectionInfo() {
        WifiManager wifiManager = getWifiManager();
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public void requestLocation() {
        // attachView doesn't start this; the page must call it to get the IP and carrier.
        disposables.add(apiService.loadLocationInfo(this::showLocation));
    }

    public void startWifiScan() {
        final WifiManager wifiManager = getWifiManager();
        // Without a WifiManager or a view nothing is reported, not even onScanStart.
        if (wifiManager == null || view == null) {
            return;
        }
        view.onScanStart();
        // Registered only once; later calls reuse this receiver and the WifiManager it captured
        // first.
        if (scanReceiver == null) {
            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (view != null) {
                        view.onScanResultsReceived(wifiManager.getScanResults());
                    }
                }
            };
            // Registered on the application context, so it outlives the page until stopDetect
            // unregisters it.
            MyApplication.getInstance().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        // Cached results go out first, so the view has data before the new scan finishes.
        view.onScanResultsReceived(wifiManager.getScanResults());
        wifiManager.startScan();
    }

    public void startDetect() {
        // A restart cancels the running sequence and starts again from step 0, so two sequences
        // never overlap.
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
        // concatMap waits for each delayed step before the next: step 0 at about 2 s, step 1 at
        // about 4 s, up to step 5 at about 12 s, then completion.
        detectDisposable = Observable.range(0, STEP_COUNT)
                .concatMap(step -> Observable.just((long) step)
                        .delay(STEP_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .subscribe(step -> {
                    if (view != null) {
                        view.onStepChanged(step);
                    }
                }, ErrorLogger::logException, () -> {
                    if (view != null) {
                        view.onScanComplete();
                    }
                });
    }

    public void stopDetect() {
        // A repeated call finds both fields null and only reports onScanStop.
        if (detectDisposable != null) {
            detectDisposable.dispose();
            detectDisposable = null;
        }
        if (scanReceiver != null) {
            MyApplication.getInstance().unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        if (view != null) {
            view.onScanStop();
        }
    }

    private void showLocation(LocationInfoBean location) {
        if (view != null) {
            view.successLocation(location);
        }
    }
}
