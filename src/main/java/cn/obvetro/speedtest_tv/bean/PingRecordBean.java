/*
 * Times a single ping attempt. Callers set a start value, an end value and a success flag, then
 * call calcPingTime to store the difference.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 每次Ping 的数据
 */
public class PingRecordBean implements IBean, Cloneable {
    private long mStartPing;

    private long mEndPing;

    private long mPingTime;

    private boolean isSuccess;

    /**
     * Subtracts start from end. For example, start 1000 and end 1045 give 45, in whatever unit
     * both were set in. Call it after both setters, because an unset end of 0 yields a negative
     * time.
     */
    public void calcPingTime() {
        mPingTime = mEndPing - mStartPing;
    }

    public long getEndPing() {
        return mEndPing;
    }

    public long getPingTime() {
        return mPingTime;
    }

    public long getStartPing() {
        return mStartPing;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setEndPing(long mEndPing) {
        this.mEndPing = mEndPing;
    }

    public void setPingTime(long mPingTime) {
        this.mPingTime = mPingTime;
    }

    public void setStartPing(long mStartPing) {
        this.mStartPing = mStartPing;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        return "PingRecordBean{" +
                "mStartPing=" + mStartPing +
                ", mEndPing=" + mEndPing +
                ", mPingTime=" + mPingTime +
                ", isSuccess=" + isSuccess +
                '}';
    }


    /**
     * A shallow copy is enough because all four fields are primitives, so the clone shares no
     * state with the original.
     */
    @Override
    public PingRecordBean clone() throws CloneNotSupportedException {
        return (PingRecordBean) super.clone();
    }
}
