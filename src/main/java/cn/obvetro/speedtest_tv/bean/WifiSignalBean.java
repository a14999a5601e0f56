/*
 * Describes one Wi-Fi network seen by the device (name, signal strength, MAC, channel width, link
 * speed, capability string, vendor, frequency, connected flag) and can nest a list of further
 * entries of the same type. It travels between components as a Parcel, and its natural ordering
 * sorts by signal strength from strongest to weakest. writeToParcel and the Parcel constructor
 * share one field order that ends with the nested list, which is written and read recursively
 * through the same CREATOR.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Wifi信号信息
 */
public class WifiSignalBean implements Parcelable, Cloneable, Comparable<WifiSignalBean> {

    /**
     * The Parcel constructor also passes this factory to createTypedArrayList to rebuild each
     * nested entry.
     */
    public static final Creator<WifiSignalBean> CREATOR = new Creator<WifiSignalBean>() {
        @Override
        public WifiSignalBean createFromParcel(Parcel in) {
            return new WifiSignalBean(in);
        }

        @Override
        public WifiSignalBean[] newArray(int size) {
            return new WifiSignalBean[size];
        }
    };

    /**
     * 是否已连接
     */
    private boolean isConnected;

    /**
     * wifi名称
     */
    private String wifiName;

    /**
     * 信号强度
     */
    private int dbm;

    /**
     * 连接MAC
     */
    private String mac;

    /**
     * 信道带宽
     */
    private int channelWidth;

    /**
     * 连接速度
     */
    private int linkSpeed;

    /**
     * 所有标识
     */
    private String capabilities;

    /**
     * 厂商
     */
    private String vendor;

    /**
     * 频率
     */
    private int frequency;

    /**
     * Starts empty rather than null, so addSignalBean and getSignalList work on a fresh instance;
     * the getter returns this same list object, so callers that add to it change this entry.
     */
    private List<WifiSignalBean> signalList = new ArrayList<>();

    public WifiSignalBean() {
    }

    /**
     * Appends without checking for null or duplicates, so the same entry can appear more than
     * once.
     */
    public void addSignalBean(WifiSignalBean wifiSignalBean) {
        signalList.add(wifiSignalBean);
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getChannelWidth() {
        return channelWidth;
    }

    public int getDbm() {
        return dbm;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public String getMac() {
        return mac;
    }

    public List<WifiSignalBean> getSignalList() {
        return signalList;
    }

    public String getVendor() {
        return vendor;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setChannelWidth(int channelWidth) {
        this.channelWidth = channelWidth;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes signalList, whose text calls toString on each nested entry, so the output grows
        // with the nesting depth.
        return "WifiSignalBean{" +
                "isConnected=" + isConnected +
                ", wifiName='" + wifiName + '\'' +
                ", dbm=" + dbm +
                ", mac='" + mac + '\'' +
                ", channelWidth=" + channelWidth +
                ", linkSpeed=" + linkSpeed +
                ", capabilities='" + capabilities + '\'' +
                ", vendor='" + vendor + '\'' +
                ", frequency=" + frequency +
                ", signalList=" + signalList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isConnected ? (byte) 1 : (byte) 0);
        dest.writeString(this.wifiName);
        dest.writeInt(this.dbm);
        dest.writeString(this.mac);
        dest.writeInt(this.channelWidth);
        dest.writeInt(this.linkSpeed);
        dest.writeString(this.capabilities);
        dest.writeString(this.vendor);
        dest.writeInt(this.frequency);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // so nested entries are flattened recursively.
        dest.writeTypedList(this.signalList);
    }

    @Override
    public int compareTo(@NonNull WifiSignalBean wifiSignalBean) {
        // The stronger signal sorts first: with dbm -40 here and -70 in the argument, the result
        // is -70 - (-40) = -30, so this entry comes before the other.
        return wifiSignalBean.dbm - this.dbm;
    }

    /**
     * Fills every field except signalList, which keeps its empty default list.
     */
    public WifiSignalBean(boolean isConnected, String wifiName, int dbm, String mac, int channelWidth, int linkSpeed, String capabilities, String vendor, int frequency) {
        this.isConnected = isConnected;
        this.wifiName = wifiName;
        this.dbm = dbm;
        this.mac = mac;
        this.channelWidth = channelWidth;
        this.linkSpeed = linkSpeed;
        this.capabilities = capabilities;
        this.vendor = vendor;
        this.frequency = frequency;
    }

    protected WifiSignalBean(Parcel in) {
        this.isConnected = in.readByte() != 0;
        this.wifiName = in.readString();
        this.dbm = in.readInt();
        this.mac = in.readString();
        this.channelWidth = in.readInt();
        this.linkSpeed = in.readInt();
        this.capabilities = in.readString();
        this.vendor = in.readString();
        this.frequency = in.readInt();
        // Replaces the default list with the one rebuilt from the Parcel, reading each element
        // through CREATOR in the order writeTypedList wrote them.
        this.signalList = in.createTypedArrayList(CREATOR);
    }
}
