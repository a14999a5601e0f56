/*
 * Serves the device list page and the password-help page through one base view type. attachView
 * loads the public IP and carrier, while getWifiInfo and getMacAddress read local state.
 * loadDevices sends the scanned MACs to the server. On the main thread it then fills every null
 * field of each saved entry from the scanned device with the same MAC, and hands the list to a
 * list-page view.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.net.wifi.WifiInfo;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;

import cn.obvetro.speedtest_tv.bean.RouteModifyListBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;

import common.app.core.data.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表页与设置密码说明页的 presenter：本机外网 IP、当前 Wi-Fi、本机 MAC，
 * 以及服务器上为扫描到的设备保存的名称、类型和状态。
 */
public class WifiPwPresenter {

    private WifiPwSetContract.WifiPwSetView view;
    private final ApiService apiService = new ApiService();
    /**
     * Cleared on detach, dropping a pending device lookup or location load; the composite stays
     * usable afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(WifiPwSetContract.WifiPwSetView view) {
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

    /** 当前的 Wi-Fi 连接；没有连上时为 null */
    public WifiInfo getWifiInfo() {
        return WifiScanPresenter.connectedWifi();
    }

    public String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }

    /**
     * 取服务器上为这些设备保存的名称、类型和状态交给页面；服务器没有存的项沿用扫描所得的值。
     */
    public void loadDevices(final ArrayList<WifiScanListBean> devices) {
        // MACs are sent in scan order, one per scanned device.
        List<String> macs = new ArrayList<>();
        for (WifiScanListBean device : devices) {
            macs.add(device.getR_mac());
        }
        disposables.add(apiService.loadDevices(macs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<RouteModifyListBean.RouteDetailBean> saved = result.getRouter();
                    // A null list or a password-help view receives nothing from this lookup.
                    if (saved == null || !(view instanceof WifiPwContract.WifiPwSetView)) {
                        return;
                    }
                    // Matches by exact MAC. With a duplicate MAC, later devices fill only the
                    // fields still null, so the first match wins each field. A saved entry with no
                    // scanned match keeps its nulls.
                    for (RouteModifyListBean.RouteDetailBean detail : saved) {
                        for (WifiScanListBean device : devices) {
                            if (device.getR_mac().equals(detail.getR_mac())) {
                                // Only null fields are filled: a saved entry with a type but a
                                // null name takes the scanned device's name and keeps its saved
                                // type.
                                if (detail.getR_name() == null) {
                                    detail.setR_name(device.getR_name());
                                }
                                if (detail.getR_type() == null) {
                                    detail.setR_type(device.getR_type());
                                }
                                if (detail.getIs_safe() == null) {
                                    detail.setIs_safe(device.getIs_safe());
                                }
                            }
                        }
                    }
                    ((WifiPwContract.WifiPwSetView) view).onRouteDetailsLoaded(saved);
                }, ErrorLogger::logException));
    }
}
