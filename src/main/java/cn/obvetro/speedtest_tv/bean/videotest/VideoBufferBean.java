/*
 * Plain holder for one buffering measurement: a resolution index, a buffer percentage kept as text
 * and a buffer time as a long. The constructor sets all three, and the setters can replace them.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import cn.obvetro.speedtest_tv.bean.IBean;

/**
 *  视频缓冲实体类
 */
public class VideoBufferBean implements IBean {

    private int playDpiIndex;
    /**
     * Kept as a String, so any formatting is left to the caller.
     */
    private String bufferPercent;
    private long bufferTime;

    public VideoBufferBean(int playDpiIndex, String bufferPercent, long bufferTime) {
        this.playDpiIndex = playDpiIndex;
        this.bufferPercent = bufferPercent;
        this.bufferTime = bufferTime;
    }

    public String getBufferPercent() {
        return this.bufferPercent;
    }

    public long getBufferTime() {
        return this.bufferTime;
    }

    public int getPlayDpiIndex() {
        return this.playDpiIndex;
    }

    public void setBufferPercent(String bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public void setBufferTime(long bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setPlayDpiIndex(int playDpiIndex) {
        this.playDpiIndex = playDpiIndex;
    }
}
