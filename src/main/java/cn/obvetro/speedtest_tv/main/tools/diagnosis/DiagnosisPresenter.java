/*
 * Runs one network check per runStage call and hands each result to the attached view as a stage
 * carrying a SUCCESS or FAILURE status. INFO reads the connection type, Wi-Fi details and carrier
 * from system services; SIGNAL judges the Wi-Fi RSSI. CONNECTIVITY pings through PingModel, and
 * SERVER_CONNECT requests an API path on the app server; these two are asynchronous and tracked in
 * disposables. finish builds each stage result and drops it when no view is attached. Stage
 * callbacks cast the view to DiagnosisView, so stages need such a view, while the location load
 * needs only the base view.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.WifiInfoUtils;
import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity.DiagnosisStage;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity.ResultStatus;
import cn.obvetro.speedtest_tv.model.speedtest.rate.PingModel;
import common.app.core.data.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import lib.app.core.net.api.ApiUrls;

/**
 * 网络诊断：每次 runStage 做一个阶段的检查，结果通过 onStageChanged 交给界面。
 * INFO 读系统的网络信息，SIGNAL 看 Wi-Fi 信号，CONNECTIVITY ping 外网主机（ApiUrls.PING_HOST），
 * SERVER_CONNECT 检查应用的服务器能否访问。界面挂上时还向服务器取本机 IP（诊断页与帮助页都显示）。
 */
public class DiagnosisPresenter {

    /** 低于此值（dBm）的 Wi-Fi 视为没有信号 */
    static final int MIN_RSSI = -100;

    /**
     * Typed as the base view so a page can attach only for the location; the stage methods reach
     * it through the cast in diagnosisView.
     */
    private NetResultMessageContract.View view;
    private final ApiService apiService = new ApiService();
    private final PingModel pingModel = new PingModel(apiService);
    /**
     * Cleared on detach, which discards pending ping, server-check and location results; the
     * composite stays usable after clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(NetResultMessageContract.View view) {
        this.view = view;
        loadLocation();
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void runStage(DiagnosisStage stage) {
        // Each call runs exactly one stage; the caller decides the order of the stages.
        switch (stage) {
            case INFO:
                checkInfo();
                break;
            case SIGNAL:
                checkSignal();
                break;
            case CONNECTIVITY:
                // A ping error is turned into a failed stage instead of propagating; a true result
                // reports PING_HOST as its message.
                disposables.add(pingModel.checkNetworkAsync().subscribe(
                        ok -> finish(DiagnosisStage.CONNECTIVITY, ok, ApiUrls.PING_HOST),
                        e -> finish(DiagnosisStage.CONNECTIVITY, false, null)));
                break;
            case SERVER_CONNECT:
                // Only completion matters and no response body is read; completion marks the
                // server reachable and reports BASE_URL.
                disposables.add(pingModel.checkUrl(ApiUrls.BASE_URL + "/api/v2/ip/info")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> finish(DiagnosisStage.SERVER_CONNECT, true, ApiUrls.BASE_URL),
                                e -> {
                                    ErrorLogger.log(e);
                                    finish(DiagnosisStage.SERVER_CONNECT, false, null);
                                }));
                break;
        }
    }

    /** 没有已连接的网络时交给界面 null（诊断无法进行），否则交出网络信息 */
    private void checkInfo() {
        Context context = MyApplication.getInstance();
        NetworkMonitor.NetworkType type = NetworkMonitor.getNetworkType(context);
        // No connection gives a null stage, and INFO never reaches finish, so the view must treat
        // null as "cannot diagnose".
        if (type == NetworkMonitor.NetworkType.NETWORK_NONE) {
            diagnosisView().onStageChanged(null);
            return;
        }
        boolean wifi = type == NetworkMonitor.NetworkType.NETWORK_WIFI;
        // Wi-Fi details are read only on Wi-Fi. Otherwise the SSID comes from a null WifiInfo, the
        // RSSI is 0 and the band falls to "2.4GHz".
        WifiInfo wifiInfo = wifi ? wifiInfo() : null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The band comes from the frequency in MHz: 5180 is above 4900 and gives "5GHz", while
        // 2437 gives "2.4GHz". The type flag is 1 for Wi-Fi and 0 otherwise, and the operator is
        // "" without a telephony service.
        NetWorkDiagnosisBean bean = new NetWorkDiagnosisBean(DeviceUtils.getHostName(), wifi ? 1 : 0, type.iconRes,
                telephony == null ? "" : telephony.getNetworkOperatorName(),
                WifiInfoUtils.getSsid(wifiInfo), wifiInfo == null ? 0 : wifiInfo.getRssi(),
                wifiInfo != null && wifiInfo.getFrequency() > 4900 ? "5GHz" : "2.4GHz");
        // Called on the cast view without a null check, so INFO must run while a DiagnosisView is
        // attached.
        diagnosisView().onNetworkInfo(bean, bean.getPhoneName());
        finish(DiagnosisStage.INFO, true, bean.getPhoneName());
    }

    /** 有线网络没有信号之说；Wi-Fi 收不到信号（RSSI 不高于 MIN_RSSI）为失败 */
    private void checkSignal() {
        Context context = MyApplication.getInstance();
        // Wired and mobile connections pass this stage with the strong-signal hint as their
        // message.
        if (NetworkMonitor.getNetworkType(context) != NetworkMonitor.NetworkType.NETWORK_WIFI) {
            finish(DiagnosisStage.SIGNAL, true, context.getString(R.string.hint_signal_best_strong));
            return;
        }
        WifiInfo wifiInfo = wifiInfo();
        // The RSSI must be strictly above MIN_RSSI. -65 passes and reports "-65dBm"; -100 fails,
        // as does a missing WifiInfo.
        boolean ok = wifiInfo != null && wifiInfo.getRssi() > MIN_RSSI;
        finish(DiagnosisStage.SIGNAL, ok, ok ? wifiInfo.getRssi() + "dBm" : null);
    }

    private void loadLocation() {
        disposables.add(apiService.loadLocationInfo(bean -> {
            if (view != null) {
                view.successLocation(bean);
            }
        }));
    }

    /** 失败的提示统一为 LEVEL_4 的文字，界面据此显示失败的结论 */
    private void finish(DiagnosisStage stage, boolean ok, String message) {
        // Async results that arrive after detachView are dropped here.
        if (view == null) {
            return;
        }
        ResultStatus status = ok ? ResultStatus.SUCCESS : ResultStatus.FAILURE;
        // On failure the caller's message is ignored and the LEVEL_4 text is used, which the views
        // treat as the failed conclusion.
        status.message = ok ? message : MyApplication.getInstance().getString(DiagnosisLevel.LEVEL_4.resId);
        diagnosisView().onStageChanged(stage.withState(status));
    }

    private DiagnosisContract.DiagnosisView diagnosisView() {
        return (DiagnosisContract.DiagnosisView) view;
    }

    /**
     * Returns null when the Wi-Fi service is unavailable; callers treat that as no Wi-Fi data.
     */
    private static WifiInfo wifiInfo() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
