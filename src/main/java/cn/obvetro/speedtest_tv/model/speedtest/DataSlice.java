/*
 * Holds one sample of a speed test: a byte count, the milliseconds it took, a rate derived from
 * the two, and a separately set real average. Slices sort by rate with the highest first.
 */
package cn.obvetro.speedtest_tv.model.speedtest;

import cn.obvetro.speedtest_tv.bean.IBean;

/**
 * 表示测速中每个序列的下载或者上传数据
 */
public class DataSlice implements IBean, Comparable<DataSlice> {
    private long mDataByte = 0;
    /**
     * -1 marks an interval that has not been set, and computeRate turns that into a rate of 0.
     */
    private long mTimeInterval = -1;
    private double mRate = 0;
    private double reallyAve = 0;//真实平均速度

    public void setDataByte(long dataByte) {
        this.mDataByte = dataByte;
    }

    public void setReallyAve(double reallyAve) {
        this.reallyAve = reallyAve;
    }

    public double getRate() {
        return mRate;
    }

    public double getReallyAve(){
        return reallyAve;
    }

    public long getTimeInterval(){
        return mTimeInterval;
    }

    @Override
    public String toString() {
        return "DataSlice{" +
                "mDataByte=" + mDataByte +
                ", mTimeInterval=" + mTimeInterval +
                ", mRate=" + mRate +
                ", reallyAve=" + reallyAve +
                "}\n";
    }

    public void setRate(double mRate) {
        this.mRate = mRate;
    }

    public long getDataByte() {
        return mDataByte;
    }

    /**
     * Converts to bytes per second. For example, 500000 bytes over 2000 ms gives 500000 / 2.0 =
     * 250000. A zero or unset interval gives 0 instead of dividing.
     */
    public void computeRate(){
        if (mTimeInterval > 0)
            mRate = (double) mDataByte / (mTimeInterval / 1000.0);
        else
            mRate = 0;
    }

    public void setTimeInterval(long mTimeInterval) {
        this.mTimeInterval = mTimeInterval;
    }


    public DataSlice() {

    }

    public DataSlice(long dataByte, long timeInterval) {
        this.mDataByte = dataByte;
        this.mTimeInterval = timeInterval;
    }

    @Override
    public int compareTo(DataSlice another) {
        return this.mRate == another.mRate ? 0 : this.mRate > another.mRate ? -1 : 1;
    }



}
