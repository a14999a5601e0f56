/*
 * Finds devices on the local Wi-Fi subnet and reports them to a WifiSquContract.View. restartScan
 * works out the host range from the connection's address and DHCP netmask, reads the neighbour
 * table once, then probes the remaining hosts on I/O threads. Each hit is delivered on the main
 * thread and appended to deviceList, which is sorted by numeric address when the scan completes.
 * startScan is a separate path: it fetches the public IP and passes on the system's nearby-network
 * results. scanDisposable is kept apart from disposables, so a restart cancels only the running
 * scan.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import app.common.base.utils.NeighbourTable;

import base.app.common.util.DeviceUtils;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.WifiInfoUtils;

import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;

import common.app.core.data.ApiService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 蹭网检测的扫描：由当前 Wi-Fi 连接的地址和子网掩码得出本网段，并行（至多 MAX_PARALLEL_PROBES 个）探测
 * 网段内每个地址是否应答，系统邻居表里本网段的条目也算在线。只探测本网段内的地址。
 */
public class WifiScanPresenter {

    /** 每个地址等待应答的时间 */
    static final int PROBE_TIMEOUT_MS = 500;
    /**
     * Caps how many probes flatMap runs at once; a /24 has 254 hosts, so probing all of them takes
     * at least eight waves.
     */
    static final int MAX_PARALLEL_PROBES = 32;
    /** 掩码比 /24 宽（或系统没给掩码）时只扫描本机所在的 /24 */
    static final int MIN_PREFIX = 24;

    private WifiSquContract.View view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the running subnet scan, so restartScan and stopMonitoring can cancel it without
     * dropping the public-IP request.
     */
    private Disposable scanDisposable;
    /**
     * getDeviceList returns this same object. It grows in arrival order while a scan runs, is
     * sorted by address only after the scan completes, and is emptied by restartScan.
     */
    private final ArrayList<WifiScanListBean> deviceList = new ArrayList<>();

    public void attachView(WifiSquContract.View view) {
        this.view = view;
    }

    public void detachView() {
        // The scan is disposed before view is nulled, so no queued main-thread emission reaches a
        // detached page.
        stopMonitoring();
        // clear disposes the pending public-IP request but leaves the container usable for a later
        // attachView.
        disposables.clear();
        view = null;
    }

    public WifiManager getWifiManager() {
        return (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return connectedWifi();
    }

    /** 当前的 Wi-Fi 连接；没有连上（没有地址）时为 null */
    static WifiInfo connectedWifi() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A zero address counts as no connection, so callers get null both when the service is
        // missing and when Wi-Fi has no address.
        return info == null || info.getIpAddress() == 0 ? null : info;
    }

    /** 取本机外网 IP，并把附近 Wi-Fi 的扫描结果交给页面（用来判断当前网络是否加密） */
    public void startScan() {
        // The callback checks view because the lookup may finish after detachView.
        disposables.add(apiService.loadLocationInfo(info -> {
            if (view != null) {
                view.successLocation(info);
            }
        }));
        // getScanResults returns the results of the last system scan; nothing here starts a new
        // one.
        List<ScanResult> scanResults = getWifiManager().getScanResults();
        view.onScanResults(scanResults);
    }

    /** 停掉进行中的扫描，重新扫描本网段 */
    public void restartScan() {
        // Any earlier scan is cancelled first, so two scans never append to deviceList at the same
        // time.
        stopMonitoring();
        deviceList.clear();
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) {
            // Without an address there is no subnet to scan, so failure is reported and deviceList
            // stays empty.
            view.onConnectFailed();
            return;
        }
        DhcpInfo dhcpInfo = getWifiManager().getDhcpInfo();
        int ip = Integer.reverseBytes(wifiInfo.getIpAddress());
        int prefix = Math.max(MIN_PREFIX, dhcpInfo == null ? 0 : Integer.bitCount(dhcpInfo.netmask));
        final List<String> hosts = subnetHosts(ip, prefix);
        final String me = toAddress(ip);
        // When DHCP info is missing the gateway is the empty string, which no entry of hosts
        // equals.
        final String gateway = dhcpInfo == null ? "" : toAddress(Integer.reverseBytes(dhcpInfo.gateway));
        final String ssid = WifiInfoUtils.getSsid(wifiInfo);
        final String myMac = DeviceUtils.getMacAddress();
        // Formatted once, so every device from this scan carries the same time.
        final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        // The neighbour table is read once on an I/O thread. Each host then becomes a Maybe on its
        // own I/O thread: it emits the host if the host is in the table or answers a probe, and
        // otherwise completes empty, because fromCallable returning null yields no item. Results
        // therefore arrive in answer order, not address order.
        scanDisposable = Observable.fromCallable(() -> neighbours(hosts))
                .flatMap(macs -> Observable.fromIterable(hosts)
                        .flatMap(host -> Maybe.fromCallable(() -> macs.containsKey(host) || isReachable(host) ? host : null)
                                .subscribeOn(Schedulers.io()).toObservable(), MAX_PARALLEL_PROBES)
                        .map(host -> {
                            // Hosts other than this device take their MAC from the neighbour
                            // table, which gives null for hosts found only by probing.
                            boolean isMe = host.equals(me);
                            // 厂商只有本机的可知（本机的 MAC 属于本机的制造商）
                            return new DevicesBean(DevicesBean.DeviceType.detectTypeByAddress(host, gateway, me), null,
                                    isMe ? Build.MANUFACTURER : null, host, isMe ? myMac : macs.get(host));
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(device -> {
                    // This runs on the main thread, so deviceList only changes there. The count's
                    // maximum is the number of probed hosts, for example 254 for a /24.
                    deviceList.add(toListBean(device, ssid, now));
                    view.onDeviceListUpdated(device);
                    view.updateWifiCount(deviceList.size(), hosts.size());
                }, e -> {
                    // On error the scan stops, deviceList keeps whatever arrived, unsorted, and
                    // the page is told the connection failed.
                    ErrorLogger.logException(e);
                    view.onConnectFailed();
                }, () -> {
                    Collections.sort(deviceList, (a, b) -> Long.compare(addressValue(a.getIp()), addressValue(b.getIp())));
                    view.onScanStopped();
                    view.onWifiConnected();
                });
    }

    /**
     * Does nothing when no scan is running; nulling the field makes a repeated call do nothing
     * too.
     */
    public void stopMonitoring() {
        if (scanDisposable != null) {
            scanDisposable.dispose();
            scanDisposable = null;
        }
    }

    /** 当前连接的网络（名称、频率等），交给设备列表页 */
    public WifiSignalBean getRouteInfo() {
        // Null when not connected, following connectedWifi.
        WifiInfo info = getWifiInfo();
        if (info == null) {
            return null;
        }
        return new WifiSignalBean(true, WifiInfoUtils.getSsid(info), info.getRssi(), info.getBSSID(), 0,
                info.getLinkSpeed(), null, null, info.getFrequency());
    }

    /** 最近一次扫描到的设备，按地址排列 */
    public ArrayList<WifiScanListBean> getDeviceList() {
        return deviceList;
    }

    /** 设备以 MAC 为标识；系统邻居表不给 MAC 的设备以地址为标识 */
    private static WifiScanListBean toListBean(DevicesBean device, String ssid, String now) {
        // A device without a MAC, such as one found only by probing, is keyed by its address
        // instead.
        String mac = TextUtils.isEmpty(device.getHwAddress()) ? device.getIpAddress() : device.getHwAddress();
        // Only this device's own entry is marked "1"; every other device gets "0".
        String isSafe = device.getDeviceType() == DevicesBean.DeviceType.ME ? "1" : "0";
        return new WifiScanListBean(null, ssid, mac, null,
                String.valueOf(DeviceTypeHelper.fromDeviceType(device.getDeviceType())), isSafe, "1", now, now,
                device.getMacVendor(), device.getIpAddress());
    }

    /** ip（高位在前）所在的、前缀长 prefix 的网段里除网络地址和广播地址外的所有地址 */
    static List<String> subnetHosts(int ip, int prefix) {
        // The shift is done in a long, so the result is masked back to 32 bits; prefix 24 gives
        // 0xFFFFFF00.
        long mask = (0xffffffffL << (32 - prefix)) & 0xffffffffL;
        long network = ip & mask;
        long broadcast = network | (~mask & 0xffffffffL);
        List<String> hosts = new ArrayList<>();
        // The network and broadcast addresses are skipped, so a /24 yields 254 hosts, a /30 yields
        // 2, and a /31 or /32 yields none.
        for (long address = network + 1; address < broadcast; address++) {
            hosts.add(toAddress((int) address));
        }
        return hosts;
    }

    /** 邻居表里属于 hosts 的条目：地址 -> MAC */
    private static Map<String, String> neighbours(List<String> hosts) {
        // A set keeps each lookup cheap and drops neighbour entries outside the scanned range.
        Set<String> subnet = new HashSet<>(hosts);
        Map<String, String> macs = new HashMap<>();
        for (NeighbourTable.Neighbour neighbour : NeighbourTable.read()) {
            if (subnet.contains(neighbour.ipAddress)) {
                // If the table lists the same address twice, the later MAC overwrites the earlier
                // one.
                macs.put(neighbour.ipAddress, neighbour.hwAddress);
            }
        }
        return macs;
    }

    private static boolean isReachable(String host) {
        try {
            // getByAddress builds the address from raw bytes without a name lookup; any
            // IOException counts as not reachable.
            return InetAddress.getByAddress(toBytes((int) addressValue(host))).isReachable(PROBE_TIMEOUT_MS);
        } catch (IOException e) {
            return false;
        }
    }

    private static String toAddress(int ip) {
        // Octets are read from the high byte down, so 0xC0A80125 prints as 192.168.1.37.
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }

    private static byte[] toBytes(int ip) {
        // Uses the same high-byte-first order as toAddress, which is the network order
        // InetAddress.getByAddress takes.
        return new byte[]{(byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip};
    }

    private static long addressValue(String address) {
        long value = 0;
        for (String part : address.split("\\.")) {
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }
}
