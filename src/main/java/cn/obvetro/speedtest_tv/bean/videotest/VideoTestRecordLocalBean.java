/*
 * Holds one video test record as a flat set of strings plus a nullable Long id and an int real_id,
 * filled either through the all-arguments constructor or field by field through the setters. The
 * object moves between Android components as a Parcelable: writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Nothing here parses, checks or converts the values, so number-like fields such as
 * loadtime, lat or timestamp stay as whatever text the caller supplied.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class VideoTestRecordLocalBean implements Parcelable, IBean{

    /**
     "client_ipv4_address": "192.168.1.17",
     "device_brand": "HUAWEI",
     "device_model": "ANE-AL00",
     "loadbuffer": "NaN",
     "loadtime": "NaN",
     "resolution": "2K(2560*1440)",
     "ip": "203.0.113.26",
     "lat": "29.541522",
     "lon": "106.521194",
     "network": "wifi",
     "check_str": "5fa000465bc74b3fa59ad53d4f50b6b3",
     "timestamp": "1458722107191",
     "created_at": "2016-03-22 19:15:14"
     */
    private Long id;

    private String server_id;//对应System.currentTimeMillis()
    private int real_id;//自增长的真正的id

    private String wifi_name;
    private String operator;

    private String client_ipv4_address;
    private String device_brand;
    private String device_model;
    /**
     * loadbuffer and loadtime are strings rather than numbers, so a non-numeric value like the one
     * in the sample above is carried unchanged, and any caller that needs arithmetic has to parse
     * it and handle a failed parse itself.
     */
    private String loadbuffer;
    private String loadtime;
    private String resolution;
    private String ip;
    private String lat;
    private String lon;
    private String network;
    private String check_str;
    private String timestamp;
    private String created_at;

    /**
     * Assigns every field one to one with no validation, and each reference argument may be null.
     * The argument order follows the field order, so adding a field means changing this signature,
     * writeToParcel and the Parcel constructor together.
     */
    public VideoTestRecordLocalBean(Long id, String server_id, int real_id, String wifi_name, String operator, String client_ipv4_address, String device_brand, String device_model, String loadbuffer, String loadtime, String resolution, String ip, String lat, String lon, String network, String check_str, String timestamp, String created_at) {
        this.id = id;
        this.server_id = server_id;
        this.real_id = real_id;
        this.wifi_name = wifi_name;
        this.operator = operator;
        this.client_ipv4_address = client_ipv4_address;
        this.device_brand = device_brand;
        this.device_model = device_model;
        this.loadbuffer = loadbuffer;
        this.loadtime = loadtime;
        this.resolution = resolution;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.network = network;
        this.check_str = check_str;
        this.timestamp = timestamp;
        this.created_at = created_at;
    }

    /**
     * Leaves every reference field null and real_id at 0 until the setters are called.
     */
    public VideoTestRecordLocalBean() {
    }

    public String getCheck_str() {
        return this.check_str;
    }

    public String getClient_ipv4_address() {
        return this.client_ipv4_address;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getDevice_brand() {
        return this.device_brand;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    public Long getId() {
        return this.id;
    }

    public String getIp() {
        return this.ip;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLoadbuffer() {
        return this.loadbuffer;
    }

    public String getLoadtime() {
        return this.loadtime;
    }

    public String getLon() {
        return this.lon;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getOperator() {
        return this.operator;
    }

    public int getReal_id() {
        return this.real_id;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getServer_id() {
        return this.server_id;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getWifi_name() {
        return this.wifi_name;
    }

    public void setCheck_str(String check_str) {
        this.check_str = check_str;
    }

    public void setClient_ipv4_address(String client_ipv4_address) {
        this.client_ipv4_address = client_ipv4_address;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLoadbuffer(String loadbuffer) {
        this.loadbuffer = loadbuffer;
    }

    public void setLoadtime(String loadtime) {
        this.loadtime = loadtime;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setReal_id(int real_id) {
        this.real_id = real_id;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    // 1.实现Parcelable.Creator接口对象
    public static final Creator<VideoTestRecordLocalBean> CREATOR = new Creator<VideoTestRecordLocalBean>() {
        // createFromParcel builds the object through the protected Parcel constructor, so it
        // consumes values in exactly the order writeToParcel produced them.
        @Override
        public VideoTestRecordLocalBean createFromParcel(Parcel source) {
            // 2.从Parcel容器中读取传递数据值，封装到VideoTestRecordLocalBean对象中返回
            return new VideoTestRecordLocalBean(source);
        }

        @Override
        public VideoTestRecordLocalBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, for the framework
            // to fill.
            return new VideoTestRecordLocalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a boxed Long that may be null, so it goes through writeValue, which stores a type
        // tag and lets null survive the round trip; unboxing it for writeLong would throw a
        // NullPointerException on null.
        dest.writeValue(this.id);
        dest.writeString(this.server_id);
        dest.writeInt(this.real_id);
        // The remaining fields are all written with writeString, which accepts null, in the order
        // the Parcel constructor reads them. Because every one of them is a String, swapping two
        // writes without swapping the matching reads would put values into the wrong fields with
        // no error.
        dest.writeString(this.wifi_name);
        dest.writeString(this.operator);
        dest.writeString(this.client_ipv4_address);
        dest.writeString(this.device_brand);
        dest.writeString(this.device_model);
        dest.writeString(this.loadbuffer);
        dest.writeString(this.loadtime);
        dest.writeString(this.resolution);
        dest.writeString(this.ip);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.network);
        dest.writeString(this.check_str);
        dest.writeString(this.timestamp);
        dest.writeString(this.created_at);
    }

    // 3.读取Parcel容器里的数据.
    protected VideoTestRecordLocalBean(Parcel in) {
        // readValue gives back either null or the boxed value that writeValue stored, so this cast
        // to Long holds only while writeToParcel keeps writing id first as a Long.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.server_id = in.readString();
        // The int has to be read between server_id and wifi_name, mirroring the write; reading it
        // anywhere else would shift every later string by one slot.
        this.real_id = in.readInt();
        this.wifi_name = in.readString();
        this.operator = in.readString();
        this.client_ipv4_address = in.readString();
        this.device_brand = in.readString();
        this.device_model = in.readString();
        this.loadbuffer = in.readString();
        this.loadtime = in.readString();
        this.resolution = in.readString();
        this.ip = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.network = in.readString();
        this.check_str = in.readString();
        this.timestamp = in.readString();
        this.created_at = in.readString();
    }
}
