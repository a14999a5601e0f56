/*
 * Gets the current Wi-Fi connection through WifiManager and turns its SSID into plain text.
 * getConnectedWifiInfo and getCurrentWifi are aliases of getConnectionInfo.
 */
package base.app.common.util.network;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 Wi-Fi 信息
 */
public class WifiInfoUtils {

    /**
     * 当前连接的 WifiInfo；取不到 WifiManager 时为 null
     */
    public static WifiInfo getConnectionInfo(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static WifiInfo getConnectedWifiInfo(Activity activity) {
        return getConnectionInfo(activity);
    }

    public static WifiInfo getCurrentWifi(Activity activity) {
        return getConnectionInfo(activity);
    }

    /**
     * 去掉系统加在 SSID 两边的引号；没有连接信息时为 ""
     */
    public static String getSsid(WifiInfo wifiInfo) {
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // Only a surrounding pair of quotes is removed, so "\"Home\"" becomes "Home" and an
        // unquoted name is returned unchanged. The length check keeps a lone quote from reaching
        // substring(1, 0), which would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
