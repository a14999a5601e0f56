/*
 * Represents one entry of a WiFi scan list: a nullable Long id plus router, safety, status and
 * timestamp values kept as strings, set through the all-arguments constructor or through the
 * setters. toString writes out every field for logging. The class also implements Parcelable, and
 * its CREATOR hands the parcel to the protected Parcel constructor.
 */
package cn.obvetro.speedtest_tv.bean.wifiscan;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class WifiScanListBean implements Parcelable, IBean {

    /**
     "id": 1,
     "r_wifi": "example_wifi",
     "r_mac": "00:00:5E:00:53:01",
     "r_name": "Honor 7i",
     "r_type": "s",
     "is_safe": "安全",
     "status": "开启",
     "created_at": "2016-03-21 12:15:35",
     "updated_at": "2016-03-21 12:19:44",
     "r_firm": "example_firm",
     "ip": "203.0.113.26"
     */
    private Long id;
    private String r_wifi;
    private String r_mac;
    private String r_name;
    private String r_type;
    private String is_safe;
    private String status;
    private String created_at;
    private String updated_at;
    private String r_firm;
    private String ip;

    /**
     * Copies each argument straight into its field without any checks, and every parameter,
     * including id, may be null.
     */
    public WifiScanListBean(Long id, String r_wifi, String r_mac, String r_name, String r_type, String is_safe, String status, String created_at, String updated_at, String r_firm, String ip) {
        this.id = id;
        this.r_wifi = r_wifi;
        this.r_mac = r_mac;
        this.r_name = r_name;
        this.r_type = r_type;
        this.is_safe = is_safe;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.r_firm = r_firm;
        this.ip = ip;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public WifiScanListBean() {
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public Long getId() {
        return this.id;
    }

    public String getIp() {
        return this.ip;
    }

    public String getIs_safe() {
        return this.is_safe;
    }

    public String getR_firm() {
        return this.r_firm;
    }

    public String getR_mac() {
        return this.r_mac;
    }

    public String getR_name() {
        return this.r_name;
    }

    public String getR_type() {
        return this.r_type;
    }

    public String getR_wifi() {
        return this.r_wifi;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_safe(String is_safe) {
        this.is_safe = is_safe;
    }

    public void setR_firm(String r_firm) {
        this.r_firm = r_firm;
    }

    public void setR_mac(String r_mac) {
        this.r_mac = r_mac;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public void setR_wifi(String r_wifi) {
        this.r_wifi = r_wifi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Builds a string of the form WifiScanListBean{id=..., r_wifi='...', ...}, with id printed
     * bare and the string fields in single quotes. A null field comes out as the text null through
     * string concatenation instead of throwing.
     */
    @Override
    public String toString() {
        return "WifiScanListBean{" +
                "id=" + id +
                ", r_wifi='" + r_wifi + '\'' +
                ", r_mac='" + r_mac + '\'' +
                ", r_name='" + r_name + '\'' +
                ", r_type='" + r_type + '\'' +
                ", is_safe='" + is_safe + '\'' +
                ", status='" + status + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", r_firm='" + r_firm + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }

    // 1.实现Parcelable.Creator接口对象
    public static final Creator<WifiScanListBean> CREATOR = new Creator<WifiScanListBean>() {
        // createFromParcel builds the object through the protected Parcel constructor.
        @Override
        public WifiScanListBean createFromParcel(Parcel source) {
            return new WifiScanListBean(source);
        }

        @Override
        public WifiScanListBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, for the framework
            // to fill.
            return new WifiScanListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    // Nothing is written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    // Nothing is read from the parcel
    protected WifiScanListBean(Parcel in) {

    }
}
