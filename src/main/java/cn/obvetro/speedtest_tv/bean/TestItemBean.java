/*
 * Mutable Parcelable base record for one test item: a name, a type string, a check flag, a refresh
 * flag and a State. writeToParcel and the Parcel constructor must write and read the same five
 * values in the same order, with State sent as its ordinal.
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测试项实体类基类
 */
public class TestItemBean implements Parcelable {
    protected String name;
    protected boolean isCheck;
    protected String type;
    protected State state;
    protected boolean isRefresh;

    public TestItemBean() {

    }

    public String getName() {
        return this.name;
    }

    public State getState() {
        return this.state;
    }

    public String getType() {
        return this.type;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public boolean isRefresh() {
        return this.isRefresh;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        // A null state is written as -1; otherwise the ordinal is sent, not the code field, so
        // LOADING, for example, goes out as 1.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeByte(this.isRefresh ? (byte) 1 : (byte) 0);
    }

    protected TestItemBean(Parcel in) {
        this.name = in.readString();
        this.isCheck = in.readByte() != 0;
        this.type = in.readString();
        int tmpState = in.readInt();
        // -1 maps back to null and any other value indexes values(), so reordering or removing
        // State constants changes what parcels written before the change decode to.
        this.state = tmpState == -1 ? null : State.values()[tmpState];
        this.isRefresh = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TestItemBean> CREATOR = new Parcelable.Creator<TestItemBean>() {
        @Override
        public TestItemBean createFromParcel(Parcel source) {
            return new TestItemBean(source);
        }

        @Override
        public TestItemBean[] newArray(int size) {
            return new TestItemBean[size];
        }
    };

    public enum State {
        INIT(0),
        LOADING(1),
        FINISHED(2);

        /**
         * Public and settable, and not part of the parcel form, which uses the ordinal; as
         * declared, each code equals its ordinal.
         */
        public int code;

        State(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
