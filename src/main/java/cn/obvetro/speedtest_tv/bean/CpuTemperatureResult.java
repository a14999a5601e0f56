/*
 * Pairs a path string with an integer temperature, plus a rate and a list of SysInfoItemBean
 * entries that only setters fill.
 */
package cn.obvetro.speedtest_tv.bean;

import java.util.List;

public class CpuTemperatureResult {
    public String validPath;

    public int currentTemp;

    /**
     * The constructor does not set this, so it stays 0 until setRate is called.
     */
    public int rate;


    /**
     * Package-private and null until setSysInfoItemBeans runs; the getter returns the stored list
     * itself.
     */
    List<SysInfoItemBean> sysInfoItemBeans;

    public CpuTemperatureResult(String validPath, int currentTemp) {
        this.validPath = validPath;
        this.currentTemp = currentTemp;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public int getRate() {
        return rate;
    }

    public List<SysInfoItemBean> getSysInfoItemBeans() {
        return sysInfoItemBeans;
    }

    public String getValidPath() {
        return validPath;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSysInfoItemBeans(List<SysInfoItemBean> sysInfoItemBeans) {
        this.sysInfoItemBeans = sysInfoItemBeans;
    }

    public void setValidPath(String validPath) {
        this.validPath = validPath;
    }
}
