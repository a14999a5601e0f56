/*
 * Holds memory usage as text (available and total internal memory, available and total external
 * memory) plus two integer rates, and lets it travel through Android Parcels. The four strings are
 * written first and the two ints after. The protected Parcel constructor behind CREATOR reads the
 * same six values in the same order. No method here computes the rates from the strings, so
 * whoever fills the bean must keep them consistent.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内存占用情况
 */
public class MemoryBean implements Parcelable {

    /**
     * Sizes are kept as String, so any units or formatting come from the code that sets them.
     */
    private String availMemory;

    private String totalMemory;

    private String availExternalMemory;

    private String totalExternalMemory;

    private int availRate;

    private int externalRate;

    public MemoryBean() {

    }

    public String getAvailExternalMemory() {
        return availExternalMemory;
    }

    public String getAvailMemory() {
        return availMemory;
    }

    public int getAvailRate() {
        return availRate;
    }

    public int getExternalRate() {
        return externalRate;
    }

    public String getTotalExternalMemory() {
        return totalExternalMemory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public void setAvailExternalMemory(String availExternalMemory) {
        this.availExternalMemory = availExternalMemory;
    }

    public void setAvailMemory(String availMemory) {
        this.availMemory = availMemory;
    }

    public void setAvailRate(int availRate) {
        this.availRate = availRate;
    }

    public void setExternalRate(int externalRate) {
        this.externalRate = externalRate;
    }

    public void setTotalExternalMemory(String totalExternalMemory) {
        this.totalExternalMemory = totalExternalMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is availMemory, totalMemory, availExternalMemory, totalExternalMemory, availRate,
     * externalRate, and the Parcel constructor depends on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.availMemory);
        dest.writeString(this.totalMemory);
        dest.writeString(this.availExternalMemory);
        dest.writeString(this.totalExternalMemory);
        dest.writeInt(this.availRate);
        dest.writeInt(this.externalRate);
    }

    protected MemoryBean(Parcel in) {
        this.availMemory = in.readString();
        this.totalMemory = in.readString();
        this.availExternalMemory = in.readString();
        this.totalExternalMemory = in.readString();
        this.availRate = in.readInt();
        this.externalRate = in.readInt();
    }

    /**
     * Android rebuilds the bean from a Parcel through this field, which is why it must be public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<MemoryBean> CREATOR = new Parcelable.Creator<MemoryBean>() {
        @Override
        public MemoryBean createFromParcel(Parcel source) {
            return new MemoryBean(source);
        }

        @Override
        public MemoryBean[] newArray(int size) {
            return new MemoryBean[size];
        }
    };
}
