/*
 * Converts Wi-Fi frequencies in MHz to channel numbers and band names, and folds a scan into one
 * WifiSignalBean per SSID. toSignalBeans compares each result's SSID with the connected one from
 * WifiInfoUtils.getSsid and builds beans through toBean. For each name it keeps a bean for the
 * strongest access point, which also collects every access point seen.
 */
package base.app.common.util.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.app.common.util.network.WifiInfoUtils;

import cn.obvetro.speedtest_tv.bean.WifiSignalBean;

/**
 * 频率与信道、频段的换算，以及扫描结果到 WifiSignalBean 的整理。
 */
public class WifiChannelUtils {

    /**
     * 频率（MHz）-> 信道号；不认识的频率为 -1
     */
    public static int getChannel(int frequency) {
        // 2484 MHz is channel 14, which is off the 5 MHz step, so it is handled before the 2.4 GHz
        // formula.
        if (frequency == 2484) {
            return 14;
        } else if (frequency >= 2412 && frequency <= 2472) {
            // e.g. 2437 gives (2437 - 2407) / 5 = 6.
            return (frequency - 2407) / 5;
        } else if (frequency >= 4915 && frequency <= 4980) {
            // e.g. 4920 gives (4920 - 4000) / 5 = 184.
            return (frequency - 4000) / 5;
        } else if (frequency >= 5170 && frequency <= 5895) {
            // e.g. 5180 gives (5180 - 5000) / 5 = 36.
            return (frequency - 5000) / 5;
        } else if (frequency >= 5955 && frequency <= 7115) {
            // 6 GHz counts from 5950, so 5955 is channel 1. Integer division truncates frequencies
            // that are off the 5 MHz grid.
            return (frequency - 5950) / 5;
        }
        return -1;
    }

    /**
     * 频率（MHz）-> 频段文字；不认识的频率为 ""
     */
    public static String getBand(int frequency) {
        // Band ranges are wider than channel ranges, so 2499 gives "2.4GHz" but channel -1.
        if (frequency >= 2400 && frequency < 2500) {
            return "2.4GHz";
        } else if (frequency >= 4900 && frequency < 5925) {
            return "5GHz";
        } else if (frequency >= 5925 && frequency <= 7125) {
            return "6GHz";
        }
        return "";
    }

    public static String formatFrequency(int frequency) {
        return getBand(frequency);
    }

    /**
     * 按 SSID 合并扫描结果：每个网络一项，取信号最强的那个接入点的数据，
     * 所有接入点（信号源）放在 signalList 里。没有 SSID 的隐藏网络略去。
     * 与当前连接同名的网络标为已连接并带上连接速率。结果按信号从强到弱排列。
     */
    public static List<WifiSignalBean> toSignalBeans(List<ScanResult> scanResults, WifiInfo connected) {
        String connectedSsid = WifiInfoUtils.getSsid(connected);
        Map<String, WifiSignalBean> networks = new LinkedHashMap<>();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                boolean isConnected = result.SSID.equals(connectedSsid);
                WifiSignalBean source = toBean(result, isConnected, connected);
                WifiSignalBean network = networks.get(result.SSID);
                // A reading with greater getDbm (-45 beats -60) becomes the summary. The new bean
                // first takes over the access points collected by the previous one.
                if (network == null || network.getDbm() < source.getDbm()) {
                    // A separate bean from source, so the summary object and the entry added to
                    // its signal list below are distinct.
                    WifiSignalBean strongest = toBean(result, isConnected, connected);
                    if (network != null) {
                        strongest.getSignalList().addAll(network.getSignalList());
                    }
                    network = strongest;
                    networks.put(result.SSID, network);
                }
                // Every result with this SSID, strongest or not, is passed to addSignalBean on the
                // current summary.
                network.addSignalBean(source);
            }
        }
        List<WifiSignalBean> beans = new ArrayList<>(networks.values());
        for (WifiSignalBean bean : beans) {
            // Order comes from WifiSignalBean's natural ordering. Collections.sort is stable, so
            // equal elements keep scan order.
            Collections.sort(bean.getSignalList());
        }
        Collections.sort(beans);
        return beans;
    }

    private static WifiSignalBean toBean(ScanResult result, boolean isConnected, WifiInfo connected) {
        // Only the connected network carries a link speed; all others get 0.
        int linkSpeed = isConnected && connected != null ? connected.getLinkSpeed() : 0;
        return new WifiSignalBean(isConnected, result.SSID, result.level, result.BSSID, result.channelWidth,
                linkSpeed, result.capabilities, null, result.frequency);
    }
}
