/*
 * Starts the location request as soon as a view attaches and forwards the result to it. detachView
 * disposes that request and clears the view so late results are ignored.
 */
package cn.obvetro.speedtest_tv.main.setting;

import common.app.core.data.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 设置页面的 presenter：页面一接上就取本机外网 IP 与运营商。
 */
public class SettingPresenter {
    private SettingContract.ContentAreaListener view;
    private final ApiService apiService = new ApiService();
    private Disposable disposable;

    public void attachView(SettingContract.ContentAreaListener view) {
        this.view = view;
        // Each attach starts a new request and overwrites the previous disposable, so a second
        // attach without a detach leaves the earlier request running.
        disposable = apiService.loadLocationInfo(location -> {
            if (this.view != null) {
                this.view.successLocation(location);
            }
        });
    }

    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }
        view = null;
    }
}
