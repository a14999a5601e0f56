/*
 * Reports the device model, a MAC address read from a network interface, and the ANDROID_ID. It
 * returns "" instead of null when the system gives nothing.
 */
package base.app.common.util;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;

import cn.obvetro.speedtest_tv.app.MyApplication;

/**
 * 本机的名称、MAC 地址和设备标识
 */
public class DeviceUtils {

    /**
     * 本机名称（设备型号）
     */
    public static String getHostName() {
        return Build.MODEL;
    }

    /**
     * 本机无线网卡（没有时取有线网卡）的 MAC，形如 "aa:bb:cc:dd:ee:ff"；系统不给时为 ""
     */
    public static String getMacAddress() {
        // wlan0 is tried first. eth0 is read only when wlan0 is missing, reports no address, or
        // throws.
        for (String name : new String[]{"wlan0", "eth0"}) {
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        if (builder.length() > 0) {
                            builder.append(':');
                        }
                        // Each byte becomes two lowercase hex digits, negative bytes included; for
                        // example, byte -1 gives "ff".
                        builder.append(String.format("%02x", b));
                    }
                    return builder.toString();
                }
            } catch (SocketException e) {
                // 换下一块网卡
            }
        }
        return "";
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getUdid() {
        // Uses the application instance's content resolver, so the application must already exist
        // when this is called.
        String udid = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // null becomes "", so callers can concatenate or compare the result without a null check.
        return udid == null ? "" : udid;
    }
}
