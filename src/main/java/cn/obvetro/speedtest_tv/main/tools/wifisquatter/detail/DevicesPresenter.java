/*
 * Starts the public IP lookup as soon as a page attaches and passes the result on only while that
 * page is still attached; detachView cancels the lookup.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import common.app.core.data.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 设备详情页的 presenter：页面一接上就取本机外网 IP 与运营商（设备本身的数据随 intent 传来）。
 */
public class DevicesPresenter {

    private DevicesContract.DevicesView view;
    private final ApiService apiService = new ApiService();
    private Disposable disposable;

    public void attachView(DevicesContract.DevicesView view) {
        this.view = view;
        disposable = apiService.loadLocationInfo(info -> {
            // The page may already be detached when the lookup finishes, so view is checked first.
            if (this.view != null) {
                this.view.successLocation(info);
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
