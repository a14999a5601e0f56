/*
 * Serves the video test page. attachView seeds the connection flag, registers for EventBus network
 * events and caches the public IP lookup in locationInfo. onNetworkChanged passes on only real
 * changes, and saveTestResult gathers Wi-Fi, device, carrier and position into a record and posts
 * it. detachView undoes the EventBus registration made in attachView.
 */
package cn.obvetro.speedtest_tv.main.videotest;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.WifiInfoUtils;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestResultBean;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import common.app.core.data.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 视频测速：给界面取本机外网 IP 与运营商，把网络的断开与恢复转给界面，
 * 测完把结果连同网络、设备和位置作为一条视频测速记录存到服务器。
 */
public class VideoTestPresenter {

    private VideoTestContract.VideoTestView view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LocationInfoBean locationInfo;
    /**
     * The last connection state seeded or sent to the page; each event is compared with it, so
     * repeated events are ignored.
     */
    private boolean connected;

    public void attachView(VideoTestContract.VideoTestView view) {
        this.view = view;
        // Seeded with the current state, so a first event that reports the same state is not
        // passed on.
        connected = NetworkMonitor.isNetworkConnected();
        EventBus.getInstance().register(this);
        disposables.add(apiService.getLocationInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Kept for saveTestResult; records saved before this arrives carry an empty
                    // operator.
                    locationInfo = info;
                    if (this.view != null) {
                        this.view.successLocation(info);
                    }
                }, ErrorLogger::log));
    }

    public void detachView() {
        EventBus.getInstance().unregister(this);
        // Also cancels any record upload still in flight, since saveTestResult adds to the same
        // container.
        disposables.clear();
        view = null;
    }

    /**
     * EventBus 送来的网络变化；只有连接状态变了才通知界面
     */
    public void onNetworkChanged(NetworkChangeEvent event) {
        // For example, with connected true, a true event does nothing, while a false event updates
        // the flag and tells the page once.
        if (event.connected != connected) {
            connected = event.connected;
            if (view != null) {
                view.onNetworkChange(connected);
            }
        }
    }

    /**
     * 分辨率存等级序号，缓冲存 0..1 的比例，与记录页的读取方式一致
     */
    public void saveTestResult(VideoTestResultBean result) {
        Context context = MyApplication.getInstance();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Null when the Wi-Fi service is unavailable; the saved IP is then an empty string.
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();

        VideoTestRecordLocalBean record = new VideoTestRecordLocalBean();
        record.setResolution(String.valueOf(result.getIndex()));
        record.setLoadbuffer(String.valueOf(result.getLoadbuffer()));
        record.setLoadtime(String.valueOf(result.getLoadtime()));
        record.setNetwork(String.valueOf(NetworkMonitor.getNetworkType(context).value));
        record.setWifi_name(WifiInfoUtils.getSsid(wifiInfo));
        // formatIpAddress reads the low byte as the first octet, which matches how WifiInfo stores
        // the address.
        record.setClient_ipv4_address(wifiInfo == null ? "" : Formatter.formatIpAddress(wifiInfo.getIpAddress()));
        record.setOperator(locationInfo == null ? "" : locationInfo.getIsp());
        record.setDevice_brand(Build.BRAND);
        record.setDevice_model(Build.MODEL);
        // Double.MAX_VALUE 表示还没有定位
        record.setLat(String.valueOf(MyApplication.latitude == Double.MAX_VALUE ? 0 : MyApplication.latitude));
        record.setLon(String.valueOf(MyApplication.longitude == Double.MAX_VALUE ? 0 : MyApplication.longitude));
        record.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // No scheduler is set and the reply is only logged; the page is told nothing about the
        // upload.
        disposables.add(apiService.saveVideoRecord(record)
                .subscribe(reply -> ErrorLogger.log("video record saved " + reply), ErrorLogger::log));
    }
}
