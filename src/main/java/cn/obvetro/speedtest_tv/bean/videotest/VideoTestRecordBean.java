/*
 * Carries one video test record across Android Parcels. The record holds identifiers, network
 * details, two separate location pairs, and the test's resolution, buffer count and load time. The
 * protected constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild instances. A Parcel stores no field names, so the two
 * methods must stay in step.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class VideoTestRecordBean implements Parcelable, IBean {
    private String app_id;//应用id
    private String bssid;//AP的mac地址
    private String carrier_name;//运营商名字
    private String client_ipv4_address;//客户端ipv4
    private String client_ipv6_address;//客户端ipv6
    private String country_code;//国家注册代码（network_country_iso ）
    private String imsi;//国际移动用户识别码
    private String imei;//国际移动设备识别码
    private String oaid;//匿名设备标识符（Android 10 及以上使用）
    private String devices_id;//设备id
    private String device_brand;
    private String device_model;
    private String iso_country_code;//国家代码（sim_iso ）
    private String os;//操作系统
    private String region_code;//地区代码
    private String source;//数据来源
    private String mcc;//移动国家代码 (在中国是460)
    private String mnc;//移动网络代码
    private String uuid;
    private String sign;//签名

    private String system_language;//使用中的语言

    private String gmaps_country;//国家名称
    private String gmaps_country_code;//国家代码
    private String gmaps_formatted_address;//用户定位的详细名称
    private String gmaps_name;//地址名称
    private String gmaps_postal_code;//邮编
    private String gmaps_region;//省
    private String gmaps_subregion;//市
    private String gmaps_subsubregion;//区

    /**
     * client_latitude/client_longitude and lat/lon are distinct pairs, each written and read
     * separately. Filling one pair leaves the other at 0.
     */
    private double client_latitude;//纬度
    private double client_longitude;//经度

    private double lat;//google gps纬度
    private double lon;//google gps经度
    private int location_type;//google gps定位来源
    private String timestamp;//时间戳

    private int resolution;//清晰度
    private int loadbuffer;//缓冲次数
    private long loadtime;//时长

    private String fiveg_netgroup;
    private String wifi_name;//wifi名
    private int network;//网络类型

    /**
     * Read order follows writeToParcel, not the declaration order: fiveg_netgroup comes first and
     * imei, imsi and oaid come last. If one read is out of place, every later field receives the
     * wrong value.
     */
    protected VideoTestRecordBean(Parcel in) {
        fiveg_netgroup = in.readString();
        app_id = in.readString();
        bssid = in.readString();
        wifi_name = in.readString();
        carrier_name = in.readString();
        client_ipv4_address = in.readString();
        client_ipv6_address = in.readString();
        // Each double is read with readDouble. Reading it with a different-width call would
        // misalign all the reads that follow.
        client_latitude = in.readDouble();
        client_longitude = in.readDouble();
        country_code = in.readString();
        device_brand = in.readString();
        device_model = in.readString();
        devices_id = in.readString();
        gmaps_country = in.readString();
        gmaps_country_code = in.readString();
        gmaps_formatted_address = in.readString();
        gmaps_name = in.readString();
        gmaps_postal_code = in.readString();
        gmaps_region = in.readString();
        gmaps_subregion = in.readString();
        gmaps_subsubregion = in.readString();
        iso_country_code = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        // loadtime uses readLong, which sits between the readInt calls for loadbuffer and
        // location_type. The types here must match the writes exactly.
        loadbuffer = in.readInt();
        loadtime = in.readLong();
        location_type = in.readInt();
        mcc = in.readString();
        mnc = in.readString();
        network = in.readInt();
        os = in.readString();
        region_code = in.readString();
        resolution = in.readInt();
        sign = in.readString();
        source = in.readString();
        system_language = in.readString();
        timestamp = in.readString();
        uuid = in.readString();
        imei = in.readString();
        imsi = in.readString();
        oaid = in.readString();
    }

    /**
     * flags is not used. Every field is written unconditionally. writeString accepts null, and
     * readString returns it as null, so unset Strings survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout. To add a field, insert its write here and its read in the
        // constructor at the same position, using the same type.
        dest.writeString(fiveg_netgroup);
        dest.writeString(app_id);
        dest.writeString(bssid);
        dest.writeString(wifi_name);
        dest.writeString(carrier_name);
        dest.writeString(client_ipv4_address);
        dest.writeString(client_ipv6_address);
        dest.writeDouble(client_latitude);
        dest.writeDouble(client_longitude);
        dest.writeString(country_code);
        dest.writeString(device_brand);
        dest.writeString(device_model);
        dest.writeString(devices_id);
        dest.writeString(gmaps_country);
        dest.writeString(gmaps_country_code);
        dest.writeString(gmaps_formatted_address);
        dest.writeString(gmaps_name);
        dest.writeString(gmaps_postal_code);
        dest.writeString(gmaps_region);
        dest.writeString(gmaps_subregion);
        dest.writeString(gmaps_subsubregion);
        dest.writeString(iso_country_code);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeInt(loadbuffer);
        dest.writeLong(loadtime);
        dest.writeInt(location_type);
        dest.writeString(mcc);
        dest.writeString(mnc);
        dest.writeInt(network);
        dest.writeString(os);
        dest.writeString(region_code);
        dest.writeInt(resolution);
        dest.writeString(sign);
        dest.writeString(source);
        dest.writeString(system_language);
        dest.writeString(timestamp);
        dest.writeString(uuid);
        dest.writeString(imei);
        dest.writeString(imsi);
        dest.writeString(oaid);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name, CREATOR, when rebuilding instances.
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<VideoTestRecordBean> CREATOR = new Creator<VideoTestRecordBean>() {
        @Override
        public VideoTestRecordBean createFromParcel(Parcel in) {
            return new VideoTestRecordBean(in);
        }

        @Override
        public VideoTestRecordBean[] newArray(int size) {
            return new VideoTestRecordBean[size];
        }
    };

}
