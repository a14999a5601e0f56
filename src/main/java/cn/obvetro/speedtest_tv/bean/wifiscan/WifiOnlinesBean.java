/*
 * Holds one device seen on a Wi-Fi scan: network name, device name, IP, MAC and a signal level in
 * dBm, with plain getters and setters. The two constructors fill different subsets and leave the
 * rest at null or 0, so a reader of a bean cannot assume every field is set.
 */
package cn.obvetro.speedtest_tv.bean.wifiscan;

public class WifiOnlinesBean {
    private String wifiName;
    private String deviceName;
    private String deviceIp;
    private String deviceMac;
    private int wifiDbm;


    /**
     * Signal-reading form: MAC, network name and dBm are set, while device IP and device name stay
     * null until their setters run.
     */
    public WifiOnlinesBean(String deviceMac, String wifiName, int wifiDbm) {
        this.deviceMac = deviceMac;
        this.wifiName = wifiName;
        this.wifiDbm = wifiDbm;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getWifiDbm() {
        return wifiDbm;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setWifiDbm(int wifiDbm) {
        this.wifiDbm = wifiDbm;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Address form: IP, name and MAC are set, while wifiName stays null and wifiDbm stays at 0.
     */
    public WifiOnlinesBean(String deviceIp, String deviceName, String deviceMac) {
        this.deviceIp = deviceIp;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }
}
