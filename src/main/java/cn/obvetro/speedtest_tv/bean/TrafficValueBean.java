/*
 * Plain mutable holder for a downstream and an upstream long value plus a rate and a temperature
 * int; the fields are public, so callers may bypass the accessors.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 流量的实体
 */
public class TrafficValueBean {

    public long downValue;
    public long upValue;
    public int rate;
    public int currentTemp;
    public TrafficValueBean() {
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public long getDownValue() {
        return downValue;
    }

    public int getRate() {
        return rate;
    }

    public long getUpValue() {
        return upValue;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setDownValue(long downValue) {
        this.downValue = downValue;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setUpValue(long upValue) {
        this.upValue = upValue;
    }

    /**
     * Sets only the two traffic values; rate and currentTemp stay at their default 0.
     */
    public TrafficValueBean(long downValue, long upValue) {
        this.downValue = downValue;
        this.upValue = upValue;
    }
}
