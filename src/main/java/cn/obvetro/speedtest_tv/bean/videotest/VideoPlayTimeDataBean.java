/*
 * Parcelable record for one playback sample: resolution index, paused, playing and loading times,
 * stuttering rate and download speed. It is the element type that VideoPlayTimeBeanListConverter
 * turns into JSON, so its snake_case field names are the stored keys. The same six values pass
 * through writeToParcel and the Parcel constructor, which must keep one order.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class VideoPlayTimeDataBean implements IBean, Parcelable {
    private int play_dpi_index;
    private long paused_time;
    private long playing_time;
    private long loading_time ;
    private String stuttering_rate;
    private String download_speed;

    /**
     * download_speed is not a parameter, so it stays null until setDownload_speed is called; Gson
     * by default leaves a null field out of the JSON, and writeString sends it to parcels as null.
     */
    public VideoPlayTimeDataBean(int playIndex, long pauseTime, long playTime, long loadingTime, String stutterRate) {
        this.play_dpi_index = playIndex;
        this.paused_time = pauseTime;
        this.playing_time = playTime;
        this.loading_time = loadingTime;
        this.stuttering_rate = stutterRate;
    }

    public String getDownload_speed() {
        return download_speed;
    }

    public long getLoading_time() {
        return loading_time;
    }

    public long getPaused_time() {
        return paused_time;
    }

    public int getPlay_dpi_index() {
        return play_dpi_index;
    }

    public long getPlaying_time() {
        return playing_time;
    }

    public String getStuttering_rate() {
        return stuttering_rate;
    }

    public void setDownload_speed(String download_speed) {
        this.download_speed = download_speed;
    }

    public void setLoading_time(long loading_time) {
        this.loading_time = loading_time;
    }

    public void setPaused_time(long paused_time) {
        this.paused_time = paused_time;
    }

    public void setPlay_dpi_index(int play_dpi_index) {
        this.play_dpi_index = play_dpi_index;
    }

    public void setPlaying_time(long playing_time) {
        this.playing_time = playing_time;
    }

    public void setStuttering_rate(String stuttering_rate) {
        this.stuttering_rate = stuttering_rate;
    }
    /**
     * 包目标对象的所有内容打包到目标Parcel容器中
     * @param parcel 被写入的目标Parcel
     * @param i 实现相关的标识标志描述对象的返回编组
     */
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is int, three longs, two strings; the Parcel constructor reads in exactly
        // this order, so a new field must go in at the same position in both.
        parcel.writeInt(this.play_dpi_index);
        parcel.writeLong(this.paused_time);
        parcel.writeLong(this.playing_time);
        parcel.writeLong(this.loading_time);
        parcel.writeString(this.stuttering_rate);
        parcel.writeString(this.download_speed);
    }

    protected VideoPlayTimeDataBean(Parcel in) {
        this.play_dpi_index = in.readInt();
        this.paused_time = in.readLong();
        this.playing_time = in.readLong();
        this.loading_time = in.readLong();
        this.stuttering_rate = in.readString();
        this.download_speed = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays when
     * unparcelling.
     */
    public static final Creator<VideoPlayTimeDataBean> CREATOR = new Creator<VideoPlayTimeDataBean>() {
        public VideoPlayTimeDataBean createFromParcel(Parcel source) {
            return new VideoPlayTimeDataBean(source);
        }

        public VideoPlayTimeDataBean[] newArray(int size) {
            return new VideoPlayTimeDataBean[size];
        }
    };

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }
}
