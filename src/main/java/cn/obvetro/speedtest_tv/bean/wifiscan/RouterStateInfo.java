/*
 * Carries a router's reported state, an int result plus model, network, WiFi and status values
 * held as strings, and moves it between Android components as a Parcelable. There is only a no-arg
 * constructor, so instances are filled field by field through the setters. writeToParcel writes
 * the 18 fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order. No value is parsed or checked, so flags such as wifiBand, userInit or
 * touchLinkEn stay text and callers have to compare strings.
 */
package cn.obvetro.speedtest_tv.bean.wifiscan;

import android.os.Parcel;
import android.os.Parcelable;

public class RouterStateInfo implements Parcelable {

    /**
     * result : 0
     * modelType : mesh
     * meshMode : 01
     * model : R7
     * deviceName : R7
     * language : English
     * ip : 192.168.1.1
     * fw_ver : V2.1.4.3
     * wifiBand : 0
     * ssid : EnMeshR7
     * mac_lan : 00:00:5E:00:53:01
     * userInit : 1
     * fixRegion : 0
     * wanStatus : ok
     * internetStatus : ok
     * touchLinkEn : false
     * AuthMode : WPA2PSK
     * key : <password>
     */

    private int result;                 //检测结果
    private String modelType;           //类型 normal |  mesh
    private String meshMode;            //工作模式 00路由模式，01中继模式 02有线中继 03星欣模式
    private String model;               //型号 TPE9
    private String deviceName;          //名称 TPE9
    private String language;            //语言 English
    private String ip;                  //组网IP [192.168.1.1, 192.168.0.1]
    private String fw_ver;              //版本号 V2.1.4.3
    private String wifiBand;            //频段 0 |1
    private String ssid;                //WiFi名称 EnMeshR7
    private String mac_lan;             //MAC地址
    private String userInit;            //是否初始化 1/0
    private String fixRegion;
    private String wanStatus;           //ok |off
    private String internetStatus;      //ok |off
    /**
     * touchLinkEn is a String, not a boolean, and equals is case-sensitive, so a lowercase false
     * and a capitalised False are different values to any comparison.
     */
    private String touchLinkEn;         //False
    private String AuthMode;              //加密方式  WPA2PSK
    private String key;                 //密钥Password


    /**
     * Leaves result at 0 and every string field null.
     */
    public RouterStateInfo() {
    }


    public String getAuthMode() {
        return AuthMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFixRegion() {
        return fixRegion;
    }

    public String getFw_ver() {
        return fw_ver;
    }

    public String getInternetStatus() {
        return internetStatus;
    }

    public String getIp() {
        return ip;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getMac_lan() {
        return mac_lan;
    }

    public String getMeshMode() {
        return meshMode;
    }

    public String getModel() {
        return model;
    }

    public String getModelType() {
        return modelType;
    }

    public int getResult() {
        return result;
    }

    public String getSsid() {
        return ssid;
    }

    public String getTouchLinkEn() {
        return touchLinkEn;
    }

    public String getUserInit() {
        return userInit;
    }

    public String getWanStatus() {
        return wanStatus;
    }

    public String getWifiBand() {
        return wifiBand;
    }

    /**
     * The field is named AuthMode with a capital letter, so the parameter authMode does not shadow
     * it and the assignment needs no this prefix. If the two names are made the same, this. must
     * be added or the assignment will only set the parameter.
     */
    public void setAuthMode(String authMode) {
        AuthMode = authMode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFixRegion(String fixRegion) {
        this.fixRegion = fixRegion;
    }

    public void setFw_ver(String fw_ver) {
        this.fw_ver = fw_ver;
    }

    public void setInternetStatus(String internetStatus) {
        this.internetStatus = internetStatus;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac_lan(String mac_lan) {
        this.mac_lan = mac_lan;
    }

    public void setMeshMode(String meshMode) {
        this.meshMode = meshMode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTouchLinkEn(String touchLinkEn) {
        this.touchLinkEn = touchLinkEn;
    }

    public void setUserInit(String userInit) {
        this.userInit = userInit;
    }

    public void setWanStatus(String wanStatus) {
        this.wanStatus = wanStatus;
    }

    public void setWifiBand(String wifiBand) {
        this.wifiBand = wifiBand;
    }

    /**
     * The Parcelable framework looks this object up by the name CREATOR, and createFromParcel
     * hands the parcel to the protected Parcel constructor.
     */
    public static final Creator<RouterStateInfo> CREATOR = new Creator<RouterStateInfo>() {
        @Override
        public RouterStateInfo createFromParcel(Parcel in) {
            return new RouterStateInfo(in);
        }

        @Override
        public RouterStateInfo[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new RouterStateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result is the only primitive and is written first. The other 17 fields follow as
        // writeString calls, which accept null. Any change to this order must be made in the
        // Parcel constructor too, because every later field is a String and a shifted read would
        // go unnoticed.
        dest.writeInt(this.result);
        dest.writeString(this.modelType);
        dest.writeString(this.meshMode);
        dest.writeString(this.model);
        dest.writeString(this.deviceName);
        dest.writeString(this.language);
        dest.writeString(this.ip);
        dest.writeString(this.fw_ver);
        dest.writeString(this.wifiBand);
        dest.writeString(this.ssid);
        dest.writeString(this.mac_lan);
        dest.writeString(this.userInit);
        dest.writeString(this.fixRegion);
        dest.writeString(this.wanStatus);
        dest.writeString(this.internetStatus);
        dest.writeString(this.touchLinkEn);
        dest.writeString(this.AuthMode);
        dest.writeString(this.key);
    }
    // 3.读取Parcel容器里的数据.
    protected RouterStateInfo(Parcel in) {
        // Reads in exactly the write order: the int first, then the strings from modelType through
        // key.
        this.result = in.readInt();
        this.modelType = in.readString();
        this.meshMode = in.readString();
        this.model = in.readString();
        this.deviceName = in.readString();
        this.language = in.readString();
        this.ip = in.readString();
        this.fw_ver = in.readString();
        this.wifiBand = in.readString();
        this.ssid = in.readString();
        this.mac_lan = in.readString();
        this.userInit = in.readString();
        this.fixRegion = in.readString();
        this.wanStatus = in.readString();
        this.internetStatus = in.readString();
        this.touchLinkEn = in.readString();
        this.AuthMode = in.readString();
        this.key = in.readString();

    }

}
