/*
 * Passes the public IP lookup to the web page and runs Alipay orders for it. payV2 blocks, so it
 * runs on an I/O thread and its result map is read on the main thread. detachView disposes both,
 * so no result reaches a detached page.
 */
package cn.obvetro.speedtest_tv.main.web.Commonweb;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import base.app.common.util.log.ErrorLogger;

import common.app.core.data.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 网页详情的 presenter：页面一接上就取本机外网 IP 与运营商；网页发起的支付宝支付交给 PayTask，
 * 结果状态 "9000" 为支付成功，其余都算未支付。
 */
public class PayPresenter {

    private static final String PAY_SUCCESS = "9000";

    private WebContract.ContractView view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(WebContract.ContractView view) {
        this.view = view;
        disposables.add(apiService.loadLocationInfo(location -> {
            if (this.view != null) {
                this.view.successLocation(location);
            }
        }));
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void startAliPay(String orderInfo, Activity activity) {
        disposables.add(Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    if (view != null) {
                        // A missing resultStatus also counts as not paid, because equals is called
                        // on the constant and handles null.
                        view.endPay(PAY_SUCCESS.equals(result.get("resultStatus")));
                    }
                }, e -> {
                    // A thrown error ends the payment as not paid, the same as any status other
                    // than success.
                    ErrorLogger.logException(e);
                    if (view != null) {
                        view.endPay(false);
                    }
                }));
    }
}
