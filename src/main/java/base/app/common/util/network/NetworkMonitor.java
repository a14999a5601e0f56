/*
 * Reads the active network from ConnectivityManager and maps it onto NetworkType. The type's value
 * is the stored code and its iconRes picks the screen icon. getNetworkType and getNetworkInfo use
 * the caller's Context. isConnected and isNetworkConnected use MyApplication.getInstance(), so
 * they need the application's onCreate to have run first.
 */
package base.app.common.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.obvetro.speedtest_tv.app.MyApplication;

/**
 * 当前网络的类型与连接状态，取自系统的 ConnectivityManager。
 */
public class NetworkMonitor {

    /**
     * 网络类型。value 是保存到记录里的编号（见 fromCode），iconRes 是界面上表示该网络的图标。
     */
    public enum NetworkType {
        NETWORK_NONE(0, cn.obvetro.lib_res.R.drawable.ic_nonet_white),
        NETWORK_ETHERNET(1, cn.obvetro.lib_res.R.drawable.ic_net_ethernet),
        NETWORK_WIFI(2, cn.obvetro.lib_res.R.drawable.ic_wifi_white),
        NETWORK_MOBILE(3, cn.obvetro.lib_res.R.drawable.nm_ic_icon_network_nomal);

        public final int value;
        public final int iconRes;

        NetworkType(int value, int iconRes) {
            this.value = value;
            this.iconRes = iconRes;
        }

        /** 按编号取类型，未知编号当作无网络 */
        public static NetworkType fromCode(Integer code) {
            for (NetworkType type : values()) {
                // A null code matches no entry, so fromCode(null) and unknown codes such as 7 both
                // fall through to NETWORK_NONE.
                if (code != null && type.value == code) {
                    return type;
                }
            }
            return NETWORK_NONE;
        }
    }

    /** 当前网络的概要，type 为 NetworkType 的编号 */
    public static class NetInfo {
        public final int type;

        NetInfo(int type) {
            this.type = type;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            // Other transports, such as Bluetooth or VPN, are reported as no network.
            default:
                return NetworkType.NETWORK_NONE;
        }
    }

    public static NetInfo getNetworkInfo(Context context) {
        // Only the type code is kept; for example, Wi-Fi yields a NetInfo with type 2.
        return new NetInfo(getNetworkType(context).value);
    }

    /** 是否有已连接的网络 */
    public static boolean isConnected() {
        NetworkInfo info = activeNetworkInfo(MyApplication.getInstance());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    private static NetworkInfo activeNetworkInfo(Context context) {
        // The service is looked up on the application context. A null ConnectivityManager is
        // treated as no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
