/*
 * Binds fourteen views of the DeviceNetActivity layout into the activity's fields, and later
 * clears them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Every lookup is required, so a missing id or a view of
 * the wrong class throws while the binding is being built, not later as a null field. unbind may
 * run only once, and afterwards every bound field in the activity is null.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DeviceNetActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. unbind sets it to null, and that null also marks
     * the binding as already cleared.
     */
    private DeviceNetActivity target;

    @UiThread
    public DeviceNetActivity_ViewBinding(DeviceNetActivity target) {
        // The decor view is the root of the whole window, so the activity's layout must already be
        // set, or none of the ids are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceNetActivity_ViewBinding(DeviceNetActivity target, View source) {
        this.target = target;

        // The string does not affect the lookup; Butter Knife uses it to name the field in the
        // exception it throws when the view is absent or has another class.
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        target.tvNetDetailName = Utils.findRequiredViewAsType(source, R.id.tv_net_detail_name, "field 'tvNetDetailName'", TextView.class);
        target.llNetDetailName = Utils.findRequiredViewAsType(source, R.id.ll_net_detail_name, "field 'llNetDetailName'", LinearLayout.class);
        target.tvDeviceLastTime = Utils.findRequiredViewAsType(source, R.id.tv_device_last_time, "field 'tvDeviceLastTime'", TextView.class);
        target.llDeviceLastTime = Utils.findRequiredViewAsType(source, R.id.ll_device_last_time, "field 'llDeviceLastTime'", LinearLayout.class);
        target.tvDeviceFrequency = Utils.findRequiredViewAsType(source, R.id.tv_device_frequency, "field 'tvDeviceFrequency'", TextView.class);
        target.llDeviceFrequency = Utils.findRequiredViewAsType(source, R.id.ll_device_frequency, "field 'llDeviceFrequency'", LinearLayout.class);
        target.tvDeviceFac = Utils.findRequiredViewAsType(source, R.id.tv_device_fac, "field 'tvDeviceFac'", TextView.class);
        target.llDeviceFac = Utils.findRequiredViewAsType(source, R.id.ll_device_fac, "field 'llDeviceFac'", LinearLayout.class);
        target.tvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tv_device_ip, "field 'tvDeviceIp'", TextView.class);
        target.llDeviceIp = Utils.findRequiredViewAsType(source, R.id.ll_device_ip, "field 'llDeviceIp'", LinearLayout.class);
        target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
        target.llDeviceMac = Utils.findRequiredViewAsType(source, R.id.ll_device_mac, "field 'llDeviceMac'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets it be nulled before the views are cleared. A second
        // call then finds null and throws instead of running again.
        DeviceNetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so they cannot be used
        // after unbinding.
        target.tvHostIp = null;
        target.tvNetType = null;
        target.tvNetDetailName = null;
        target.llNetDetailName = null;
        target.tvDeviceLastTime = null;
        target.llDeviceLastTime = null;
        target.tvDeviceFrequency = null;
        target.llDeviceFrequency = null;
        target.tvDeviceFac = null;
        target.llDeviceFac = null;
        target.tvDeviceIp = null;
        target.llDeviceIp = null;
        target.tvDeviceMac = null;
        target.llDeviceMac = null;
    }
}
