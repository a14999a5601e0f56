/*
 * Collects CPU figures (a name, core count, maximum, minimum and current frequency, a cpuTerm
 * value and a usage value) in settable fields and sends them through Android Parcels.
 * writeToParcel and the protected Parcel constructor used by CREATOR must agree on order. That
 * order differs from declaration order, because cpuUsed is written before currentFre.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CpuResultBean implements Parcelable {
    private String cpuName;
    private int cpuCount;
    /**
     * The two frequency fields start with a capital letter, so their setters can assign without
     * this: the parameter name differs only in case and does not shadow the field.
     */
    private long CpuMaxFre;
    private long CpuMinFre;
    private float cpuTerm;
    private long currentFre;
    private float cpuUsed;

    public CpuResultBean() {

    }

    public int getCpuCount() {
        return cpuCount;
    }

    public long getCpuMaxFre() {
        return CpuMaxFre;
    }

    public long getCpuMinFre() {
        return CpuMinFre;
    }

    public String getCpuName() {
        return cpuName;
    }

    public float getCpuTerm() {
        return cpuTerm;
    }

    public float getCpuUsed() {
        return cpuUsed;
    }

    public long getCurrentFre() {
        return currentFre;
    }

    public void setCpuCount(int cpuCount) {
        this.cpuCount = cpuCount;
    }

    public void setCpuMaxFre(long cpuMaxFre) {
        CpuMaxFre = cpuMaxFre;
    }

    public void setCpuMinFre(long cpuMinFre) {
        CpuMinFre = cpuMinFre;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public void setCpuTerm(float cpuTerm) {
        this.cpuTerm = cpuTerm;
    }

    public void setCpuUsed(float cpuUsed) {
        this.cpuUsed = cpuUsed;
    }

    public void setCurrentFre(long currentFre) {
        this.currentFre = currentFre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is string, int, long, long, float, float, long. Swapping cpuUsed and
        // currentFre in only one of the two methods would read each of those values with the wrong
        // type.
        dest.writeString(this.cpuName);
        dest.writeInt(this.cpuCount);
        dest.writeLong(this.CpuMaxFre);
        dest.writeLong(this.CpuMinFre);
        dest.writeFloat(this.cpuTerm);
        dest.writeFloat(this.cpuUsed);
        dest.writeLong(this.currentFre);
    }

    protected CpuResultBean(Parcel in) {
        this.cpuName = in.readString();
        this.cpuCount = in.readInt();
        this.CpuMaxFre = in.readLong();
        this.CpuMinFre = in.readLong();
        this.cpuTerm = in.readFloat();
        this.cpuUsed = in.readFloat();
        this.currentFre = in.readLong();
    }

    public static final Creator<CpuResultBean> CREATOR = new Creator<CpuResultBean>() {
        @Override
        public CpuResultBean createFromParcel(Parcel source) {
            return new CpuResultBean(source);
        }

        @Override
        public CpuResultBean[] newArray(int size) {
            return new CpuResultBean[size];
        }
    };
}
