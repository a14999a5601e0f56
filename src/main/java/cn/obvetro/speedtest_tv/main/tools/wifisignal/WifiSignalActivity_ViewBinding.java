/*
 * Binds each of WifiSignalActivity's annotated view fields to the view with the matching id, and
 * clears them again. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one searches any given root. findRequiredViewAsType fails when an id is missing
 * or the view has another type. unbind nulls all twenty fields and its own reference, and a second
 * call throws.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.CircleRippleView;

/**
 * Holds the activity only between construction and unbind; a null reference marks the bindings as
 * cleared.
 */
public class WifiSignalActivity_ViewBinding implements Unbinder {

    private WifiSignalActivity activity;

    @UiThread
    public WifiSignalActivity_ViewBinding(WifiSignalActivity activity) {
        // Delegates with the decor view as root, so ids are looked up across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WifiSignalActivity_ViewBinding(WifiSignalActivity activity, View view) {
        this.activity = activity;
        // The quoted string names the field in the error raised when the view is missing or is not
        // a TextView.
        activity.tvHostIp = Utils.findRequiredViewAsType(view, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        activity.tvNetType = Utils.findRequiredViewAsType(view, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        // Field llOpenWifi is bound to the ll_error_wifi id, not to an id matching its own name.
        activity.llOpenWifi = Utils.findRequiredViewAsType(view, R.id.ll_error_wifi, "field 'llOpenWifi'", LinearLayout.class);
        activity.tvEncryptionType = Utils.findRequiredViewAsType(view, R.id.tv_encryption_type, "field 'tvEncryptionType'", TextView.class);
        activity.tvLinkSpeedTitle = Utils.findRequiredViewAsType(view, R.id.tv_link_speed_title, "field 'tvLinkSpeedTitle'", TextView.class);
        activity.tvLinkSpeedValue = Utils.findRequiredViewAsType(view, R.id.tv_link_speed_value, "field 'tvLinkSpeedValue'", TextView.class);
        activity.tvSignalSourceTitle = Utils.findRequiredViewAsType(view, R.id.tv_signal_source_title, "field 'tvSignalSourceTitle'", TextView.class);
        activity.rvSignalSourceList = Utils.findRequiredViewAsType(view, R.id.rv_signal_source_list, "field 'rvSignalSourceList'", RecyclerView.class);
        activity.tvMacAddress = Utils.findRequiredViewAsType(view, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
        activity.tvFrequency = Utils.findRequiredViewAsType(view, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        activity.tvSignInfo = Utils.findRequiredViewAsType(view, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
        activity.tvSignInfo2 = Utils.findRequiredViewAsType(view, R.id.tv_sign_info2, "field 'tvSignInfo2'", TextView.class);
        activity.tvProcess = Utils.findRequiredViewAsType(view, R.id.tv_process, "field 'tvProcess'", TextView.class);
        activity.tvWifiChannel = Utils.findRequiredViewAsType(view, R.id.tv_wifi_channel, "field 'tvWifiChannel'", TextView.class);
        activity.tvFrequencyBand = Utils.findRequiredViewAsType(view, R.id.tv_frequency_band, "field 'tvFrequencyBand'", TextView.class);
        activity.tvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        activity.tvLinked = Utils.findRequiredViewAsType(view, R.id.tv_linked, "field 'tvLinked'", TextView.class);
        activity.tvWifiIcon = Utils.findRequiredViewAsType(view, R.id.tv_wifi_icon, "field 'tvWifiIcon'", ImageView.class);
        activity.tvWifiName = Utils.findRequiredViewAsType(view, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        // The view is checked against CircleRippleView, so the layout must use that class for
        // rv_ripple.
        activity.rvRipple = Utils.findRequiredViewAsType(view, R.id.rv_ripple, "field 'rvRipple'", CircleRippleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be nulled before the views are cleared, so a repeated
        // call hits the null check and throws.
        WifiSignalActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling every bound field drops the activity's references to its views; any use of them
        // after unbind sees null.
        activity.tvHostIp = null;
        activity.tvNetType = null;
        activity.llOpenWifi = null;
        activity.tvEncryptionType = null;
        activity.tvLinkSpeedTitle = null;
        activity.tvLinkSpeedValue = null;
        activity.tvSignalSourceTitle = null;
        activity.rvSignalSourceList = null;
        activity.tvMacAddress = null;
        activity.tvFrequency = null;
        activity.tvSignInfo = null;
        activity.tvSignInfo2 = null;
        activity.tvProcess = null;
        activity.tvWifiChannel = null;
        activity.tvFrequencyBand = null;
        activity.tvUnit = null;
        activity.tvLinked = null;
        activity.tvWifiIcon = null;
        activity.tvWifiName = null;
        activity.rvRipple = null;
    }
}
