/*
 * Holds one row of the Wi-Fi security scan list: an icon resource, a message and a scan state
 * whose enum carries the icon shown for it. It can be written to a Parcel and rebuilt from one.
 * The Parcel constructor must read the fields back in the same order that writeToParcel writes
 * them.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obvetro.lib_res.R;

public class WifiSecurityScanItem implements Parcelable
{

    protected WifiSecurityScanItem(Parcel in)
    {
        iconRes = in.readInt();
        message = in.readString();
        int tmpState = in.readInt();
        // The state travels as its ordinal: ALERT is written as 2 and read back as values()[2],
        // while -1 becomes null. Reordering the enum constants changes these numbers.
        state = tmpState == -1 ? null : ScanState.values()[tmpState];
    }

    public static final Creator<WifiSecurityScanItem> CREATOR = new Creator<WifiSecurityScanItem>()
    {
        @Override
        public WifiSecurityScanItem createFromParcel(Parcel in)
        {
            return new WifiSecurityScanItem(in);
        }

        @Override
        public WifiSecurityScanItem[] newArray(int size)
        {
            return new WifiSecurityScanItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public enum ScanState
    {
        SCANING(R.drawable.ic_item_loading),
        SAFE(R.drawable.ic_item_scan_finish),
        ALERT(R.drawable.ic_item_scan_alert);

        public int iconRes;

        ScanState(int iconRes)
        {
            this.iconRes = iconRes;
        }
    }

    public int iconRes;
    public String message;
    public ScanState state;

    public WifiSecurityScanItem()
    {
    }

    public WifiSecurityScanItem(int iconRes, String message, ScanState state)
    {
        this.iconRes = iconRes;
        this.message = message;
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(iconRes);
        dest.writeString(message);
        // -1 marks a missing state
        dest.writeInt(state == null ? -1 : state.ordinal());
    }
}
