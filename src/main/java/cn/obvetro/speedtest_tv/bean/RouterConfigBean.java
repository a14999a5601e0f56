/*
 * Holds seven string settings, a MAC plus admin, Wi-Fi and access name and password pairs, and
 * passes them between components as a Parcelable. writeToParcel and the Parcel constructor,
 * reached via CREATOR, use one fixed field order that both must keep. toString prints all seven
 * values.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RouterConfigBean implements IBean, Parcelable {

    private String mac;
    private String adminName;
    private String adminPasswd;
    private String wifiName;
    private String wifiPasswd;
    private String accessName;
    private String accessPasswd;

    /**
     * Leaves every field null until the setters fill it.
     */
    public RouterConfigBean() {
    }

    public String getAccessName() {
        return accessName;
    }

    public String getAccessPasswd() {
        return accessPasswd;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPasswd() {
        return adminPasswd;
    }

    public String getMac() {
        return mac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPasswd() {
        return wifiPasswd;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public void setAccessPasswd(String accessPasswd) {
        this.accessPasswd = accessPasswd;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminPasswd(String adminPasswd) {
        this.adminPasswd = adminPasswd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiPasswd(String wifiPasswd) {
        this.wifiPasswd = wifiPasswd;
    }

    @Override
    public String toString() {
        return "RouterConfigBean{" +
                "mac='" + mac + '\'' +
                ", adminName='" + adminName + '\'' +
                ", adminPasswd='" + adminPasswd + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", wifiPasswd='" + wifiPasswd + '\'' +
                ", accessName='" + accessName + '\'' +
                ", accessPasswd='" + accessPasswd + '\'' +
                '}';
    }

    /**
     * Found by Android under this exact name; createFromParcel calls the protected Parcel
     * constructor.
     */
    public static final Creator<RouterConfigBean> CREATOR = new Creator<RouterConfigBean>() {
        @Override
        public RouterConfigBean createFromParcel(Parcel in) {
            return new RouterConfigBean(in);
        }

        @Override
        public RouterConfigBean[] newArray(int size) {
            return new RouterConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is mac, adminName, adminPasswd, wifiName, wifiPasswd, accessName, accessPasswd;
        // since all seven are strings, a reordered read would still run but would put each value
        // in the wrong field.
        parcel.writeString(mac);
        parcel.writeString(adminName);
        parcel.writeString(adminPasswd);
        parcel.writeString(wifiName);
        parcel.writeString(wifiPasswd);
        parcel.writeString(accessName);
        parcel.writeString(accessPasswd);
    }

    /**
     * Reads in the same order as writeToParcel; null strings written there come back as null here.
     */
    protected RouterConfigBean(Parcel in) {
        mac = in.readString();
        adminName = in.readString();
        adminPasswd = in.readString();
        wifiName = in.readString();
        wifiPasswd = in.readString();
        accessName = in.readString();
        accessPasswd = in.readString();
    }
}
