/*
 * Runs the home screen's server requests and hands each result to the attached MainView on the
 * main thread through run(). run drops results once detachView has cleared the view. While
 * attached, the presenter is also registered on the EventBus, so its public onActionEvent receives
 * posted ActionEvents.
 */
package cn.obvetro.speedtest_tv.main.home;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.event.ActionEvent;
import cn.obvetro.speedtest_tv.event.EventBus;
import common.app.core.data.ApiService;
import core.app.common.util.AppInfoUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 主页数据：用户资料、版本检查、测速节点、本机 IP 与位置、定位上报。
 * 请求失败只记日志，界面照常可用。
 */
public class MainPresenter {

    /** 主页检查更新用的应用类型 */
    private static final String VERSION_TYPE = "android-tv";

    private LogLevel.MainView view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(LogLevel.MainView view) {
        this.view = view;
        // The bus ignores a second registration of the same presenter; only detachView takes it
        // off again.
        EventBus.getInstance().register(this);
    }

    public void detachView() {
        EventBus.getInstance().unregister(this);
        // clear cancels pending requests but leaves the container usable for a later attachView.
        disposables.clear();
        view = null;
    }

    /** EventBus：诊断或 Wi-Fi 安全检测页的“开始测速”（ActionEvent(1)）在主页打开测速 */
    public void onActionEvent(ActionEvent event) {
        // Any other action code is ignored.
        if (event.action == 1) {
            view.onTestTypeSelected(0);
        }
    }

    public void loadUserProfile() {
        run(apiService.getUserProfile(DeviceUtils.getUdid()), profile -> view.onUserProfile(profile));
    }

    /** 服务器上的版本比已安装的新时交给界面提示更新 */
    public void checkVersion() {
        run(apiService.getVersion(VERSION_TYPE), versionInfo -> {
            // Only a strictly greater code prompts. With the installed code at 12, a server code
            // of 12 shows nothing and 13 shows the update.
            if (versionInfo.getVersionCode() > AppInfoUtils.getVersionCode(MyApplication.getInstance())) {
                view.showVersionUpdate(versionInfo);
            }
        });
    }

    /** 先取系统最近的定位，再按坐标预先取测速节点列表（主页随后的 loadWifiInfo 与定位上报用同一坐标） */
    public void loadServerList() {
        // The coordinates are read from MyApplication's static fields right after updateLocation()
        // returns.
        MyApplication.getInstance().updateLocation();
        // The list itself is not passed on; the view only learns that it is ready.
        run(apiService.getServerList(MyApplication.latitude, MyApplication.longitude), data -> view.onDataReady());
    }

    /** 本机外网 IP 与运营商；successLocation 随后上报 loadServerList 取到的坐标 */
    public void loadWifiInfo() {
        run(apiService.getLocationInfo(), locationInfo -> view.successLocation(locationInfo));
    }

    public void reportLocation(double latitude, double longitude) {
        run(apiService.reportLocation(DeviceUtils.getUdid(), latitude, longitude), profile -> view.onUserProfileUpdated(profile));
    }

    /**
     * Each call adds its own subscription. An error is logged and ends that call alone, leaving
     * the other requests in the container running.
     */
    private <T> void run(Observable<T> call, Consumer<T> onResult) {
        disposables.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, ErrorLogger::log));
    }
}
