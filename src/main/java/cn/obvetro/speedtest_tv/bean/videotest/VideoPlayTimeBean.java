/*
 * Mutable holder for one playback measurement at a given resolution index: loading, paused and
 * playing times as longs, plus download speed and stuttering rate kept as strings. There is no
 * explicit constructor, so a new instance starts with null strings and zero times until the
 * setters are called.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import cn.obvetro.speedtest_tv.bean.IBean;

/**
 *  视频播放时间与状态实体类
 */
public class VideoPlayTimeBean implements IBean {
    /**
     * Stored as text; no numeric parsing or unit is applied here.
     */
    private String downloadSpeed;
    private long loadingTime;
    private long pausedTime;
    private int playDpiIndex;
    private long playingTime;
    private String stutteringRate;

    public String getDownloadSpeed() {
        return this.downloadSpeed;
    }

    public long getLoadingTime() {
        return this.loadingTime;
    }

    public long getPausedTime() {
        return this.pausedTime;
    }

    public int getPlayDpiIndex() {
        return this.playDpiIndex;
    }

    public long getPlayingTime() {
        return this.playingTime;
    }

    public String getStutteringRate() {
        return this.stutteringRate;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public void setPlayDpiIndex(int playDpiIndex) {
        this.playDpiIndex = playDpiIndex;
    }

    public void setPlayingTime(long playingTime) {
        this.playingTime = playingTime;
    }

    public void setStutteringRate(String stutteringRate) {
        this.stutteringRate = stutteringRate;
    }
}
