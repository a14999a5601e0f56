/*
 * Mutable record of one server entry (ids, codes, network identifiers, uptime and load figures,
 * share links) that can be printed and sent through an Android Parcel. Every field has a plain
 * getter and setter with no checks. The Parcel constructor and writeToParcel must list the fields
 * in exactly the same order and with the same types, because a Parcel stores values by position
 * and keeps no names.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiServerBean implements Parcelable {

    /**
     * Factory Android uses to rebuild instances; createFromParcel hands the Parcel to the
     * protected constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<WifiServerBean> CREATOR = new Creator<WifiServerBean>() {
        @Override
        public WifiServerBean createFromParcel(Parcel in) {
            return new WifiServerBean(in);
        }

        @Override
        public WifiServerBean[] newArray(int size) {
            return new WifiServerBean[size];
        }
    };
    /**
     * Int and String fields are interleaved in this declaration order, and the parcel layout below
     * follows the same order.
     */
    private int id;
    private int user_id;
    private String name;
    private String active_code;
    private int activated;
    private String mac;
    private String sn;
    private String ip;
    private String uptime;
    private String memfree;
    private int active;
    private int load_average;
    private String wifidog_uptime;
    private String share_url;
    private String detail_url;
    private String share_end_time;

    /**
     * Leaves every int at 0 and every String at null, for callers that fill the object through
     * setters.
     */
    public WifiServerBean() {
    }

    public int getActivated() {
        return activated;
    }

    public int getActive() {
        return active;
    }

    public String getActive_code() {
        return active_code;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public int getLoad_average() {
        return load_average;
    }

    public String getMac() {
        return mac;
    }

    public String getMemfree() {
        return memfree;
    }

    public String getName() {
        return name;
    }

    public String getShare_end_time() {
        return share_end_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSn() {
        return sn;
    }

    public String getUptime() {
        return uptime;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWifidog_uptime() {
        return wifidog_uptime;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setActive_code(String active_code) {
        this.active_code = active_code;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoad_average(int load_average) {
        this.load_average = load_average;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemfree(String memfree) {
        this.memfree = memfree;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_end_time(String share_end_time) {
        this.share_end_time = share_end_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWifidog_uptime(String wifidog_uptime) {
        this.wifidog_uptime = wifidog_uptime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Debug text listing all sixteen fields in declaration order; String fields are wrapped in
        // single quotes, and a null one prints as null.
        return "WifiServerBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", active_code='" + active_code + '\'' +
                ", activated=" + activated +
                ", mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", uptime='" + uptime + '\'' +
                ", memfree='" + memfree + '\'' +
                ", active=" + active +
                ", load_average=" + load_average +
                ", wifidog_uptime='" + wifidog_uptime + '\'' +
                ", share_url='" + share_url + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", share_end_time='" + share_end_time + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the sixteen fields in declaration order, ints with writeInt and Strings with
        // writeString; adding or moving a field here needs the same change in the Parcel
        // constructor, or every later read is shifted and mistyped.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.active_code);
        dest.writeInt(this.activated);
        dest.writeString(this.mac);
        dest.writeString(this.sn);
        dest.writeString(this.ip);
        dest.writeString(this.uptime);
        dest.writeString(this.memfree);
        dest.writeInt(this.active);
        dest.writeInt(this.load_average);
        dest.writeString(this.wifidog_uptime);
        dest.writeString(this.share_url);
        dest.writeString(this.detail_url);
        dest.writeString(this.share_end_time);
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; for example, id is read
     * first and share_end_time last, and a String written as null comes back as null.
     */
    protected WifiServerBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.name = in.readString();
        this.active_code = in.readString();
        this.activated = in.readInt();
        this.mac = in.readString();
        this.sn = in.readString();
        this.ip = in.readString();
        this.uptime = in.readString();
        this.memfree = in.readString();
        this.active = in.readInt();
        this.load_average = in.readInt();
        this.wifidog_uptime = in.readString();
        this.share_url = in.readString();
        this.detail_url = in.readString();
        this.share_end_time = in.readString();
    }
}
