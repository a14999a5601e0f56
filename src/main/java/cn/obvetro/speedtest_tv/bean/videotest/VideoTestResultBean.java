/*
 * Holds the outcome of one level of a video test: a level index, buffering and startup
 * measurements, and the resolution and level enums derived from that index. The three-argument
 * constructor looks both enums up from the index and copies the resolution number out of the
 * resolution enum. The Parcelable methods carry the index, the measurements and the two enums,
 * encoded as ordinals, between components.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.speedtest_tv.bean.IBean;

public class VideoTestResultBean implements IBean, Parcelable {

    /**
     * Order matters here: mTestLevelNum has to be assigned before resolution reads its value, so
     * after this constructor resolution matches the enum chosen for index. The no-arg constructor
     * does none of this and leaves both enums null and resolution at 0 until the setters are used.
     */
    public VideoTestResultBean(int index, float loadbuffer, long loadtime) {
        this.index = index;
        this.loadbuffer = loadbuffer;
        this.loadtime = loadtime;
        this.mTestLevelNum = VideoTestLevelNum.getLevelNumFromIndex(index);
        this.mTestLevel = VideoTestLevel.getLevelFromIndex(index);
        this.resolution = mTestLevelNum.value;
    }

    /**
     * 第几级，从0开始
     */
    private int index;

    /**
     * 卡顿 NaN, 4, 5
     */
    private float loadbuffer;
    /**
     * 启动时间
     */
    private long loadtime;

    /**
     * 分辨率数值，取自 mTestLevelNum
     */
    private int resolution;
    /**
     * 分辨率枚举
     */
    private VideoTestLevelNum mTestLevelNum;
    /**
     * 分级 （流畅，高清，标清，普通）
     */
    private VideoTestLevel mTestLevel;
    /**
     * 卡顿率
     */
    private String bufferingRate;
    /**
     * 下载速度
     */
    private String downloadSpeed;

    public VideoTestResultBean() {
    }

    public int getIndex() {
        return index;
    }

    public float getLoadbuffer() {
        return loadbuffer;
    }

    public long getLoadtime() {
        return loadtime;
    }

    public int getResolution() {
        return resolution;
    }

    public VideoTestLevel getTestLevel() {
        return mTestLevel;
    }

    public VideoTestLevelNum getTestLevelNum() {
        return mTestLevelNum;
    }

    public String getBufferingRate() {
        return bufferingRate;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoadbuffer(float loadbuffer) {
        this.loadbuffer = loadbuffer;
    }

    public void setLoadtime(long loadtime) {
        this.loadtime = loadtime;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setTestLevel(VideoTestLevel mTestLevel) {
        this.mTestLevel = mTestLevel;
    }

    public void setTestLevelNum(VideoTestLevelNum mTestLevelNum) {
        this.mTestLevelNum = mTestLevelNum;
    }

    // 1.实现Parcelable.Creator接口对象
    public static final Creator<VideoTestResultBean> CREATOR = new Creator<VideoTestResultBean>() {
        @Override
        public VideoTestResultBean createFromParcel(Parcel source) {
            // 2.从Parcel容器中读取传递数据值，封装到VideoTestResultBean对象中返回
            return new VideoTestResultBean(source);
        }

        @Override
        public VideoTestResultBean[] newArray(int size) {
            return new VideoTestResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.resolution);
        dest.writeFloat(this.loadbuffer);
        dest.writeLong(this.loadtime);
        // Each enum is flattened to its ordinal, with -1 standing for null, so a no-arg instance
        // whose enums are still unset can be written without failing.
        dest.writeInt(this.mTestLevelNum == null ? -1 : this.mTestLevelNum.ordinal());
        dest.writeInt(this.mTestLevel == null ? -1 : this.mTestLevel.ordinal());
    }

    // 3.读取Parcel容器里的数据.
    protected VideoTestResultBean(Parcel in) {
        this.index = in.readInt();
        this.resolution = in.readInt();
        this.loadbuffer = in.readFloat();
        this.loadtime = in.readLong();
        int tmpMTestLevelNum = in.readInt();
        // The enum is rebuilt by its position in values(), so the writer and the reader must see
        // the same constant order. A -1 maps back to null instead of indexing the array.
        this.mTestLevelNum = tmpMTestLevelNum == -1 ? null : VideoTestLevelNum.values()[tmpMTestLevelNum];
        int tmpMTestLevel = in.readInt();
        this.mTestLevel = tmpMTestLevel == -1 ? null : VideoTestLevel.values()[tmpMTestLevel];
    }
}
