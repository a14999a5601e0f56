/*
 * Holds a speed-test state, a saved-result timestamp plus a flag, and carries it between Android
 * components through a Parcel.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测速状态
 */
public class SpeedStateBean implements Parcelable {

    /**
     * Parcelable factory; createFromParcel hands the Parcel to the protected constructor, which
     * must read the fields in the same order writeToParcel writes them.
     */
    public static final Creator<SpeedStateBean> CREATOR = new Creator<SpeedStateBean>() {
        @Override
        public SpeedStateBean createFromParcel(Parcel in) {
            return new SpeedStateBean(in);
        }

        @Override
        public SpeedStateBean[] newArray(int size) {
            return new SpeedStateBean[size];
        }
    };
    /**
     * 保存测速结果的时间
     */
    private long saveSpeedTime;

    private boolean isSpeed;


    public SpeedStateBean() {
    }

    public long getSaveSpeedTime() {
        return saveSpeedTime;
    }

    public boolean isSpeed() {
        return isSpeed;
    }

    public void setSaveSpeedTime(long saveSpeedTime) {
        this.saveSpeedTime = saveSpeedTime;
    }

    public void setSpeed(boolean speed) {
        isSpeed = speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: the long comes first, then the flag as one byte (1
        // for true, 0 for false).
        dest.writeLong(this.saveSpeedTime);
        dest.writeByte(this.isSpeed ? (byte) 1 : (byte) 0);
    }

    protected SpeedStateBean(Parcel in) {
        this.saveSpeedTime = in.readLong();
        // Any nonzero byte reads back as true, so the 1 written above restores true and 0 restores
        // false.
        this.isSpeed = in.readByte() != 0;
    }
}
