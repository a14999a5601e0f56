/*
 * Carries one battery reading (level, voltage, temperature, status, technology, health text, a
 * total power figure and a used rate) in mutable fields, and lets it cross Android component or
 * process boundaries as a Parcelable. writeToParcel flattens the eight fields in a fixed order,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which reads them back
 * in that same order. The field lists in those two methods are a pair: a field added, removed or
 * moved in one must change the same way in the other.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryBean implements Parcelable {
    private double totalPower;
    private int level;
    private int voltage;
    private String status;
    private String technology;
    private String health;
    private int temperature;
    private int usedRate;

    public BatteryBean() {

    }

    public String getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getTechnology() {
        return technology;
    }

    public int getTemperature() {
        return temperature;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public int getUsedRate() {
        return usedRate;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    public void setUsedRate(int usedRate) {
        this.usedRate = usedRate;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public static final Creator<BatteryBean> CREATOR = new Creator<BatteryBean>() {
        @Override
        public BatteryBean createFromParcel(Parcel source) {
            return new BatteryBean(source);
        }

        @Override
        public BatteryBean[] newArray(int size) {
            return new BatteryBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other special Parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is double, int, int, three strings, int, int. The Parcel constructor must
        // read exactly this sequence, or every later value is taken from the wrong position.
        dest.writeDouble(this.totalPower);
        dest.writeInt(this.level);
        dest.writeInt(this.voltage);
        dest.writeString(this.status);
        dest.writeString(this.technology);
        dest.writeString(this.health);
        dest.writeInt(this.temperature);
        dest.writeInt(this.usedRate);
    }

    /**
     * Reached only through CREATOR, it mirrors writeToParcel step for step, one read per write.
     */
    protected BatteryBean(Parcel in) {
        this.totalPower = in.readDouble();
        this.level = in.readInt();
        this.voltage = in.readInt();
        this.status = in.readString();
        this.technology = in.readString();
        this.health = in.readString();
        this.temperature = in.readInt();
        this.usedRate = in.readInt();
    }
}
