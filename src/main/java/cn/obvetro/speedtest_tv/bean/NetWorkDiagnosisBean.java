/*
 * Bundles a network snapshot (phone name, numeric network type and source id, operator, SSID, RSSI
 * and Wi-Fi frequency text) as a plain settable object with a readable toString.
 */
package cn.obvetro.speedtest_tv.bean;

public class NetWorkDiagnosisBean {
    /**
     * These initial values are assigned before the constructor body, which then overwrites every
     * one of them, even with null when a caller passes null. Because the only constructor takes
     * all seven values, these defaults never reach a caller.
     */
    private String phoneName = "";
    private int netType = -1;
    private int netSourceId;
    private String operatorName = "";
    private String ssid = "";
    private int rssiValue = -1;
    private String wifiFrequency = "2.4GHz";

    /**
     * Copies every argument straight into its field without checks, so null strings and any int,
     * including -1, are kept as given.
     */
    public NetWorkDiagnosisBean(String phoneName, int netType, int netSourceId, String operatorName, String ssid, int rssiValue, String wifiFrequency) {
        this.phoneName = phoneName;
        this.netType = netType;
        this.netSourceId = netSourceId;
        this.operatorName = operatorName;
        this.ssid = ssid;
        this.rssiValue = rssiValue;
        this.wifiFrequency = wifiFrequency;
    }

    public int getNetSourceId() {
        return netSourceId;
    }

    public int getNetType() {
        return netType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public int getRssiValue() {
        return rssiValue;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiFrequency() {
        return wifiFrequency;
    }

    public void setNetSourceId(int netSourceId) {
        this.netSourceId = netSourceId;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setRssiValue(int rssiValue) {
        this.rssiValue = rssiValue;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiFrequency(String wifiFrequency) {
        this.wifiFrequency = wifiFrequency;
    }

    /**
     * Prints all seven fields; a null string shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "NetWorkDiagnosisBean{" +
                "phoneName='" + phoneName + '\'' +
                ", netType=" + netType +
                ", netSourceId=" + netSourceId +
                ", operatorName='" + operatorName + '\'' +
                ", ssid='" + ssid + '\'' +
                ", rssiValue=" + rssiValue +
                ", wifiFrequency='" + wifiFrequency + '\'' +
                '}';
    }
}
