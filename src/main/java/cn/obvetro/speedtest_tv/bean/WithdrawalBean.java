/*
 * Holds one withdrawal record (id, status string, integral amount, and created and succeeded
 * timestamps as strings) and passes it between components as a Parcel. The nested State enum maps
 * the status string to a constant that carries a Chinese display label, so a record's status can
 * be turned into text with State.fromName(getStatus()).
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现记录
 */
public class WithdrawalBean implements Parcelable {

    private int id;
    private String status;
    private int integral;
    private String created_at;
    private String succeeded_at;

    public WithdrawalBean() {
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getStatus() {
        return status;
    }

    public String getSucceeded_at() {
        return succeeded_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSucceeded_at(String succeeded_at) {
        this.succeeded_at = succeeded_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below: int, String, int, String,
        // String.
        dest.writeInt(this.id);
        dest.writeString(this.status);
        dest.writeInt(this.integral);
        dest.writeString(this.created_at);
        dest.writeString(this.succeeded_at);
    }

    protected WithdrawalBean(Parcel in) {
        this.id = in.readInt();
        this.status = in.readString();
        this.integral = in.readInt();
        this.created_at = in.readString();
        this.succeeded_at = in.readString();
    }

    public static final Creator<WithdrawalBean> CREATOR = new Creator<WithdrawalBean>() {
        @Override
        public WithdrawalBean createFromParcel(Parcel source) {
            return new WithdrawalBean(source);
        }

        @Override
        public WithdrawalBean[] newArray(int size) {
            return new WithdrawalBean[size];
        }
    };

    public enum State {

        /**
         * Each constant pairs its status key with a display label; fromName matches on the key,
         * not on the constant's enum name.
         */
        CREATED("created", "待打款"), FAILED("failed", "提现失败"), SUCCEEDED("succeeded", "提现成功");

        public String name;
        public String cnStr;

        private State(String name1, String cnStr1) {
            name = name1;
            cnStr = cnStr1;
        }


        /**
         * Linear search over the three constants, comparing with equals; "failed" returns FAILED,
         * while null, a different case such as "FAILED", or any unknown string returns null, so
         * callers must handle null.
         */
        public static State fromName(String name1) {
            for (State state : values()) {
                if (state.name.equals(name1)) {
                    return state;
                }
            }
            return null;
        }
    }
}
