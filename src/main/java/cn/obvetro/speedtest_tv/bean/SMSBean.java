/*
 * Holds two ints, hash and waitTime, and two strings, url and mobile, and moves them between
 * components as a Parcelable. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must keep the same interleaved order of int, string, int, string.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SMSBean implements Parcelable, IBean{

    private int hash;
    private String url;
    private int waitTime;
    private String mobile;

    public SMSBean() {
    }

    public int getHash() {
        return hash;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public static final Creator<SMSBean> CREATOR = new Creator<SMSBean>() {
        @Override
        public SMSBean createFromParcel(Parcel in) {
            return new SMSBean(in);
        }

        @Override
        public SMSBean[] newArray(int size) {
            return new SMSBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A Parcel is read by position, so the constructor below must follow this hash, url,
        // waitTime, mobile sequence; reading two ints in a row would take the start of url's data
        // as waitTime.
        parcel.writeInt(hash);
        parcel.writeString(url);
        parcel.writeInt(waitTime);
        parcel.writeString(mobile);
    }

    protected SMSBean(Parcel in) {
        hash = in.readInt();
        url = in.readString();
        waitTime = in.readInt();
        mobile = in.readString();
    }
}
