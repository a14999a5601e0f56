/*
 * Carries the device's public IP, place names, ISP and coordinates, and travels between screens as
 * a Parcelable. Only city, lat and lon can be changed after creation.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本机外网 IP 与归属地（服务器按请求来源地址计算）。
 */
public class LocationInfoBean implements Parcelable {

    private String ip;
    private String country;
    private String city;
    private String isp;
    private String countryOper;
    private double lat;
    private double lon;

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsp() {
        return isp;
    }

    public String getCountryOper() {
        return countryOper;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Leaves every string null and both coordinates at 0.0.
     */
    public LocationInfoBean() {
    }

    /**
     * 测速页把位置放进 Intent 交给选择节点页，字段顺序与 writeToParcel 一致。
     */
    protected LocationInfoBean(Parcel in) {
        ip = in.readString();
        country = in.readString();
        city = in.readString();
        isp = in.readString();
        countryOper = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so a field added on one side only shifts every later read
        // on the other.
        dest.writeString(ip);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(isp);
        dest.writeString(countryOper);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by its name to rebuild the object; newArray serves
     * array unparceling.
     */
    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            return new LocationInfoBean[size];
        }
    };
}
