/*
 * Holds the data for one server entry: location, operator, host and several URLs, a boolean flag
 * and numeric values, plus a ping record that lives only in memory. The nineteen stored fields
 * travel through writeToParcel and the Parcel constructor in one fixed order. The transient ping
 * record is left out of both and is recreated empty by its field initializer. clone makes a
 * field-by-field copy and then puts the result of PingRecordBean.clone() in place of the shared
 * reference.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerListsBean implements Parcelable, IBean, Cloneable {

    private int id;
    private String country;
    private String country_code;
    private String city;
    private String operator;
    private String host;
    private String url;
    private String pingUrl;
    private String websocketUrl;
    private String downloadUrl;
    private String uploadUrl;
    private boolean https_functional;
    private double lat;
    private double lon;
    private int ver;
    private String sponsor;
    private String sponsor_url;
    private double distance;
    private double instance;

    /**
     * 获得IP ping结果的bean, 这是临时变量，不参与序列化，也不写入Parcel。
     */
    private transient PingRecordBean mPingRecordBean = new PingRecordBean();

    /**
     * Java runs field initializers in every constructor, so this one and the Parcel constructor
     * both start with a new, separate PingRecordBean.
     */
    public ServerListsBean() {
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public double getDistance() {
        return distance;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public double getInstance() {
        return instance;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Returns the held object itself, so changes made through it show up on this bean.
     */
    public PingRecordBean getPingRecordBean() {
        return mPingRecordBean;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getSponsor_url() {
        return sponsor_url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getVer() {
        return ver;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public boolean isHttps_functional() {
        return https_functional;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHttps_functional(boolean https_functional) {
        this.https_functional = https_functional;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstance(double instance) {
        this.instance = instance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Replacing the record changes what getPingRecordBean returns and what clone copies from; it
     * is still never parceled.
     */
    public void setPingRecordBean(PingRecordBean mPingRecordBean) {
        this.mPingRecordBean = mPingRecordBean;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsor_url(String sponsor_url) {
        this.sponsor_url = sponsor_url;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    @Override
    public String toString() {
        // Unlike the parcel, this output includes the transient ping record.
        return "ServerListsBean{" +
                "id=" + id +
                ", country='" + country + '\'' +
                ", country_code='" + country_code + '\'' +
                ", city='" + city + '\'' +
                ", operator='" + operator + '\'' +
                ", host='" + host + '\'' +
                ", url='" + url + '\'' +
                ", pingUrl='" + pingUrl + '\'' +
                ", websocketUrl='" + websocketUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", https_functional=" + https_functional +
                ", lat=" + lat +
                ", lon=" + lon +
                ", ver=" + ver +
                ", sponsor='" + sponsor + '\'' +
                ", sponsor_url='" + sponsor_url + '\'' +
                ", distance=" + distance +
                ", instance=" + instance +
                ", mPingRecordBean=" + mPingRecordBean +
                '}';
    }

    /**
     * Android locates this static field by name to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<ServerListsBean> CREATOR = new Creator<ServerListsBean>() {
        @Override
        public ServerListsBean createFromParcel(Parcel in) {
            return new ServerListsBean(in);
        }

        @Override
        public ServerListsBean[] newArray(int size) {
            return new ServerListsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in declaration order, and the Parcel constructor must read them in
        // the same order; the ping record is skipped, so ping results never cross a parcel.
        parcel.writeInt(id);
        parcel.writeString(country);
        parcel.writeString(country_code);
        parcel.writeString(city);
        parcel.writeString(operator);
        parcel.writeString(host);
        parcel.writeString(url);
        parcel.writeString(pingUrl);
        parcel.writeString(websocketUrl);
        parcel.writeString(downloadUrl);
        parcel.writeString(uploadUrl);
        // The boolean goes out as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (https_functional ? 1 : 0));
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeInt(ver);
        parcel.writeString(sponsor);
        parcel.writeString(sponsor_url);
        parcel.writeDouble(distance);
        parcel.writeDouble(instance);
    }

    @Override
    public ServerListsBean clone() throws CloneNotSupportedException {
        // Object.clone copies every field as is, so without the next step the copy and the
        // original would share one ping record object, and a result stored through either would
        // show in both.
        ServerListsBean serverListsBean = (ServerListsBean) super.clone();
        // Throws NullPointerException if the ping record was set to null.
        serverListsBean.mPingRecordBean = mPingRecordBean.clone();
        return serverListsBean;
    }

    /**
     * Reads the nineteen values in writeToParcel's order; mPingRecordBean is not read and keeps
     * the empty instance its initializer made, so ping data from before parceling is lost.
     */
    protected ServerListsBean(Parcel in) {
        id = in.readInt();
        country = in.readString();
        country_code = in.readString();
        city = in.readString();
        operator = in.readString();
        host = in.readString();
        url = in.readString();
        pingUrl = in.readString();
        websocketUrl = in.readString();
        downloadUrl = in.readString();
        uploadUrl = in.readString();
        // Example: a stored byte of 1 gives true, and 0 gives false.
        https_functional = in.readByte() != 0;
        lat = in.readDouble();
        lon = in.readDouble();
        ver = in.readInt();
        sponsor = in.readString();
        sponsor_url = in.readString();
        distance = in.readDouble();
        instance = in.readDouble();
    }
}
