/*
 * Reports a scanned Wi-Fi network's security as "NO_PW", "WEP", "WPA" or "EAP". getSecurityType
 * loads the saved configurations from WifiManager and hands them, with the scan result, to
 * getPassword. getPassword prefers a saved configuration with the same name and falls back to the
 * scan's capabilities string. buildPassword only delegates to getSecurityType.
 */
package base.app.common.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import shared.lib.core.utils.Encryption;

/**
 * 网络的加密类型："NO_PW"（不加密）、"WEP"、"WPA"（WPA/WPA2/WPA3 个人）或 "EAP"（企业）。
 * 先看系统里保存的同名网络配置，没有时看扫描结果的 capabilities。不读取密码本身。
 */
public class WifiPasswordHelper {

    public static final String NO_PW = "NO_PW";

    public static String getPassword(List<WifiConfiguration> configs, ScanResult scanResult) {
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // The scan SSID is wrapped in double quotes before comparing, so only
                // configurations whose SSID field is quoted can match. The first match in list
                // order decides the result.
                if (config.SSID != null && config.SSID.equals("\"" + scanResult.SSID + "\"")) {
                    return fromConfig(config);
                }
            }
        }
        Encryption encryption = Encryption.parse(scanResult.capabilities);
        // A null result from Encryption.parse counts as an open network. Any value other than WEP
        // or EAP falls through to "WPA".
        if (encryption == null) {
            return NO_PW;
        } else if (encryption == Encryption.WEP) {
            return "WEP";
        } else if (encryption == Encryption.EAP) {
            return "EAP";
        }
        return "WPA";
    }

    public static String getSecurityType(WifiManager wifiManager, ScanResult scanResult) {
        List<WifiConfiguration> configs = null;
        try {
            // A null manager gives null configs, so only the scan result is used.
            configs = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            // 没有定位权限时系统不给配置列表，只看扫描结果
        }
        return getPassword(configs, scanResult);
    }

    public static String buildPassword(WifiManager wifiManager, ScanResult scanResult) {
        return getSecurityType(wifiManager, scanResult);
    }

    private static String fromConfig(WifiConfiguration config) {
        // EAP is checked before PSK, so a configuration that allows both reports "EAP". WEP is
        // reported only when the first WEP key slot is set.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "EAP";
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE)) {
            return "WPA";
        } else if (config.wepKeys != null && config.wepKeys[0] != null) {
            return "WEP";
        }
        return NO_PW;
    }
}
