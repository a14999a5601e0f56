/*
 * Drives the second home screen by holding a view between attachView and detachView and handing it
 * results from ApiService requests. Most requests go through run, which moves results to the main
 * thread, logs errors and adds each subscription to the shared disposables. detachView clears
 * those subscriptions and nulls the view, and every result callback checks the view first, so
 * responses that arrive after detach are dropped. fetchLocationInfo first asks the application to
 * refresh its location, then loads the location info separately.
 */
package cn.obvetro.speedtest_tv.main.home;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.event.EventBus;
import common.app.core.data.ApiService;
import core.app.common.util.AppInfoUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 第二主页数据：本机 IP 与位置（随后上报定位）、网络变化、版本检查、用户资料。
 * 请求失败只记日志；取位置失败时界面按无位置显示。
 */
public class TVMainPresenter {

    /** 第二主页检查更新用的应用类型 */
    private static final String VERSION_TYPE = "android-tv";

    private TVMainContract.MainView view;
    private final ApiService apiService = new ApiService();
    /**
     * Shared by every request; detachView uses clear rather than dispose, so the same presenter
     * can be attached again and still add subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(TVMainContract.MainView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void fetchLocationInfo() {
        MyApplication.getInstance().updateLocation();
        disposables.add(apiService.loadLocationInfo(locationInfo -> {
            if (view != null) {
                view.showLocationInfo(locationInfo);
            }
        }));
    }

    /** 界面登记到 EventBus，网络变化（以及最近一次的网络状态）交给 showNetworkType */
    public void registerNetworkListener() {
        // Registers the view itself, not the presenter, so attachView must run first or a null
        // view is registered.
        EventBus.getInstance().register(view);
    }

    /** 服务器上的版本比已安装的新时交给界面检查更新 */
    public void fetchVersionInfo() {
        run(apiService.getVersion(VERSION_TYPE), versionInfo -> {
            // Only a strictly higher server version code triggers the update check; equal codes do
            // nothing.
            if (versionInfo.getVersionCode() > AppInfoUtils.getVersionCode(MyApplication.getInstance())) {
                view.checkUpdate(versionInfo);
            }
        });
    }

    /** 服务器的用户资料接口只按设备号取，type 不随请求发送 */
    public void fetchUserProfile(int type) {
        // The profile comes back through run, so it reaches the view on the main thread and is
        // dropped if the view has detached.
        run(apiService.getUserProfile(DeviceUtils.getUdid()), profile -> view.showUserProfile(profile));
    }

    public void reportLocation(double latitude, double longitude) {
        // The report response is treated as a fresh user profile and replaces what the view shows
        // via updateUserProfile.
        run(apiService.reportLocation(DeviceUtils.getUdid(), latitude, longitude), profile -> view.updateUserProfile(profile));
    }

    /**
     * No subscribeOn is set here, so the thread the request runs on depends on what ApiService
     * returns; only delivery is moved to the main thread.
     */
    private <T> void run(Observable<T> call, Consumer<T> onResult) {
        disposables.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Guards against results that arrive after detachView, which nulls the view.
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, ErrorLogger::log));
    }
}
