/*
 * Binds the views of one device-list row to the fields of its view holder, and clears them again
 * when asked. The constructor looks up each view under the given root by id and stores it on the
 * holder. unbind() is meant to be called once. It nulls the same seven fields, so the holder no
 * longer keeps references to the row's views.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DevicesListAdapter$CommonViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled; set to null by unbind(), which also marks the bindings as
     * cleared.
     */
    private DevicesListAdapter.CommonViewHolder target;

    @UiThread
    public DevicesListAdapter$CommonViewHolder_ViewBinding(DevicesListAdapter.CommonViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or the view is of another type,
        // naming the quoted field in the error.
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.ivDevices = Utils.findRequiredViewAsType(source, R.id.iv_devices, "field 'ivDevices'", ImageView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
        target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicesListAdapter.CommonViewHolder target = this.target;
        // A second unbind() call finds target already null and fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBg = null;
        target.ivDevices = null;
        target.llHeader = null;
        target.tvDevicesName = null;
        target.tvVendorName = null;
        target.tvIpAddress = null;
        target.ivRightArrow = null;
    }
}
