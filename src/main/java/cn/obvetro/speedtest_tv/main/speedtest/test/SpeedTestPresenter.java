/*
 * Runs one speed test in stages. prepareSpeedTest resets the results, loadServerList fetches the
 * location and then the nodes for it, and startPing times PING_COUNT requests on an IO thread.
 * onPingFinished turns those times into ping, jitter and loss and tells the view to start the
 * download. The view then calls startDownload and startUpload; each runs runTransfer, where a
 * Meter counts bytes and emits DataSlice samples that are summed on the main thread. collectResult
 * saves a record and sendSpeedRecord reports it. The phase field decides which list background
 * pings go to and whether late ping results still count. The shared disposables let stopSpeedTest
 * cancel any of these stages, and init must run first because it sets context.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.base.core.util.PrefsHelper;
import app.common.core.util.unit.UnitType;
import base.app.common.util.PingUtils;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.NetworkMonitor.NetworkType;
import base.app.common.util.ping.PingTester;
import base.app.common.util.scale.SpeedScale;
import base.app.common.utils.scale.DefaultSpeedScale;

import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.listener.DataCallback;
import cn.obvetro.speedtest_tv.base.listener.DoneCallback;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.PingRecordBean;
import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;
import cn.obvetro.speedtest_tv.bean.SpeedRecordBean;
import cn.obvetro.speedtest_tv.bean.SpeedRecordRespBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.event.SpeedEventData;
import cn.obvetro.speedtest_tv.model.speedtest.DataSlice;
import cn.obvetro.speedtest_tv.model.speedtest.rate.ServerRateHelper;

import common.app.core.data.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 测速：取节点列表和本机位置，ping 节点（延时、抖动、丢包），对节点的下载/上传地址真实收发数据，
 * 按 DataSlice 采样把速率交给页面，最后把结果存进本地数据库并上报。
 * 速率以 Mbit/s 交给页面，流量以字节计；页面回调都在主线程。
 */
public class SpeedTestPresenter implements PingTester.PingListener {
    /** 测速前对节点 pingUrl 的请求次数 */
    static final int PING_COUNT = 10;
    /**
     * Pause between the pre-test ping requests, so ten pings take at least about one second plus
     * their request times.
     */
    private static final long PING_INTERVAL_MS = 100;
    /** 下载、上传各自最长的时间和最多的字节数，先到为止 */
    static final long TRANSFER_MILLIS = 10000;
    /**
     * The cap is 250,000,000 bytes; progress uses whichever of the time limit and the byte cap is
     * closer to being reached.
     */
    static final long MAX_TRANSFER_BYTES = 250L * 1000 * 1000;
    /** 每个 DataSlice 的采样间隔 */
    private static final long SLICE_MILLIS = 200;
    /** 每次下载/上传请求的数据量 */
    private static final long CHUNK_BYTES = 25L * 1000 * 1000;
    /**
     * Content type sent with every upload request body.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Set by the start and stop methods; onPing and onPingFinished read it to decide whether
     * incoming results still belong to the current stage.
     */
    private enum Phase {IDLE, PING, DOWNLOAD, UPLOAD}

    private SpeedTestContract.SpeedTestView view;
    private Context context;
    private final ApiService apiService = new ApiService();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BroadcastReceiver scanReceiver;

    /**
     * Volatile, so a write made on one thread is seen by reads on other threads, including onPing
     * calls from PingTester.
     */
    private volatile Phase phase = Phase.IDLE;
    private int pageType;
    private SpeedScale speedScale = new DefaultSpeedScale();
    private LocationInfoBean locationInfo;
    private ArrayList<ServerListsBean> serverList = new ArrayList<>();
    private WifiSignalBean wifiSignal;
    private int wifiPasswordState = -1;

    // 本次测速的结果
    private ServerListsBean testNode;
    private double ping;
    private double jitter;
    private double packetLoss;
    /**
     * Number of successful pre-test pings; saved as the received count beside PING_COUNT as the
     * sent count.
     */
    private int pingReceived;
    private double downloadRate;
    private double uploadRate;
    private long downloadBytes;
    private long uploadBytes;
    /**
     * Most recent sample in Mbit/s; onSpeedSettingChanged reuses it to place the new scale while a
     * transfer runs.
     */
    private double lastRate;
    /**
     * One Mbit/s value per DataSlice; collectResult joins these values with commas into the
     * record.
     */
    private final List<Double> downloadChart = new ArrayList<>();
    private final List<Double> uploadChart = new ArrayList<>();
    /**
     * Filled by onPing only during the matching phase; each list is cleared when its transfer
     * starts and in prepareSpeedTest.
     */
    private final List<Double> downloadPingList = Collections.synchronizedList(new ArrayList<Double>());
    private final List<Double> uploadPingList = Collections.synchronizedList(new ArrayList<Double>());
    /**
     * Stays null until collectResult runs, and sendSpeedRecord does nothing while it is null.
     */
    private SpeedRecordBean record;

    public void attachView(SpeedTestContract.SpeedTestView view) {
        this.view = view;
    }

    public void detachView() {
        // Stops any running stage before the view goes away, so no later callback reaches a
        // detached view.
        stopSpeedTest();
        disposables.clear();
        EventBus.getInstance().unregister(this);
        // The receiver exists only if init found Wi-Fi and started a scan.
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        view = null;
    }

    /**
     * 读取单位设置交给页面，订阅网络变化和单位变化，并在 Wi-Fi 下扫描一次周围网络。
     */
    public void init() {
        // Application context, used for network type, preferences, Wi-Fi and broadcasts; calls
        // that need it must come after init.
        context = MyApplication.getInstance();
        // Background pings from PingTester are routed to onPing, which files them by phase.
        PingTester.setListener(this);
        speedScale = loadSpeedScale();
        // Uses the view, so attachView must have been called before init.
        view.onSpeedScaleChanged(speedScale);
        EventBus.getInstance().register(this);
        if (getNetworkType() == NetworkType.NETWORK_WIFI) {
            scanWifi();
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void prepareSpeedTest() {
        // Cancels anything still running first, so a previous test cannot write into the fields
        // reset below.
        stopSpeedTest();
        testNode = null;
        ping = jitter = packetLoss = 0;
        pingReceived = 0;
        downloadRate = uploadRate = 0;
        downloadBytes = uploadBytes = 0;
        downloadChart.clear();
        uploadChart.clear();
        downloadPingList.clear();
        uploadPingList.clear();
        record = null;
        view.onNetworkLoading();
    }

    /**
     * 先取本机位置，再按位置取节点列表；没有节点或请求失败时走 doneCallback。
     */
    public void loadServerList(final DataCallback<List<ServerListsBean>, LocationInfoBean> dataCallback,
                               final DoneCallback doneCallback, int type) {
        // The location request and the node request are chained, and the location is kept as a
        // side effect of flatMap. A failure in either request ends in the error branch.
        disposables.add(apiService.getLocationInfo()
                .flatMap(location -> {
                    locationInfo = location;
                    return apiService.getServerList(location.getLat(), location.getLon());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (view == null) {
                        return;
                    }
                    // The location goes to the view even when the node list turns out to be empty.
                    view.successLocation(locationInfo);
                    if (data.getData() == null || data.getData().isEmpty()) {
                        doneCallback.onDone();
                        return;
                    }
                    // Keeps a separate list, so later changes to the response object do not alter
                    // serverList.
                    serverList = new ArrayList<>(data.getData());
                    view.onServerListLoaded(data);
                    dataCallback.onData(serverList, locationInfo);
                }, e -> {
                    ErrorLogger.logException(e);
                    if (view != null) {
                        doneCallback.onDone();
                    }
                }));
    }

    public NetworkType getNetworkType() {
        return NetworkMonitor.getNetworkType(context);
    }

    public LocationInfoBean getLocationInfo() {
        return locationInfo;
    }

    public ArrayList<ServerListsBean> getServerList() {
        return serverList;
    }

    /**
     * 对节点的 pingUrl 依次请求 PING_COUNT 次，得出延时（平均）、抖动和丢包率；一次都不通时提示换节点。
     */
    public void startPing(final ServerListsBean serverNode, boolean showProgress) {
        testNode = serverNode;
        phase = Phase.PING;
        // Each loop pass makes one timed request and emits its record; the loop also stops once
        // the subscription is disposed.
        disposables.add(Observable.create((ObservableOnSubscribe<PingRecordBean>) emitter -> {
                    try {
                        for (int i = 0; i < PING_COUNT && !emitter.isDisposed(); i++) {
                            emitter.onNext(ServerRateHelper.ping(serverNode.getPingUrl()));
                            Thread.sleep(PING_INTERVAL_MS);
                        }
                        emitter.onComplete();
                    } catch (InterruptedException e) {
                        // A sleep interrupted by disposal ends here, and tryOnError drops the
                        // error once the stream has been disposed.
                        emitter.tryOnError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(records -> {
                    List<Double> rtts = new ArrayList<>();
                    for (PingRecordBean record : records) {
                        // Failed requests are left out, and they count as loss through the
                        // difference with count.
                        if (record.isSuccess()) {
                            rtts.add((double) record.getPingTime());
                        }
                    }
                    onPingFinished(rtts, PING_COUNT);
                }, ErrorLogger::logException));
    }

    /**
     * ping 阶段的结果：rtts 为收到的各次延时，count 为发出的次数。
     */
    void onPingFinished(List<Double> rtts, int count) {
        // Drops the result if finishPing or stopSpeedTest changed the phase, or the view detached,
        // while the pings were running.
        if (view == null || phase != Phase.PING) {
            return;
        }
        if (rtts.isEmpty()) {
            phase = Phase.IDLE;
            view.showPingFailDialog();
            return;
        }
        pingReceived = rtts.size();
        ping = PingUtils.average(rtts);
        jitter = jitterOf(rtts);
        // For example, 10 sent and 8 received gives (10 - 8) * 100.0 / 10 = 20.0 percent.
        packetLoss = (count - rtts.size()) * 100.0 / count;
        view.updatePingValue(ping);
        view.updateJitter(jitter);
        view.updatePacketLoss(packetLoss);
        // The view decides when to call startDownload; the presenter does not start the transfer
        // itself.
        view.startDownloadTest();
    }

    /**
     * 抖动：相邻两次延时之差的绝对值的平均，只有一次时为 0
     */
    static double jitterOf(List<Double> rtts) {
        // For example, times of 20, 30 and 25 give (|30 - 20| + |25 - 30|) / 2 = 7.5.
        if (rtts.size() < 2) {
            return 0;
        }
        double sum = 0;
        for (int i = 1; i < rtts.size(); i++) {
            sum += Math.abs(rtts.get(i) - rtts.get(i - 1));
        }
        return sum / (rtts.size() - 1);
    }

    public void finishPing() {
        phase = Phase.IDLE;
    }

    public void startDownload() {
        // Without a node from startPing (cleared by prepareSpeedTest) there is no URL to use, so
        // nothing starts.
        if (testNode == null) {
            return;
        }
        phase = Phase.DOWNLOAD;
        // Clears the ping list before the phase can collect new entries for this run.
        downloadPingList.clear();
        runTransfer(testNode.getDownloadUrl(), true);
    }

    public void startUpload() {
        if (testNode == null) {
            return;
        }
        phase = Phase.UPLOAD;
        uploadPingList.clear();
        runTransfer(testNode.getUploadUrl(), false);
    }

    /**
     * Changes only the phase, so onPing stops recording upload pings; the transfer itself ends
     * through its limits or stopSpeedTest.
     */
    public void stopUpload() {
        phase = Phase.IDLE;
    }

    /**
     * 中止进行中的 ping、下载、上传和列表请求。
     */
    public void stopSpeedTest() {
        phase = Phase.IDLE;
        // clear disposes every stage still running, and for a transfer, disposal cancels the
        // OkHttp call through setCancellable.
        disposables.clear();
    }

    public void finishTest() {
        stopSpeedTest();
    }

    /**
     * 把本次结果做成一条记录存进本地数据库。
     */
    public void collectResult() {
        record = new SpeedRecordBean();
        record.setType(pageType);
        record.setTime(System.currentTimeMillis());
        record.setDownloadRate(downloadRate);
        record.setUploadRate(uploadRate);
        // Ping and jitter are truncated to whole values, so 23.9 is stored as 23.
        record.setPing((long) ping);
        record.setJitter((long) jitter);
        record.setLoss(packetLoss);
        record.setDowbloadUseData(downloadBytes);
        record.setUploadUseData(uploadBytes);
        // The sent count is always PING_COUNT, because onPingFinished receives it as count.
        record.setPloss_sent(PING_COUNT);
        record.setPloss_recv(pingReceived);
        record.setDownload_chart(TextUtils.join(",", downloadChart));
        record.setUpload_chart(TextUtils.join(",", uploadChart));
        record.setFromLocal(true);
        if (locationInfo != null) {
            record.setOperator(locationInfo.getIsp());
            record.setExtranetIp(locationInfo.getIp());
            record.setLat(locationInfo.getLat());
            record.setLon(locationInfo.getLon());
        }
        if (testNode != null) {
            record.setNodes(testNode.getSponsor());
            record.setCity(testNode.getCity());
            record.setNode(testNode.getHost());
            record.setServerId(String.valueOf(testNode.getId()));
            record.setServer_node_name(testNode.getSponsor());
        }
        // Inserted on the calling thread through the application's DAO session, before any upload
        // of the record.
        MyApplication.getInstance().getDaoSession().getSpeedRecordBeanDao().insert(record);
    }

    /**
     * 上报记录；服务器没有给出结果时交给页面 null。
     */
    public void sendSpeedRecord() {
        if (record == null) {
            return;
        }
        disposables.add(apiService.sendSpeedRecord(record)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (view != null) {
                        view.hideLoading();
                        // Counts as saved only when the code is 0 and data is present; otherwise
                        // the view gets null, the same as on a network error.
                        view.onRecordSaved(resp.getCode() == 0 && resp.getData() != null ? resp : null);
                    }
                }, e -> {
                    ErrorLogger.logException(e);
                    if (view != null) {
                        view.hideLoading();
                        view.onRecordSaved(null);
                    }
                }));
    }

    /**
     * 宽带提速页要用的信息（本机 IP 与运营商），取到位置之前为 null。
     */
    public LocationInfoBean getAppTisuInfo() {
        return locationInfo;
    }

    public SpeedScale getUnitSetting() {
        return speedScale;
    }

    public List<Double> getUploadPingList() {
        return uploadPingList;
    }

    public List<WifiConfiguration> getWifiConfigs() {
        try {
            // Returns null when the permission check throws, so callers must handle null.
            return wifiManager().getConfiguredNetworks();
        } catch (SecurityException e) {
            return null;
        }
    }

    public void setWifiSignal(WifiSignalBean wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public void setWifiPasswordState(int wifiPasswordState) {
        this.wifiPasswordState = wifiPasswordState;
    }

    /**
     * EventBus：网络变化
     */
    public void onNetworkChanged(NetworkChangeEvent event) {
        if (view != null) {
            view.onNetworkChange(event.connected, event);
        }
    }

    /**
     * EventBus：单位设置页改了单位或量程
     */
    public void onSpeedSettingChanged(SpeedEventData data) {
        if (view == null) {
            return;
        }
        speedScale = loadSpeedScale();
        // While a transfer runs, the new scale starts at the last sample; otherwise it starts at
        // zero.
        speedScale.setPercent(phase == Phase.DOWNLOAD || phase == Phase.UPLOAD ? (float) lastRate : 0f);
        view.onSpeedScaleChanged(speedScale);
        // 已测完的下载、上传结果按新单位重新显示
        if (downloadBytes > 0) {
            view.updateDownloadRate(downloadRate, downloadBytes);
        }
        if (uploadBytes > 0) {
            view.updateUploadRate(uploadRate, uploadBytes);
        }
    }

    /**
     * PingTester（测速过程中的后台 ping）：下载、上传时各自记下延时。
     */
    @Override
    public void onPing(double rtt) {
        // Pings that arrive in IDLE or PING phase are discarded.
        if (phase == Phase.DOWNLOAD) {
            downloadPingList.add(rtt);
        } else if (phase == Phase.UPLOAD) {
            uploadPingList.add(rtt);
        }
    }

    @Override
    public void onFinish(List<Double> rtts, int count) {
    }

    private SpeedScale loadSpeedScale() {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String unit = prefs.getString("UNIT");
        // With no saved unit, the default scale is used and TEST_RANGE is ignored.
        if (TextUtils.isEmpty(unit)) {
            return new DefaultSpeedScale();
        }
        return new SpeedScale(UnitType.fromValue(unit), prefs.getInt("TEST_RANGE"));
    }

    private WifiManager wifiManager() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private void scanWifi() {
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (view != null) {
                    try {
                        // Reading scan results can throw without location permission; the error is
                        // logged and the view gets nothing.
                        view.onWifiScanResult(wifiManager().getScanResults());
                    } catch (SecurityException e) {
                        ErrorLogger.logException(e);
                    }
                }
            }
        };
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The results arrive later through the broadcast registered above.
        wifiManager().startScan();
    }

    /**
     * 下载或上传，每个采样把速率、流量和进度交给页面，结束时给出整段的平均速率。
     */
    private void runTransfer(final String url, final boolean download) {
        // Array entries so the lambdas can add to them; they are updated only in onNext, which
        // runs on the main thread.
        final long[] total = new long[2]; // 0: 字节, 1: 毫秒
        final List<Double> chart = download ? downloadChart : uploadChart;
        chart.clear();
        disposables.add(Observable.create((ObservableOnSubscribe<DataSlice>) emitter -> {
                    // One Meter per subscription, so limits and slice timing start fresh for each
                    // transfer.
                    Meter meter = new Meter(emitter);
                    try {
                        // Each request asks for at most CHUNK_BYTES, so a request that finishes
                        // before the limits are reached is followed by a new one.
                        while (!meter.done()) {
                            Call call = client.newCall(download ? downloadRequest(url) : uploadRequest(url, meter));
                            // Replaced for each request, so disposal always cancels the request in
                            // progress.
                            emitter.setCancellable(call::cancel);
                            try (Response response = call.execute()) {
                                if (!response.isSuccessful()) {
                                    throw new IOException("HTTP " + response.code() + " " + url);
                                }
                                if (download) {
                                    InputStream in = response.body().byteStream();
                                    byte[] buf = new byte[64 * 1024];
                                    // The meter is checked between reads, so a download stops
                                    // partway through a body once a limit is reached.
                                    for (int n; !meter.done() && (n = in.read(buf)) != -1; ) {
                                        meter.add(n);
                                    }
                                }
                            }
                        }
                        // Emits the last partial slice, so bytes counted after the last 200 ms
                        // boundary still reach the totals.
                        meter.flush();
                        emitter.onComplete();
                    } catch (Exception e) {
                        // 中止时连接被取消，这时的异常不再交给页面
                        emitter.tryOnError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(slice -> {
                    total[0] += slice.getDataByte();
                    total[1] += slice.getTimeInterval();
                    lastRate = toMbps(slice.getRate());
                    chart.add(lastRate);
                    // For example, 5,000 ms and 50,000,000 bytes give max(50, 20) = 50.
                    int progress = (int) Math.min(100, Math.max(total[1] * 100 / TRANSFER_MILLIS,
                            total[0] * 100 / MAX_TRANSFER_BYTES));
                    if (download) {
                        view.updateDownloadPercent(lastRate);
                        view.updateDownloadRate(lastRate, total[0]);
                    } else {
                        view.updateUploadPercent(lastRate);
                        view.updateUploadRate(lastRate, total[0]);
                    }
                    view.updateGraphPoint(progress, download);
                }, e -> {
                    ErrorLogger.logException(e);
                    // A dropped connection shows the connection error, while having no network at
                    // all shows the aborted test.
                    phase = Phase.IDLE;
                    if (view == null) {
                        return;
                    }
                    if (NetworkMonitor.isConnected()) {
                        view.onConnectError();
                    } else {
                        view.onTestAborted();
                    }
                }, () -> {
                    // Uses the sum of slice intervals rather than wall time; for example,
                    // 50,000,000 bytes over 10,000 ms is 5,000,000 B/s, or 40 Mbit/s.
                    double rate = total[1] > 0 ? toMbps(total[0] * 1000.0 / total[1]) : 0;
                    if (download) {
                        downloadRate = rate;
                        downloadBytes = total[0];
                        // Average of the background pings recorded during the download, with the
                        // fraction dropped.
                        view.updateDownloadPing(String.valueOf((int) PingUtils.average(downloadPingList)));
                        view.onDownloadComplete(rate, total[0]);
                    } else {
                        uploadRate = rate;
                        uploadBytes = total[0];
                        view.onUploadComplete(rate, total[0]);
                    }
                }));
    }

    private Request downloadRequest(String url) {
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder()
                .addQueryParameter("size", String.valueOf(CHUNK_BYTES)).build();
        return new Request.Builder().url(httpUrl).header("Cache-Control", "no-cache").build();
    }

    /**
     * 上传随机数据，每次最多 CHUNK_BYTES，时间或字节数到了就结束这次请求。
     */
    private Request uploadRequest(String url, final Meter meter) {
        final byte[] buf = new byte[64 * 1024];
        // One random 64 KiB buffer is made per request and written again and again.
        new Random().nextBytes(buf);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Checks the meter before each write, so the last write can go past CHUNK_BYTES:
                // 382 buffers, or 25,034,752 bytes, for a full chunk.
                for (long sent = 0; sent < CHUNK_BYTES && !meter.done(); sent += buf.length) {
                    sink.write(buf);
                    // Flushing each buffer makes meter.add count bytes as they are handed to the
                    // connection, not when the body ends.
                    sink.flush();
                    meter.add(buf.length);
                }
            }
        };
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * 字节/秒 -> Mbit/s
     */
    static double toMbps(double bytesPerSecond) {
        // For example, 1,250,000 bytes per second is 10 Mbit/s.
        return bytesPerSecond * 8 / 1000 / 1000;
    }

    /**
     * 计量一次下载或上传：累计字节，每 SLICE_MILLIS 发出一个 DataSlice，时间或字节数到了即结束。
     */
    private static class Meter {
        private final ObservableEmitter<DataSlice> emitter;
        private final long begin = System.nanoTime();
        private long sliceBegin = begin;
        private long sliceBytes;
        private long totalBytes;

        Meter(ObservableEmitter<DataSlice> emitter) {
            this.emitter = emitter;
        }

        void add(long bytes) {
            sliceBytes += bytes;
            totalBytes += bytes;
            // Checked only when bytes arrive, so a slice can last longer than SLICE_MILLIS if data
            // stalls.
            if ((System.nanoTime() - sliceBegin) / 1000000 >= SLICE_MILLIS) {
                flush();
            }
        }

        void flush() {
            long now = System.nanoTime();
            // No slice is emitted without bytes, and sliceBegin is kept, so idle time is counted
            // in the next slice.
            if (sliceBytes == 0) {
                return;
            }
            // Kept at least 1 ms, so a slice never has a zero interval.
            long interval = Math.max(1, (now - sliceBegin) / 1000000);
            DataSlice slice = new DataSlice(sliceBytes, interval);
            slice.computeRate();
            // Average in bytes per second since the transfer began, not just for this slice.
            slice.setReallyAve(totalBytes * 1000.0 / ((now - begin) / 1000000.0));
            emitter.onNext(slice);
            sliceBytes = 0;
            sliceBegin = now;
        }

        boolean done() {
            // Disposal ends the loops the same way the limits do, so a cancelled transfer stops
            // reading or writing at the next check.
            return emitter.isDisposed() || totalBytes >= MAX_TRANSFER_BYTES
                    || (System.nanoTime() - begin) / 1000000 >= TRANSFER_MILLIS;
        }
    }
}
