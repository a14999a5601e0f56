/*
 * Records a device's mac, name, firm, a numeric type and an is_safe value, and moves it through
 * Android Parcels. writeToParcel emits the three strings and then the two ints. The protected
 * Parcel constructor used by CREATOR reads them back in that order, so both methods must change
 * together whenever the fields change.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceUpdateInfo implements Parcelable {
    private String mac;
    private String name;
    private String firm;
    private int type;
    private int is_safe;

    /**
     * Leaves the strings null, and type and is_safe at 0, until the setters run.
     */
    public DeviceUpdateInfo() {

    }

    public String getFirm() {
        return firm;
    }

    public int getIs_safe() {
        return is_safe;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public void setIs_safe(int is_safe) {
        this.is_safe = is_safe;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all five fields, quoting the three strings and printing null for any that are unset.
     */
    @Override
    public String toString() {
        return "DeviceUpdateInfo{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", firm='" + firm + '\'' +
                ", type=" + type +
                ", is_safe=" + is_safe +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.firm);
        dest.writeInt(this.type);
        dest.writeInt(this.is_safe);
    }

    /**
     * Reads mac, name, firm, type and is_safe in turn. A mismatch with writeToParcel would shift
     * every later value onto the wrong field.
     */
    protected DeviceUpdateInfo(Parcel in) {
        this.mac = in.readString();
        this.name = in.readString();
        this.firm = in.readString();
        this.type = in.readInt();
        this.is_safe = in.readInt();
    }

    public static final Creator<DeviceUpdateInfo> CREATOR = new Creator<DeviceUpdateInfo>() {
        @Override
        public DeviceUpdateInfo createFromParcel(Parcel source) {
            return new DeviceUpdateInfo(source);
        }

        @Override
        public DeviceUpdateInfo[] newArray(int size) {
            return new DeviceUpdateInfo[size];
        }
    };
}
