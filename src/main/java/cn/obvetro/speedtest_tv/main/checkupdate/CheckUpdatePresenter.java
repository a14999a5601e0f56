/*
 * Fetches the newest version for the settings app type and passes it to the attached view on the
 * main thread. attachView must come before loadVersionInfo for a result to be shown. A reply
 * arriving after detachView is dropped by the null check.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import base.app.common.util.log.ErrorLogger;

import common.app.core.data.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 检查更新页面的 presenter：从服务器取最新版本信息交给界面。请求失败只记日志。
 */
public class CheckUpdatePresenter {

    /** 设置页检查更新用的应用类型 */
    private static final String VERSION_TYPE = "tv-cesuwang";

    private CheckUpdateContract.View view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(CheckUpdateContract.View view) {
        this.view = view;
    }

    public void detachView() {
        // clear, unlike dispose, cancels pending requests but leaves the container usable after a
        // later attachView.
        disposables.clear();
        view = null;
    }

    public void loadVersionInfo() {
        disposables.add(apiService.getVersion(VERSION_TYPE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionInfo -> {
                    if (view != null) {
                        view.showVersionInfo(versionInfo);
                    }
                }, ErrorLogger::log));
    }
}
