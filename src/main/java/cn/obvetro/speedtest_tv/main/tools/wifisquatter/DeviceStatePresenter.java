/*
 * Saves per-device edits to the server and reports the outcome to the device edit pages. Each
 * public save method builds one ApiService request keyed by the device's r_mac and hands it to
 * save. save observes on the main thread, passes the same device object to onSaveSuccess, and on
 * error logs it and shows the save-failed string. attachView also loads the public IP and carrier.
 * detachView clears all pending requests, so a reply after detaching is discarded.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;

import cn.obvetro.speedtest_tv.bean.RouteModifyListBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;

import common.app.core.data.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 设备编辑各页的 presenter：把设备的名称、类型、状态存到服务器（以设备的 MAC 为键），存好后告诉页面。
 */
public class DeviceStatePresenter {

    private WifiContract.DeviceStateView view;
    private final ApiService apiService = new ApiService();
    /**
     * Cleared on detach, cancelling pending saves and the location load; the composite stays
     * usable for the next attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(WifiContract.DeviceStateView view) {
        this.view = view;
        disposables.add(apiService.loadLocationInfo(info -> {
            if (this.view != null) {
                this.view.successLocation(info);
            }
        }));
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public String getLocalMac() {
        return DeviceUtils.getMacAddress();
    }

    public void modifyDeviceName(WifiScanListBean device, int position) {
        save(apiService.modifyDeviceName(device.getR_mac(), device.getR_name()), device);
    }

    /** type 是类型选择页的格子序号，即类型编号 */
    public void saveDeviceType(WifiScanListBean device, int type) {
        // The number is sent as text; type 4 goes to the server as "4".
        save(apiService.saveDeviceType(device.getR_mac(), String.valueOf(type)), device);
    }

    public void saveDeviceState(WifiScanListBean device, int position) {
        save(apiService.saveDeviceState(device.getR_mac(), device.getIs_safe()), device);
    }

    private void save(Observable<RouteModifyListBean> request, final WifiScanListBean device) {
        // Results come back on the main thread because the view callbacks touch the page.
        disposables.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        view.onSaveSuccess(device);
                    }
                }, e -> {
                    // A failed save is logged and reported as a string resource through showMsg.
                    ErrorLogger.logException(e);
                    if (view != null) {
                        view.showMsg(cn.obvetro.lib_res.R.string.txt_device_save_fail);
                    }
                }));
    }
}
