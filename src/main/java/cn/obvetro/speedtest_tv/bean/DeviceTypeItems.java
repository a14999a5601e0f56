/*
 * Describes one selectable entry (an icon resource, a title and a SELECTED or NO_SELECTED state)
 * and passes it through Android Parcels. The state travels as its enum ordinal, with -1 standing
 * for null. The Parcel constructor turns that number back into a State through State.values().
 */
package cn.obvetro.speedtest_tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceTypeItems implements Parcelable {
    public int iconRes;
    public String title;
    public State stateCode;

    public enum State {
        SELECTED(0),
        NO_SELECTED(1),
        ;

        /**
         * Set to 0 or 1 per constant. It is separate from the outer iconRes and is never written
         * to the Parcel.
         */
        public int iconRes;

        State(int iconRes) {
            this.iconRes = iconRes;
        }
    }


    public DeviceTypeItems(int iconRes, String title, State stateCode) {
        this.iconRes = iconRes;
        this.title = title;
        this.stateCode = stateCode;
    }

    public int getIconRes() {
        return iconRes;
    }

    public State getStateCode() {
        return stateCode;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setStateCode(State stateCode) {
        this.stateCode = stateCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<DeviceTypeItems> CREATOR = new Creator<DeviceTypeItems>() {
        @Override
        public DeviceTypeItems createFromParcel(Parcel source) {
            return new DeviceTypeItems(source);
        }

        @Override
        public DeviceTypeItems[] newArray(int size) {
            return new DeviceTypeItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iconRes);
        dest.writeString(this.title);
        // Writes the ordinal, not State.iconRes. For example, NO_SELECTED goes out as 1 and a null
        // state as -1.
        dest.writeInt(this.stateCode == null ? -1 : this.stateCode.ordinal());
    }

    public DeviceTypeItems() {
    }

    protected DeviceTypeItems(Parcel in) {
        this.iconRes = in.readInt();
        this.title = in.readString();
        int tmpStateCode = in.readInt();
        // Any value other than -1 indexes State.values(), so the constant order must match the
        // order used by the writer.
        this.stateCode = tmpStateCode == -1 ? null : State.values()[tmpStateCode];
    }
}
