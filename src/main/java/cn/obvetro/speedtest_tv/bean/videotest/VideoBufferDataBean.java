/*
 * Parcelable record for one buffering sample, and the element type that
 * VideoBufferBeanListConverter writes to and reads from JSON. Under Gson's default naming its
 * snake_case field names become the JSON keys, so renaming a field makes rows stored earlier lose
 * that value when read. writeToParcel and the Parcel constructor keep the same order: int, String,
 * long.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class VideoBufferDataBean implements IBean, Parcelable {

    private int play_dpi_index;
    private String buffer_percent;
    private long buffer_time;

    public VideoBufferDataBean(int playIndex, String bufferPercent, long bufferTime) {
        this.play_dpi_index = playIndex;
        this.buffer_percent = bufferPercent;
        this.buffer_time = bufferTime;
    }


    public String getBuffer_percent() {
        return buffer_percent;
    }

    public long getBuffer_time() {
        return buffer_time;
    }

    public int getPlay_dpi_index() {
        return play_dpi_index;
    }

    public void setBuffer_percent(String buffer_percent) {
        this.buffer_percent = buffer_percent;
    }

    public void setBuffer_time(long buffer_time) {
        this.buffer_time = buffer_time;
    }

    public void setPlay_dpi_index(int play_dpi_index) {
        this.play_dpi_index = play_dpi_index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the protected constructor below; writing a field out of step shifts
        // every later read.
        dest.writeInt(this.play_dpi_index);
        dest.writeString(this.buffer_percent);
        dest.writeLong(this.buffer_time);
    }

    protected VideoBufferDataBean(Parcel in) {
        this.play_dpi_index = in.readInt();
        this.buffer_percent = in.readString();
        this.buffer_time = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor and
     * to size arrays when unparcelling.
     */
    public static final Parcelable.Creator<VideoBufferDataBean> CREATOR = new Parcelable.Creator<VideoBufferDataBean>() {
        @Override
        public VideoBufferDataBean createFromParcel(Parcel source) {
            return new VideoBufferDataBean(source);
        }

        @Override
        public VideoBufferDataBean[] newArray(int size) {
            return new VideoBufferDataBean[size];
        }
    };
}
